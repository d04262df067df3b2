package com.zenveza.minions.items;

import org.bukkit.Color;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ArmorColor {

	/**
	 * Colours leather armour from "red, green, blue", such as "160, 101, 64", the form
	 * ItemConverter writes. Anything else leaves the item as it is.
	 */
	public static ItemStack setColor(ItemStack item, String color) {
		String[] rgb = color.replace(" ", "").split(",");
		if (rgb.length != 3 || !(item.getItemMeta() instanceof LeatherArmorMeta)) {
			return item;
		}
		try {
			LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) item.getItemMeta();
			leatherArmorMeta.setColor(Color.fromRGB(Integer.valueOf(rgb[0]), Integer.valueOf(rgb[1]), Integer.valueOf(rgb[2])));
			item.setItemMeta(leatherArmorMeta);
		} catch (IllegalArgumentException e) {
			// Not numbers, or outside 0 to 255.
			return item;
		}
		return item;
	}
}
