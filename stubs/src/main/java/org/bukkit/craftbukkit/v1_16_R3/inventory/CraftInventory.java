// Stand-in: the server's inventory (CraftBukkit): slots, adding and removing stacks, viewers.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
  protected final ItemStack[] items;
  private final InventoryHolder holder;
  private final InventoryType type;
  private final String title;
  private final List<HumanEntity> viewers = new ArrayList<>();

  public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
    if (type == InventoryType.CHEST && (size < 9 || size > 54 || size % 9 != 0)) {
      throw new IllegalArgumentException("Chests must have a size that is a multiple of 9 between 9 and 54 slots");
    }
    this.holder = holder;
    this.type = type;
    this.items = new ItemStack[size];
    this.title = title == null ? type.getDefaultTitle() : title;
  }

  public String getTitle() {
    return title;
  }

  @Override public int getSize() {
    return items.length;
  }

  @Override public int getMaxStackSize() {
    // Always 64 here, whereas CraftBukkit reads the limit from the underlying container, where
    // setMaxStackSize can change it.
    return 64;
  }

  @Override public ItemStack getItem(int index) {
    ItemStack item = items[index];
    return item == null || item.getType().isAir() || item.getAmount() <= 0 ? null : item;
  }

  @Override public void setItem(int index, ItemStack item) {
    // The given stack itself is stored, so later changes to it show in the slot, whereas
    // CraftBukkit stores a copy made with asNMSCopy.
    items[index] = item == null || item.getType().isAir() ? null : item;
  }

  @Override public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
    HashMap<Integer, ItemStack> leftover = new HashMap<>();
    for (int i = 0; i < toAdd.length; i++) {
      ItemStack item = toAdd[i];
      int left = item.getAmount();
      int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
      for (int slot = 0; slot < getStorageSize() && left > 0; slot++) {
        ItemStack there = getItem(slot);
        if (there != null && there.isSimilar(item) && there.getAmount() < max) {
          int moved = Math.min(left, max - there.getAmount());
          there.setAmount(there.getAmount() + moved);
          left -= moved;
        }
      }
      for (int slot = 0; slot < getStorageSize() && left > 0; slot++) {
        if (getItem(slot) == null) {
          ItemStack placed = item.clone();
          placed.setAmount(Math.min(left, max));
          setItem(slot, placed);
          left -= placed.getAmount();
        }
      }
      if (left > 0) {
        ItemStack rest = item.clone();
        rest.setAmount(left);
        leftover.put(i, rest);
      }
    }
    return leftover;
  }

  /** Slots that addItem and removeItem work on (a player's armour and off hand are left out). */
  protected int getStorageSize() {
    return items.length;
  }

  @Override public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
    HashMap<Integer, ItemStack> leftover = new HashMap<>();
    for (int i = 0; i < toRemove.length; i++) {
      ItemStack item = toRemove[i];
      int left = item.getAmount();
      for (int slot = 0; slot < getStorageSize() && left > 0; slot++) {
        ItemStack there = getItem(slot);
        if (there != null && there.isSimilar(item)) {
          int taken = Math.min(left, there.getAmount());
          there.setAmount(there.getAmount() - taken);
          if (there.getAmount() <= 0) {
            clear(slot);
          }
          left -= taken;
        }
      }
      if (left > 0) {
        ItemStack rest = item.clone();
        rest.setAmount(left);
        leftover.put(i, rest);
      }
    }
    return leftover;
  }

  @Override public ItemStack[] getContents() {
    ItemStack[] contents = new ItemStack[items.length];
    for (int i = 0; i < items.length; i++) {
      contents[i] = getItem(i);
    }
    return contents;
  }

  @Override public void setContents(ItemStack[] contents) {
    if (contents.length > items.length) {
      throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
    }
    for (int i = 0; i < items.length; i++) {
      setItem(i, i < contents.length ? contents[i] : null);
    }
  }

  @Override public ItemStack[] getStorageContents() {
    return Arrays.copyOf(getContents(), getStorageSize());
  }

  @Override public boolean contains(Material material) {
    return first(material) >= 0;
  }

  @Override public boolean contains(ItemStack item) {
    return first(item) >= 0;
  }

  @Override public boolean containsAtLeast(ItemStack item, int amount) {
    int found = 0;
    for (ItemStack there : getContents()) {
      if (there != null && there.isSimilar(item)) {
        found += there.getAmount();
      }
    }
    return item != null && found >= amount;
  }

  @Override public int first(Material material) {
    for (int i = 0; i < items.length; i++) {
      if (getItem(i) != null && getItem(i).getType() == material) {
        return i;
      }
    }
    return -1;
  }

  @Override public int first(ItemStack item) {
    for (int i = 0; i < items.length; i++) {
      if (item != null && item.equals(getItem(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override public int firstEmpty() {
    for (int i = 0; i < getStorageSize(); i++) {
      if (getItem(i) == null) {
        return i;
      }
    }
    return -1;
  }

  @Override public boolean isEmpty() {
    for (int i = 0; i < items.length; i++) {
      if (getItem(i) != null) {
        return false;
      }
    }
    return true;
  }

  @Override public void remove(Material material) {
    for (int i = 0; i < items.length; i++) {
      if (getItem(i) != null && getItem(i).getType() == material) {
        clear(i);
      }
    }
  }

  @Override public void remove(ItemStack item) {
    for (int i = 0; i < items.length; i++) {
      if (item != null && item.equals(getItem(i))) {
        clear(i);
      }
    }
  }

  @Override public void clear(int index) {
    items[index] = null;
  }

  @Override public void clear() {
    Arrays.fill(items, null);
  }

  @Override public List<HumanEntity> getViewers() {
    // Nothing here adds to this list, so it stays empty unless a caller fills it, whereas
    // CraftBukkit gives the players who have the container open.
    return viewers;
  }

  @Override public InventoryType getType() {
    return type;
  }

  @Override public InventoryHolder getHolder() {
    return holder;
  }

  @Override public Location getLocation() {
    return holder instanceof BlockState ? ((BlockState) holder).getLocation() : null;
  }

  @Override public Iterator<ItemStack> iterator() {
    return Arrays.asList(getContents()).iterator();
  }
}
