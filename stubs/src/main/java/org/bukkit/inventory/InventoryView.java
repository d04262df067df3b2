// Stand-in: Bukkit API (org.bukkit.inventory.InventoryView): the top and bottom inventories a player sees.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
  public static final int OUTSIDE = -999;

  public abstract Inventory getTopInventory();

  public abstract Inventory getBottomInventory();

  public abstract HumanEntity getPlayer();

  public abstract InventoryType getType();

  public abstract String getTitle();

  public void setItem(int slot, ItemStack item) {
    Inventory inventory = getInventory(slot);
    if (inventory != null) {
      inventory.setItem(convertSlot(slot), item);
    }
  }

  public ItemStack getItem(int slot) {
    Inventory inventory = getInventory(slot);
    return inventory == null ? null : inventory.getItem(convertSlot(slot));
  }

  public final ItemStack getCursor() {
    return getPlayer().getItemOnCursor();
  }

  public final Inventory getInventory(int rawSlot) {
    if (rawSlot == OUTSIDE || rawSlot < 0 || rawSlot >= countSlots()) {
      return null;
    }
    return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
  }

  /** Raw slot to the slot of its own inventory: the bottom part counts 9..35 then 0..8 (the hotbar). */
  public int convertSlot(int rawSlot) {
    int top = getTopInventory().getSize();
    if (rawSlot < top) {
      return rawSlot;
    }
    int slot = rawSlot - top;
    // Bukkit first maps the armour slots when the view is a player's own crafting view; this stub
    // ignores the view type.
    return slot >= 27 ? slot - 27 : slot + 9;
  }

  public int countSlots() {
    return getTopInventory().getSize() + 36;
  }

  public final void close() {
    getPlayer().closeInventory();
  }
}
