// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardTeam): create (0), remove (1), update (2) a team, add (3) or remove (4) entries.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.Collection;

public class PacketPlayOutScoreboardTeam implements Packet {
  /** team name */
  String a = "";
  /** display name */
  IChatBaseComponent b;
  /** prefix */
  IChatBaseComponent c;
  /** suffix */
  IChatBaseComponent d;
  /** name tag visibility */
  String e;
  EnumChatFormat g;
  /** entries */
  final Collection<String> h = new ArrayList<>();
  /** mode */
  int i;
  /** option flags */
  int j;
}
