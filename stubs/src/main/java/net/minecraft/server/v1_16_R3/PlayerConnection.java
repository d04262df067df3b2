// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.PlayerConnection): records the packets sent to a player and keeps what the client would show from them (sidebar, tab header/footer).
package net.minecraft.server.v1_16_R3;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerConnection {
  /** The latest packets sent, oldest first (at most 1000, boards send many). */
  private final ArrayDeque<Packet> sent = new ArrayDeque<>();

  private final Map<String, String> objectiveTitles = new HashMap<>();
  private final Map<String, Map<String, Integer>> scores = new HashMap<>();
  private final Map<String, String[]> teamAffixes = new HashMap<>();
  private final Map<String, Set<String>> teamEntries = new HashMap<>();
  private String sidebar;
  private String header = "";
  private String footer = "";

  /**
   * The server's sendPacket hands the packet to the player's network channel; this one only
   * records it, dropping the oldest past 1000, and replays scoreboard, team and tab packets into
   * the maps above.
   */
  public synchronized void sendPacket(Packet packet) {
    sent.add(packet);
    if (sent.size() > 1000) {
      sent.removeFirst();
    }
    if (packet instanceof PacketPlayOutScoreboardObjective) {
      PacketPlayOutScoreboardObjective p = (PacketPlayOutScoreboardObjective) packet;
      if (p.d == 1) {
        objectiveTitles.remove(p.a);
        scores.remove(p.a);
        if (p.a.equals(sidebar)) {
          sidebar = null;
        }
      } else {
        objectiveTitles.put(p.a, text(p.b));
      }
    } else if (packet instanceof PacketPlayOutScoreboardDisplayObjective) {
      PacketPlayOutScoreboardDisplayObjective p = (PacketPlayOutScoreboardDisplayObjective) packet;
      if (p.a == 1) {
        sidebar = p.b == null || p.b.isEmpty() ? null : p.b;
      }
    } else if (packet instanceof PacketPlayOutScoreboardScore) {
      PacketPlayOutScoreboardScore p = (PacketPlayOutScoreboardScore) packet;
      if (p.d == ScoreboardServer.Action.CHANGE) {
        scores.computeIfAbsent(p.b, k -> new HashMap<>()).put(p.a, p.c);
      } else {
        scores.values().forEach(s -> s.remove(p.a));
      }
    } else if (packet instanceof PacketPlayOutScoreboardTeam) {
      PacketPlayOutScoreboardTeam p = (PacketPlayOutScoreboardTeam) packet;
      if (p.i == 0 || p.i == 2) {
        teamAffixes.put(p.a, new String[] {text(p.c), text(p.d)});
      }
      if (p.i == 0 || p.i == 3) {
        teamEntries.computeIfAbsent(p.a, k -> new LinkedHashSet<>()).addAll(p.h);
      } else if (p.i == 4) {
        teamEntries.getOrDefault(p.a, new LinkedHashSet<>()).removeAll(p.h);
      } else if (p.i == 1) {
        teamAffixes.remove(p.a);
        teamEntries.remove(p.a);
      }
    } else if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
      PacketPlayOutPlayerListHeaderFooter p = (PacketPlayOutPlayerListHeaderFooter) packet;
      header = text(p.header);
      footer = text(p.footer);
    }
  }

  /** The latest packets sent, oldest first. */
  public synchronized List<Packet> getSentPackets() {
    return new ArrayList<>(sent);
  }

  /**
   * The sidebar as the client shows it: the title, then each entry of the shown objective by
   * score, highest first (ties by entry name), drawn as team prefix + entry + team suffix.
   * Empty when no objective is in the sidebar.
   */
  public synchronized List<String> getSidebar() {
    // None of these readers exists on the server's class, which keeps no record of what it has
    // sent.
    List<String> lines = new ArrayList<>();
    if (sidebar == null || !objectiveTitles.containsKey(sidebar)) {
      return lines;
    }
    lines.add(objectiveTitles.get(sidebar));
    List<Map.Entry<String, Integer>> entries = new ArrayList<>(scores.getOrDefault(sidebar, new HashMap<>()).entrySet());
    entries.sort(Comparator.comparing((Map.Entry<String, Integer> e) -> -e.getValue())
        .thenComparing(Map.Entry::getKey, String.CASE_INSENSITIVE_ORDER));
    for (Map.Entry<String, Integer> entry : entries) {
      String[] affixes = {"", ""};
      for (Map.Entry<String, Set<String>> team : teamEntries.entrySet()) {
        if (team.getValue().contains(entry.getKey())) {
          affixes = teamAffixes.getOrDefault(team.getKey(), affixes);
        }
      }
      lines.add(affixes[0] + entry.getKey() + affixes[1]);
    }
    return lines;
  }

  public synchronized String getTabHeader() {
    return header;
  }

  public synchronized String getTabFooter() {
    return footer;
  }

  private static String text(IChatBaseComponent component) {
    return component == null ? "" : component.toLegacyText();
  }
}
