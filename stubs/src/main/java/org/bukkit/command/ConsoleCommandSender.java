// Stand-in: Bukkit API (org.bukkit.command.ConsoleCommandSender).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
