// Stand-in: Bukkit API (org.bukkit.event.player.PlayerLoginEvent).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * Holds only the player, with no login result or kick message, unlike Bukkit's PlayerLoginEvent.
 */
public class PlayerLoginEvent extends PlayerEvent {
  private static final HandlerList handlers = new HandlerList();

  public PlayerLoginEvent(Player player) {
    super(player);
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
