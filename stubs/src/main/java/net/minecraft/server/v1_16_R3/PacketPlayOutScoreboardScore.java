// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardScore): sets or removes an entry's score.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutScoreboardScore implements Packet {
  /** entry */
  String a;
  /** objective name */
  String b;
  /** score */
  int c;
  ScoreboardServer.Action d;
}
