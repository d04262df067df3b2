// Stand-in: Bukkit API (org.bukkit.event.entity.EntityDeathEvent).
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
  private static final HandlerList handlers = new HandlerList();
  private final List<ItemStack> drops;

  public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) {
    super(entity);
    this.drops = drops;
  }

  @Override public LivingEntity getEntity() {
    return (LivingEntity) entity;
  }

  public List<ItemStack> getDrops() {
    return drops;
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
