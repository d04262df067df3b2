// Stand-in: Bukkit API (org.bukkit.scoreboard.ScoreboardManager), members the plug-ins call.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
  Scoreboard getMainScoreboard();
}
