package com.zenveza.minions.items;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;

/**
 * An enchantment with no effect, added to items so they glow.
 */
public class GlowingEnchant extends Enchantment {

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
}
