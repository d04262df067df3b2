// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardDisplayObjective): shows an objective in a slot (1 = sidebar).
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet {
  /** slot */
  int a;
  /** objective name */
  String b;
}
