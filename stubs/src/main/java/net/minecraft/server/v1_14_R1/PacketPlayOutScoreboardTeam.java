// Stand-in: NMS v1_14_R1 (net.minecraft.server.v1_14_R1.PacketPlayOutScoreboardTeam), compile-only, the members Adapter_1_14_R1 names.
package net.minecraft.server.v1_14_R1;

public class PacketPlayOutScoreboardTeam implements Packet {
}
