// Stand-in: the server's player inventory (CraftBukkit): 36 storage slots, armour 36-39, off hand 40.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayerInventory extends CraftInventory implements PlayerInventory {
  private final HumanEntity owner;
  private int heldSlot;

  public CraftPlayerInventory(HumanEntity owner) {
    super(null, InventoryType.PLAYER, 41, "Player");
    this.owner = owner;
  }

  @Override protected int getStorageSize() {
    return 36;
  }

  @Override public HumanEntity getHolder() {
    return owner;
  }

  @Override public ItemStack getItemInMainHand() {
    ItemStack item = getItem(heldSlot);
    // An empty hand is air with amount 0, as on a real server.
    return item == null ? new ItemStack(org.bukkit.Material.AIR, 0) : item;
  }

  @Override public void setItemInMainHand(ItemStack item) {
    setItem(heldSlot, item);
  }

  @Override public ItemStack getItemInHand() {
    return getItemInMainHand();
  }

  @Override public void setItemInHand(ItemStack item) {
    setItemInMainHand(item);
  }

  @Override public ItemStack getItemInOffHand() {
    ItemStack item = getItem(40);
    // An empty off hand gives air with amount 1 here, unlike the empty main hand above, whereas
    // CraftBukkit gives amount 0 for both hands.
    return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
  }

  @Override public void setItemInOffHand(ItemStack item) {
    setItem(40, item);
  }

  @Override public int getHeldItemSlot() {
    return heldSlot;
  }

  @Override public void setHeldItemSlot(int slot) {
    if (slot < 0 || slot > 8) {
      throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
    }
    heldSlot = slot;
  }

  @Override public ItemStack getHelmet() {
    return getItem(39);
  }

  @Override public void setHelmet(ItemStack item) {
    setItem(39, item);
  }

  @Override public ItemStack getChestplate() {
    return getItem(38);
  }

  @Override public void setChestplate(ItemStack item) {
    setItem(38, item);
  }

  @Override public ItemStack getLeggings() {
    return getItem(37);
  }

  @Override public void setLeggings(ItemStack item) {
    setItem(37, item);
  }

  @Override public ItemStack getBoots() {
    return getItem(36);
  }

  @Override public void setBoots(ItemStack item) {
    setItem(36, item);
  }

  @Override public ItemStack[] getArmorContents() {
    return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
  }
}
