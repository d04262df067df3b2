// Stand-in: Bukkit API (org.bukkit.scoreboard.Scoreboard), members the plug-ins call.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
  Set<Objective> getObjectives();

  Objective registerNewObjective(String name, String criteria, String displayName);
}
