// Stand-in: the server's scoreboards (CraftBukkit): a scoreboard holding named objectives, and the manager with the main one.
package org.bukkit.craftbukkit.v1_16_R3.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftScoreboard implements Scoreboard {
  private final Map<String, Objective> objectives = new LinkedHashMap<>();

  @Override public synchronized Set<Objective> getObjectives() {
    return new HashSet<>(objectives.values());
  }

  @Override public synchronized Objective registerNewObjective(String name, String criteria, String displayName) {
    if (objectives.containsKey(name)) {
      throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
    }
    Objective objective = () -> name;
    objectives.put(name, objective);
    return objective;
  }

  /** The server's scoreboard manager: one main scoreboard, which every player sees. */
  public static class Manager implements ScoreboardManager {
    private final CraftScoreboard main = new CraftScoreboard();

    @Override public Scoreboard getMainScoreboard() {
      return main;
    }
  }
}
