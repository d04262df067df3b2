// Stand-in: Bukkit API (org.bukkit.command.CommandMap): the server's commands by label.
package org.bukkit.command;

public interface CommandMap {
  Command getCommand(String name);
}
