// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardObjective): create (0), remove (1) or retitle (2) an objective.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutScoreboardObjective implements Packet {
  /** name */
  String a;
  /** title */
  IChatBaseComponent b;
  IScoreboardCriteria.EnumScoreboardHealthDisplay c;
  /** mode */
  int d;
}
