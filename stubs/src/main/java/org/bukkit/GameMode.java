// Stand-in: Bukkit API (org.bukkit.GameMode).
package org.bukkit;

public enum GameMode {
  CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
