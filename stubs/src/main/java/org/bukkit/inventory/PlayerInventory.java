// Stand-in: Bukkit API (org.bukkit.inventory.PlayerInventory), members the plug-ins call.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory, EntityEquipment {
  ItemStack getItemInOffHand();

  void setItemInOffHand(ItemStack item);

  int getHeldItemSlot();

  void setHeldItemSlot(int slot);

  @Override HumanEntity getHolder();
}
