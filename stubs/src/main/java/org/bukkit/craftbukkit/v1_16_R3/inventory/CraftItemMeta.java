// Stand-in: the server's item meta (CraftBukkit): name, lore, enchantments, flags, model data.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta, ConfigurationSerializable {
  private String displayName;
  private List<String> lore;
  private Integer customModelData;
  private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
  private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
  private boolean unbreakable;
  private org.bukkit.craftbukkit.v1_16_R3.persistence.CraftPersistentDataContainer persistentData =
      new org.bukkit.craftbukkit.v1_16_R3.persistence.CraftPersistentDataContainer();

  @Override public org.bukkit.persistence.PersistentDataContainer getPersistentDataContainer() {
    return persistentData;
  }

  @Override public boolean hasDisplayName() {
    return displayName != null && !displayName.isEmpty();
  }

  @Override public String getDisplayName() {
    return displayName;
  }

  @Override public void setDisplayName(String name) {
    this.displayName = name;
  }

  @Override public boolean hasLore() {
    return lore != null && !lore.isEmpty();
  }

  @Override public List<String> getLore() {
    return lore == null ? null : new ArrayList<>(lore);
  }

  @Override public void setLore(List<String> lore) {
    this.lore = lore == null ? null : new ArrayList<>(lore);
  }

  @Override public boolean hasCustomModelData() {
    return customModelData != null;
  }

  @Override public int getCustomModelData() {
    if (customModelData == null) {
      throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
    }
    return customModelData;
  }

  @Override public void setCustomModelData(Integer data) {
    this.customModelData = data;
  }

  @Override public boolean hasEnchants() {
    return !enchants.isEmpty();
  }

  @Override public boolean hasEnchant(Enchantment ench) {
    return enchants.containsKey(ench);
  }

  @Override public int getEnchantLevel(Enchantment ench) {
    return enchants.getOrDefault(ench, 0);
  }

  @Override public Map<Enchantment, Integer> getEnchants() {
    return new LinkedHashMap<>(enchants);
  }

  @Override public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
    if (ignoreLevelRestriction || level >= ench.getStartLevel() && level <= ench.getMaxLevel()) {
      Integer old = enchants.put(ench, level);
      return old == null || old != level;
    }
    return false;
  }

  @Override public boolean removeEnchant(Enchantment ench) {
    return enchants.remove(ench) != null;
  }

  @Override public void addItemFlags(ItemFlag... itemFlags) {
    flags.addAll(List.of(itemFlags));
  }

  @Override public void removeItemFlags(ItemFlag... itemFlags) {
    flags.removeAll(List.of(itemFlags));
  }

  @Override public Set<ItemFlag> getItemFlags() {
    return EnumSet.copyOf(flags);
  }

  @Override public boolean hasItemFlag(ItemFlag flag) {
    return flags.contains(flag);
  }

  @Override public boolean isUnbreakable() {
    return unbreakable;
  }

  @Override public void setUnbreakable(boolean unbreakable) {
    this.unbreakable = unbreakable;
  }

  /** True when nothing is set, so the item counts as having no meta. */
  public boolean isEmpty() {
    return displayName == null && lore == null && customModelData == null && enchants.isEmpty() && flags.isEmpty()
        && !unbreakable && persistentData.isEmpty();
  }

  @Override public CraftItemMeta clone() {
    try {
      CraftItemMeta copy = (CraftItemMeta) super.clone();
      copy.lore = lore == null ? null : new ArrayList<>(lore);
      copy.enchants = new LinkedHashMap<>(enchants);
      copy.flags = EnumSet.copyOf(flags);
      copy.persistentData = persistentData.copy();
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new Error(e);
    }
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof CraftItemMeta) || o.getClass() != getClass()) {
      return false;
    }
    CraftItemMeta other = (CraftItemMeta) o;
    return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
        && Objects.equals(customModelData, other.customModelData) && enchants.equals(other.enchants)
        && flags.equals(other.flags) && unbreakable == other.unbreakable && persistentData.equals(other.persistentData);
  }

  @Override public int hashCode() {
    return Objects.hash(displayName, lore, customModelData, enchants, flags, unbreakable, persistentData);
  }

  @Override public Map<String, Object> serialize() {
    Map<String, Object> map = new LinkedHashMap<>();
    // Subclasses write this same map and persistent data is never written, whereas CraftBukkit
    // writes SKULL or LEATHER_ARMOR with the owner or colour, and also writes persistent data that
    // is not empty.
    map.put("meta-type", "UNSPECIFIC");
    if (displayName != null) {
      map.put("display-name", displayName);
    }
    if (lore != null) {
      map.put("lore", new ArrayList<>(lore));
    }
    if (customModelData != null) {
      map.put("custom-model-data", customModelData);
    }
    if (!enchants.isEmpty()) {
      Map<String, Object> ench = new LinkedHashMap<>();
      enchants.forEach((e, level) -> ench.put(e.getKey().getKey(), level));
      map.put("enchants", ench);
    }
    if (!flags.isEmpty()) {
      List<String> names = new ArrayList<>();
      flags.forEach(f -> names.add(f.name()));
      map.put("ItemFlags", names);
    }
    if (unbreakable) {
      map.put("Unbreakable", true);
    }
    return map;
  }

  @SuppressWarnings("unchecked")
  public static CraftItemMeta deserialize(Map<String, Object> map) {
    CraftItemMeta meta = new CraftItemMeta();
    meta.displayName = (String) map.get("display-name");
    if (map.get("lore") instanceof List) {
      meta.lore = new ArrayList<>((List<String>) map.get("lore"));
    }
    if (map.get("custom-model-data") instanceof Number) {
      meta.customModelData = ((Number) map.get("custom-model-data")).intValue();
    }
    if (map.get("enchants") instanceof Map) {
      ((Map<String, Object>) map.get("enchants")).forEach((key, level) -> {
        Enchantment ench = Enchantment.getByKey(NamespacedKey.minecraft(key));
        if (ench != null) {
          meta.enchants.put(ench, ((Number) level).intValue());
        }
      });
    }
    if (map.get("ItemFlags") instanceof List) {
      for (Object name : (List<?>) map.get("ItemFlags")) {
        meta.flags.add(ItemFlag.valueOf(String.valueOf(name)));
      }
    }
    meta.unbreakable = Boolean.TRUE.equals(map.get("Unbreakable"));
    return meta;
  }

  @Override public String toString() {
    // CraftBukkit prints the meta type, then _META: and the map, as in UNSPECIFIC_META:{...},
    // rather than meta{...}.
    return "meta{" + serialize() + "}";
  }
}
