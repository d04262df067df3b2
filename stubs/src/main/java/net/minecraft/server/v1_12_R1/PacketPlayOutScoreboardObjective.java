// Stand-in: NMS v1_12_R1 (net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardObjective), compile-only, the members Adapter_1_12_R1 names.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutScoreboardObjective implements Packet {
}
