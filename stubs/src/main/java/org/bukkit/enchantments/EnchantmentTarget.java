// Stand-in: Bukkit API (org.bukkit.enchantments.EnchantmentTarget), the items an enchantment fits.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
  ALL
}
