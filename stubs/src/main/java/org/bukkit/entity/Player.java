// Stand-in: Bukkit API (org.bukkit.entity.Player), members the plug-ins call.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
  String getDisplayName();

  void setDisplayName(String name);

  boolean isSneaking();

  void setSneaking(boolean sneak);

  void updateInventory();

  boolean performCommand(String command);

  void chat(String message);

  void kickPlayer(String message);
}
