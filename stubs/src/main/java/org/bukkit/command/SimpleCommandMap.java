// Stand-in: Bukkit API (org.bukkit.command.SimpleCommandMap): the command map over the plug-in manager's labels.
package org.bukkit.command;

import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
  /** Label (lower case) to command; the plug-in manager's own map, so labels put here dispatch. */
  protected final Map<String, Command> knownCommands;

  public SimpleCommandMap(Map<String, Command> knownCommands) {
    this.knownCommands = knownCommands;
  }

  @Override public Command getCommand(String name) {
    return knownCommands.get(name.toLowerCase(Locale.ROOT));
  }
}
