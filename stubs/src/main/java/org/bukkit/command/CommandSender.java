// Stand-in: Bukkit API (org.bukkit.command.CommandSender), members the plug-ins call.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
  void sendMessage(String message);

  void sendMessage(String[] messages);

  String getName();

  boolean hasPermission(String name);

  boolean isOp();

  void setOp(boolean value);

  Server getServer();
}
