/*
 * An enchantment that returns only fixed answers: one level, any item target, not treasure or
 * cursed, no conflicts, and every item accepted. It can therefore be added to any item next to
 * other enchantments.
 */
package com.zenveza.minions.items;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * An enchantment with no effect, added to items so they glow.
 */
public class GlowingEnchant extends Enchantment {

	/**
	 * The constructor only passes the key to Enchantment and does not register the enchantment
	 * with the server.
	 */
	public GlowingEnchant(NamespacedKey key) {
		super(key);
	}

	@Override
	public String getName() {
		return "GlowingEnchant";
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	@Override
	public int getStartLevel() {
		return 1;
	}

	@Override
	public EnchantmentTarget getItemTarget() {
		return EnchantmentTarget.ALL;
	}

	@Override
	public boolean isTreasure() {
		return false;
	}

	@Override
	public boolean isCursed() {
		return false;
	}

	@Override
	public boolean conflictsWith(Enchantment other) {
		return false;
	}

	@Override
	public boolean canEnchantItem(ItemStack item) {
		return true;
	}
}
