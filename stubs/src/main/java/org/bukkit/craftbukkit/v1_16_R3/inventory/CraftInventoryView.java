// Stand-in: the server's open-inventory view (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftInventoryView extends InventoryView {
  private final HumanEntity player;
  private final Inventory top;
  private final String title;

  public CraftInventoryView(HumanEntity player, Inventory top, String title) {
    this.player = player;
    this.top = top;
    this.title = title;
  }

  @Override public Inventory getTopInventory() {
    return top;
  }

  @Override public Inventory getBottomInventory() {
    return player.getInventory();
  }

  @Override public HumanEntity getPlayer() {
    return player;
  }

  @Override public InventoryType getType() {
    // Always the top inventory's type, whereas CraftBukkit gives CREATIVE instead of CRAFTING for
    // a player in creative mode.
    return top.getType();
  }

  @Override public String getTitle() {
    return title;
  }
}
