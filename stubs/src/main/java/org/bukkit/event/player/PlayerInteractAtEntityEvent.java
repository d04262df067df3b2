// Stand-in: Bukkit API (org.bukkit.event.player.PlayerInteractAtEntityEvent).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Unlike the Bukkit event, this one has no clicked position and no getClickedPosition.
 */
public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
  private static final HandlerList handlers = new HandlerList();

  public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) {
    super(who, clickedEntity, hand);
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
