// Stand-in: Bukkit API (org.bukkit.event.entity.EntityDamageEvent).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Unlike the Bukkit event, this one carries no damage amount: it has no getDamage or setDamage,
 * and the constructor takes none.
 */
public class EntityDamageEvent extends EntityEvent implements Cancellable {
  private static final HandlerList handlers = new HandlerList();
  private final DamageCause cause;
  private boolean cancelled;

  public EntityDamageEvent(Entity damagee, DamageCause cause) {
    super(damagee);
    this.cause = cause;
  }

  public DamageCause getCause() {
    return cause;
  }

  @Override public boolean isCancelled() {
    return cancelled;
  }

  @Override public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }

  public enum DamageCause {
    ENTITY_ATTACK,
    PROJECTILE,
    FALL,
    FIRE,
    LAVA,
    DROWNING,
    BLOCK_EXPLOSION,
    ENTITY_EXPLOSION,
    VOID,
    CUSTOM
  }
}
