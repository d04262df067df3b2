// Stand-in: Bukkit API (org.bukkit.scoreboard.Objective), members the plug-ins call.
package org.bukkit.scoreboard;

public interface Objective {
  String getName();
}
