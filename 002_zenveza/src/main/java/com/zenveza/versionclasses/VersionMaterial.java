package com.zenveza.versionclasses;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Material names resolved against the running server's materials; valueOf gives one for any name.
 */
public class VersionMaterial {

	public static final VersionMaterial AIR = valueOf("AIR"), PLAYER_HEAD = valueOf("PLAYER_HEAD"), LEVER = valueOf("LEVER"),
			REDSTONE_BLOCK = valueOf("REDSTONE_BLOCK"), REDSTONE_TORCH = valueOf("REDSTONE_TORCH"),
			REDSTONE_WALL_TORCH = valueOf("REDSTONE_WALL_TORCH");

	private final String name;
	Integer data = 0;

	private VersionMaterial(String name) {
		this.name = name;
	}

	public static VersionMaterial valueOf(String name) {
		return new VersionMaterial(name);
	}

	/**
	 * Null when the running server has no material of this name.
	 */
	public Material getMaterial() {
		return Material.getMaterial(name);
	}

	public Integer getData() {
		return data;
	}

	public ItemStack getItemStack() {
		return new ItemStack(getMaterial());
	}
}
