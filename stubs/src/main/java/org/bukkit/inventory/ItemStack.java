// Stand-in: Bukkit API (org.bukkit.inventory.ItemStack): type, amount, durability and meta.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
  private Material type = Material.AIR;
  private int amount;
  private short durability;
  private ItemMeta meta;

  protected ItemStack() {
  }

  public ItemStack(Material type) {
    this(type, 1);
  }

  public ItemStack(Material type, int amount) {
    this(type, amount, (short) 0);
  }

  public ItemStack(Material type, int amount, short damage) {
    this.type = type;
    this.amount = amount;
    this.durability = damage;
  }

  public ItemStack(ItemStack stack) {
    this.type = stack.getType();
    this.amount = stack.getAmount();
    this.durability = stack.getDurability();
    if (stack.hasItemMeta()) {
      this.meta = stack.getItemMeta();
    }
  }

  public Material getType() {
    return type;
  }

  public void setType(Material type) {
    // Bukkit also converts the meta to the new type here; this stub keeps the meta unchanged.
    this.type = type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public short getDurability() {
    return durability;
  }

  public void setDurability(short durability) {
    // Kept apart from the meta, while Bukkit stores durability as the Damageable damage of the
    // meta.
    this.durability = durability;
  }

  public int getMaxStackSize() {
    return type.getMaxStackSize();
  }

  public boolean hasItemMeta() {
    return meta != null && !Bukkit.getItemFactory().equals(meta, null);
  }

  /** A copy of the meta, as Bukkit gives; change it and set it back with setItemMeta. */
  public ItemMeta getItemMeta() {
    return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
  }

  public boolean setItemMeta(ItemMeta itemMeta) {
    this.meta = itemMeta == null ? null : itemMeta.clone();
    // Always true here; Bukkit returns false and keeps the old meta when the meta does not fit the
    // type.
    return true;
  }

  public Map<Enchantment, Integer> getEnchantments() {
    return meta == null ? Collections.emptyMap() : meta.getEnchants();
  }

  public int getEnchantmentLevel(Enchantment ench) {
    return meta == null ? 0 : meta.getEnchantLevel(ench);
  }

  public void addUnsafeEnchantment(Enchantment ench, int level) {
    ItemMeta itemMeta = getItemMeta();
    if (itemMeta != null) {
      itemMeta.addEnchant(ench, level, true);
      setItemMeta(itemMeta);
    }
  }

  /** Same type, durability and meta; the amount may differ. */
  public boolean isSimilar(ItemStack stack) {
    if (stack == null) {
      return false;
    }
    if (stack == this) {
      return true;
    }
    return type == stack.getType() && durability == stack.getDurability() && hasItemMeta() == stack.hasItemMeta()
        && (!hasItemMeta() || Bukkit.getItemFactory().equals(meta, stack.meta));
  }

  @Override public boolean equals(Object obj) {
    return obj instanceof ItemStack && amount == ((ItemStack) obj).getAmount() && isSimilar((ItemStack) obj);
  }

  @Override public int hashCode() {
    return Objects.hash(type, amount, durability, hasItemMeta() ? meta.hashCode() : 0);
  }

  /** The legacy data of the item; modern materials carry none, so it is 0. */
  @Deprecated
  public org.bukkit.material.MaterialData getData() {
    return new org.bukkit.material.MaterialData(type, (byte) 0);
  }

  @Override public ItemStack clone() {
    try {
      ItemStack copy = (ItemStack) super.clone();
      if (meta != null) {
        copy.meta = meta.clone();
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new Error(e);
    }
  }

  @Override public Map<String, Object> serialize() {
    Map<String, Object> result = new LinkedHashMap<>();
    // Bukkit also writes a data version under "v"; this stub does not.
    result.put("type", type.name());
    if (durability != 0) {
      result.put("damage", durability);
    }
    if (amount != 1) {
      result.put("amount", amount);
    }
    if (hasItemMeta()) {
      result.put("meta", ((ConfigurationSerializable) meta).serialize());
    }
    return result;
  }

  public static ItemStack deserialize(Map<String, Object> args) {
    ItemStack result = new ItemStack(Material.valueOf(String.valueOf(args.get("type"))),
        args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1,
        args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0);
    Object meta = args.get("meta");
    if (meta instanceof Map) {
      @SuppressWarnings("unchecked") Map<String, Object> values = (Map<String, Object>) meta;
      result.setItemMeta(org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemMeta.deserialize(values));
    }
    return result;
  }

  @Override public String toString() {
    return "ItemStack{" + type.name() + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
  }
}
