// Stand-in: Bukkit API (org.bukkit.enchantments.Enchantment): the enchantments by key and legacy name.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
  private static final Map<NamespacedKey, Enchantment> BY_KEY = new LinkedHashMap<>();
  private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();
  /** The server accepts no new enchantments once started; plug-ins that add one set this back by reflection. */
  private static boolean acceptingNew = true;

  public static final Enchantment PROTECTION_ENVIRONMENTAL = plain("protection", "PROTECTION_ENVIRONMENTAL", 4);
  public static final Enchantment DAMAGE_ALL = plain("sharpness", "DAMAGE_ALL", 5);
  public static final Enchantment DIG_SPEED = plain("efficiency", "DIG_SPEED", 5);
  public static final Enchantment SILK_TOUCH = plain("silk_touch", "SILK_TOUCH", 1);
  public static final Enchantment DURABILITY = plain("unbreaking", "DURABILITY", 3);
  public static final Enchantment LOOT_BONUS_BLOCKS = plain("fortune", "LOOT_BONUS_BLOCKS", 3);
  public static final Enchantment LOOT_BONUS_MOBS = plain("looting", "LOOT_BONUS_MOBS", 3);
  public static final Enchantment ARROW_INFINITE = plain("infinity", "ARROW_INFINITE", 1);
  public static final Enchantment LUCK = plain("luck_of_the_sea", "LUCK", 3);
  public static final Enchantment MENDING = plain("mending", "MENDING", 1);

  private final NamespacedKey key;

  protected Enchantment(NamespacedKey key) {
    this.key = key;
  }

  /**
   * Every constant built here answers with fixed values: no conflicts, fits any item, target ALL,
   * never treasure or cursed. In Bukkit these come from the game, so MENDING is treasure and
   * SILK_TOUCH conflicts with LOOT_BONUS_BLOCKS.
   */
  private static Enchantment plain(String key, String name, int maxLevel) {
    Enchantment enchantment = new Enchantment(NamespacedKey.minecraft(key)) {
      @Override public String getName() {
        return name;
      }

      @Override public int getMaxLevel() {
        return maxLevel;
      }

      @Override public int getStartLevel() {
        return 1;
      }

      @Override public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.ALL;
      }

      @Override public boolean isTreasure() {
        return false;
      }

      @Override public boolean isCursed() {
        return false;
      }

      @Override public boolean conflictsWith(Enchantment other) {
        return false;
      }

      @Override public boolean canEnchantItem(ItemStack item) {
        return true;
      }
    };
    registerEnchantment(enchantment);
    return enchantment;
  }

  public NamespacedKey getKey() {
    return key;
  }

  public abstract String getName();

  public abstract int getMaxLevel();

  public abstract int getStartLevel();

  public abstract EnchantmentTarget getItemTarget();

  public abstract boolean isTreasure();

  public abstract boolean isCursed();

  public abstract boolean conflictsWith(Enchantment other);

  public abstract boolean canEnchantItem(ItemStack item);

  public static void registerEnchantment(Enchantment enchantment) {
    if (!acceptingNew) {
      throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
    }
    // Only the key is checked for repeats. Bukkit also refuses a name that is already registered,
    // but here a repeated name overwrites the name entry.
    if (BY_KEY.containsKey(enchantment.getKey())) {
      throw new IllegalArgumentException("Cannot set already-set enchantment");
    }
    BY_KEY.put(enchantment.getKey(), enchantment);
    BY_NAME.put(enchantment.getName(), enchantment);
  }

  public static Enchantment getByKey(NamespacedKey key) {
    return BY_KEY.get(key);
  }

  public static Enchantment getByName(String name) {
    return BY_NAME.get(name);
  }

  public static Enchantment[] values() {
    return BY_KEY.values().toArray(new Enchantment[0]);
  }

  @Override public String toString() {
    return "Enchantment[" + key + ", " + getName() + "]";
  }
}
