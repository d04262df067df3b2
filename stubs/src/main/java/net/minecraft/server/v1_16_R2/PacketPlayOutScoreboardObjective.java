// Stand-in: NMS v1_16_R2 (net.minecraft.server.v1_16_R2.PacketPlayOutScoreboardObjective), compile-only, the members Adapter_1_16_R2 names.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutScoreboardObjective implements Packet {
}
