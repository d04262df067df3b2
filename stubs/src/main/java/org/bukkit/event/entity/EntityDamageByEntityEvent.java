// Stand-in: Bukkit API (org.bukkit.event.entity.EntityDamageByEntityEvent).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
  private final Entity damager;

  public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause) {
    super(damagee, cause);
    this.damager = damager;
  }

  public Entity getDamager() {
    return damager;
  }
}
