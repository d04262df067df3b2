package com.zenveza.versionclasses;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Material names the plugin and its shipped configurations use, resolved against the running
 * server's materials.
 */
public enum VersionMaterial {

	AIR,
	PLAYER_HEAD,
	BARRIER,
	CHEST,
	TRAPPED_CHEST,
	LEVER,
	REDSTONE_BLOCK,
	REDSTONE_TORCH,
	REDSTONE_WALL_TORCH,
	STONE,
	BREAD,
	APPLE,
	COOKED_BEEF,
	GOLDEN_APPLE,
	WOODEN_PICKAXE,
	DIAMOND_PICKAXE,
	LEATHER_CHESTPLATE,
	LEATHER_LEGGINGS,
	LEATHER_BOOTS,
	GRAY_STAINED_GLASS_PANE,
	CLOCK,
	COMPASS,
	PAPER,
	COMMAND_BLOCK;

	Integer data = 0;

	/**
	 * Null when the running server has no material of this name.
	 */
	public Material getMaterial() {
		return Material.getMaterial(name());
	}

	public Integer getData() {
		return data;
	}

	public ItemStack getItemStack() {
		return new ItemStack(getMaterial());
	}
}
