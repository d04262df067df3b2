package com.zenveza.minions.items;

import com.zenveza.minions.Core;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/**
 * String tags on items (MinionType, MinionsHeldItem and the NBTTags of item configurations), kept
 * in the item's persistent data under the plugin's namespace. Tag names are stored lower-case.
 */
public class ItemNBT {

	private static ItemNBT nbtUtils;

	public static ItemNBT getNBTUtils() {
		if (nbtUtils == null) {
			nbtUtils = new ItemNBT();
		}
		return nbtUtils;
	}

	/**
	 * A null plugin stores the tag under this plugin's namespace. The item is changed in place and
	 * returned.
	 */
	public ItemStack addNBTTagString(ItemStack item, String tag, String value, Plugin plugin) {
		if (item == null || value == null) {
			return item;
		}
		ItemMeta itemMeta = item.getItemMeta();
		if (itemMeta == null) {
			return item;
		}
		itemMeta.getPersistentDataContainer().set(getKey(tag, plugin), PersistentDataType.STRING, value);
		item.setItemMeta(itemMeta);
		return item;
	}

	public boolean itemContainsNBTTag(ItemStack item, String tag) {
		return getStringFromNBT(item, tag) != null;
	}

	/**
	 * Null when the item has no such tag.
	 */
	public String getStringFromNBT(ItemStack item, String tag) {
		if (item == null || !item.hasItemMeta()) {
			return null;
		}
		return item.getItemMeta().getPersistentDataContainer().get(getKey(tag, null), PersistentDataType.STRING);
	}

	private NamespacedKey getKey(String tag, Plugin plugin) {
		return new NamespacedKey(plugin == null ? Core.getInstance() : plugin, tag.toLowerCase());
	}
}
