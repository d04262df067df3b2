// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.Packet), what PlayerConnection.sendPacket takes.
package net.minecraft.server.v1_16_R3;

public interface Packet {
}
