// Stand-in: the server's dropped item entity (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * The stack is only kept in a field here, not in a server item entity.
 */
public class CraftItem extends CraftEntity implements Item {
  private ItemStack stack;

  public CraftItem(Location location, ItemStack stack) {
    super(EntityType.DROPPED_ITEM, location);
    this.stack = stack;
  }

  @Override public ItemStack getItemStack() {
    return stack;
  }

  @Override public void setItemStack(ItemStack stack) {
    this.stack = stack;
  }
}
