// Stand-in: Bukkit API (org.bukkit.entity.LivingEntity), members the plug-ins call.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Damageable {
  EntityEquipment getEquipment();

  Player getKiller();

  boolean hasAI();

  void setAI(boolean ai);

  void setCanPickupItems(boolean pickup);

  boolean getCanPickupItems();

  void setCollidable(boolean collidable);

  boolean isCollidable();

  void setNoDamageTicks(int ticks);

  int getNoDamageTicks();
}
