// Stand-in: NMS v1_16_R1 (net.minecraft.server.v1_16_R1.PacketPlayOutScoreboardObjective), compile-only, the members Adapter_1_16_R1 names.
package net.minecraft.server.v1_16_R1;

public class PacketPlayOutScoreboardObjective implements Packet {
}
