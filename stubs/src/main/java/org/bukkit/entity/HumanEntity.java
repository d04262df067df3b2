// Stand-in: Bukkit API (org.bukkit.entity.HumanEntity), members the plug-ins call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
  PlayerInventory getInventory();

  ItemStack getItemInHand();

  void setItemInHand(ItemStack item);

  InventoryView openInventory(Inventory inventory);

  InventoryView getOpenInventory();

  void closeInventory();

  ItemStack getItemOnCursor();

  void setItemOnCursor(ItemStack item);

  GameMode getGameMode();

  void setGameMode(GameMode mode);
}
