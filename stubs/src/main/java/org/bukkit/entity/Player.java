// Stand-in: Bukkit API (org.bukkit.entity.Player), members the plug-ins call.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
  org.bukkit.scoreboard.Scoreboard getScoreboard();

  String getDisplayName();

  void setDisplayName(String name);

  boolean isSneaking();

  void setSneaking(boolean sneak);

  void updateInventory();

  boolean performCommand(String command);

  void chat(String message);

  void kickPlayer(String message);

  void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

  void sendTitle(String title, String subtitle);

  java.util.Set<org.bukkit.permissions.PermissionAttachmentInfo> getEffectivePermissions();

  void playSound(org.bukkit.Location location, org.bukkit.Sound sound, float volume, float pitch);

  Spigot spigot();

  /** Chat components sent to the player; the server's player overrides these. */
  class Spigot {
    public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... components) {
      throw new UnsupportedOperationException("not a server player");
    }

    public void sendMessage(net.md_5.bungee.api.ChatMessageType position,
        net.md_5.bungee.api.chat.BaseComponent... components) {
      throw new UnsupportedOperationException("not a server player");
    }
  }
}
