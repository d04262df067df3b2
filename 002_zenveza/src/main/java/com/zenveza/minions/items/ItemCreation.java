/*
 * Builds Bukkit item stacks from either a YAML configuration section or a JSON string, setting
 * material, display name, lore, glow, hidden attributes, enchantments, leather armor color,
 * durability and, for the section form, string NBT tags. Both createItem overloads first collect
 * settings into locals, then apply them to the stack in a fixed order: meta, then enchantments
 * through addEnchants, then armor color, then durability last. addEnchants and getEnchantByName
 * choose their lookup with Core.isLegacy: a minecraft namespaced key on newer servers, or
 * Enchantment.getByName called through reflection on legacy ones.
 */
package com.zenveza.minions.items;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.Messages;
import com.zenveza.versionclasses.VersionMaterial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ItemCreation {
  

	/**
	 * Reads only the section's direct keys and ignores unknown ones; material defaults to BARRIER,
	 * and because both Material and Durability write durability, whichever key comes later in the
	 * section's key order wins.
	 */
	public static ItemStack createItem(ConfigurationSection cs, Map<String, String> placeholders) {
		Material mat = VersionMaterial.valueOf("BARRIER").getMaterial();
		String name = "";
		List<String> lore = new ArrayList<String>();
		boolean glow = false;
		boolean hideAttributes = false;
		short durability = 0;

		// Gather configurations
		for (String pathKey : cs.getKeys(false)) {
			String value = cs.getString(pathKey);

			switch (pathKey) {
				case "Material": {
					// Material is replaced only when the lookup gives a non-null material, so an
					// unusable value keeps the BARRIER default.
					if (VersionMaterial.valueOf(value.toUpperCase()).getMaterial() != null) {
						mat = VersionMaterial.valueOf(value.toUpperCase()).getMaterial();
						durability = VersionMaterial.valueOf(value.toUpperCase()).getData().shortValue();
					}
					break;
				}
				case "Name": {
					// An empty Name is turned into null so the "&f" display name below is used
					// instead.
					if (value.equals("")) {
						name = null;
					} else {
						name = Messages.util().addColor(Messages.util().addPlaceHolders(value,placeholders));
					}
					break;
				}
				case "Lore": {
					if (value.equals("")) {
						break;
					}
					// Color codes are applied to each line first, and placeholders are then
					// substituted over the whole list.
					List<String> loreEdit = new ArrayList<String>();
					for (String loreLine : cs.getStringList(pathKey)) {
						loreEdit.add(Messages.util().addColor(loreLine));
					}
					loreEdit = Messages.util().addPlaceHolders(loreEdit,placeholders);
					lore = loreEdit;
					break;
				}
				case "Glow": {
					glow = cs.getBoolean(pathKey);
					break;
				}
				case "Durability": {
					// The value is parsed as an int and narrowed to short, so 70000 becomes 4464;
					// a non-numeric value throws NumberFormatException.
					durability = Integer.valueOf(cs.getString(pathKey)).shortValue();
					break;
				}
				case "HideAttributes": {
					hideAttributes = cs.getBoolean(pathKey);
					break;
				}
			}
		}

		// The stack is created only after every key is read, so the Material key works wherever it
		// appears in the section.
		ItemStack item = new ItemStack(mat);

		// Check for skull meta.
		if (cs.contains("Skull")) {
			// A Skull entry replaces the stack entirely, so the material chosen above no longer
			// applies to it, while name, lore and glow still go onto the skull's meta read below.
			String name_of_player = cs.getString("Skull");
			item = SkullCreation.getInstance().createSkullItem(Messages.util().addPlaceHolders(name_of_player,placeholders));
		}

		ItemMeta itemMeta = item.getItemMeta();
		// Apply the ItemMetas
		if (name == null) {
			itemMeta.setDisplayName(Messages.util().addColor("&f")); // default name when none is given
		} else {
			itemMeta.setDisplayName(name);
		}
		if (!lore.isEmpty()) {
			itemMeta.setLore(lore);
		}
		if (glow) {
			// The third argument to addEnchant lifts the level restriction; on legacy servers a
			// level-1 durability enchant gives the shimmer and HIDE_ENCHANTS keeps it out of the
			// tooltip.
			if (!Core.isLegacy()) {
				itemMeta.addEnchant(Core.glow, 1, true);
			} else {
				itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
		}
		if (hideAttributes) {
			itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		// The meta is written back here because the steps after this take and return the stack
		// itself.
		item.setItemMeta(itemMeta);

		if (cs.contains("Enchants")) {
			item = addEnchants(cs.getStringList("Enchants"), item);
		}

		// leather armor colors
		final String materialName = mat.name();

		// The test uses the configured material name, so LEATHER_BOOTS qualifies while a plain
		// LEATHER material or a skull does not.
		if (materialName.contains("LEATHER") && ( materialName.contains("HELMET") || materialName.contains("CHESTPLATE") || materialName.contains("LEGGINGS") || materialName.contains("BOOTS") )) { // is valid leather armor piece
			if (cs.contains("Color")) {
				item = ArmorColor.setColor(item, cs.getString("Color"));
			}
		}

		if (cs.contains("NBTTags")) {
			// getKeys(true) returns nested keys as dotted paths such as "a.b", and each one's
			// value is read from "NBTTags.a.b" and written as a string tag.
			for (String NBTKey : cs.getConfigurationSection("NBTTags").getKeys(true)) {
				item = ItemNBT.getNBTUtils().addNBTTagString(item, NBTKey, cs.getString("NBTTags." + NBTKey),null);
			}
		}

		// Durability is applied last and only when positive, so 0 leaves the stack's own value.
		if (durability > 0) {
			item.setDurability(durability);
		}

		return item;
	}

	/**
	 * Same result as the section form, but settings come from a JSON object whose values are
	 * turned into text with String.valueOf; the stack exists before parsing, and a parse failure
	 * leaves a BARRIER item with the default name.
	 */
	public static ItemStack createItem(String data, Map<String, String> placeholders) {
		Material mat = VersionMaterial.valueOf("BARRIER").getMaterial();
		String name = null;
		List<String> lore = null;
		boolean glow = false;
		boolean hideAttributes = false;
		List<String> enchants = null;
		String color = null;
		short durability = 0;

		ItemStack item = VersionMaterial.valueOf(mat.name()).getItemStack();
		ItemMeta itemMeta = item.getItemMeta();

		JSONObject jsonData = null;
		try {
			JSONParser parser = new JSONParser(); 
			Object obj = parser.parse(data);
			jsonData = (JSONObject) obj;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (jsonData != null) {
			for (Object key : jsonData.keySet()) {
				String pathKey = String.valueOf(key);
				String value = String.valueOf(jsonData.get(key));

				switch (pathKey) {
					case "Material": {
						if (VersionMaterial.valueOf(value.toUpperCase()).getMaterial() != null) {
							mat = VersionMaterial.valueOf(value.toUpperCase()).getMaterial();
							durability = VersionMaterial.valueOf(value.toUpperCase()).getData().shortValue();
							// Since the stack already exists, a Material key changes its type in
							// place instead of creating a new one.
							item.setType(mat);
						}
						break;
					}
					case "Name": {
						name = Messages.util().addColor(Messages.util().addPlaceHolders(value,placeholders));
						break;
					}
					case "Lore": {
						List<String> loreFromData = new ArrayList<String>();
						// Lore is one string split on "|", so "a|b" gives two lines; here
						// placeholders are substituted before colors, the opposite order to the
						// section form.
						for (String line : value.split("\\|")) {
							loreFromData.add(String.valueOf(Messages.util().addColor(Messages.util().addPlaceHolders(line,placeholders))));
						}
						lore = loreFromData;
						break;
					}
					case "Glow": {
						glow = Boolean.valueOf(value);
						break;
					}
					case "Skull": {
						item = SkullCreation.instance.createSkullItem(Messages.util().addPlaceHolders(value,placeholders));
						// The meta is re-read because the skull is a new stack and the old meta
						// belongs to the discarded one.
						itemMeta = item.getItemMeta();
						break;
					}
					case "Durability": {
						durability = Integer.valueOf(value).shortValue();
						break;
					}
					case "HideAttributes": {
						hideAttributes = Boolean.valueOf(value);
						break;
					}
					case "Enchants": {
						List<String> enchantsFromData = new ArrayList<String>();
						// Enchantments come as comma-separated "name|level" entries, such as
						// "sharpness|2,unbreaking|1".
						for (String line : value.split(",")) {
							enchantsFromData.add(Messages.util().addColor(Messages.util().addPlaceHolders(line,placeholders)));
						}
						enchants = enchantsFromData;
						break;
					}
					case "Color": {
						color = value;
						break;
					}
				}
			}
		}

		// Apply the ItemMetas
		if (name == null) {
			itemMeta.setDisplayName(Messages.util().addColor("&f")); // default name when none is given
		} else {
			itemMeta.setDisplayName(name);
		}
		if (lore != null) {
			if (!lore.isEmpty()) {
				itemMeta.setLore(lore);
			}
		}
		if (glow) {
			if (!Core.isLegacy()) {
				itemMeta.addEnchant(Core.glow, 1, true);
			} else {
				itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
		}
		if (hideAttributes) {
			itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		}
		item.setItemMeta(itemMeta);

		if (enchants != null) {
			item = addEnchants(enchants, item);
		}

		// leather armor colors
		final String materialName = mat.name();

		if (materialName.contains("LEATHER") && ( materialName.contains("HELMET") || materialName.contains("CHESTPLATE") || materialName.contains("LEGGINGS") || materialName.contains("BOOTS") )) { // is valid leather armor piece
			// Color comes from the JSON value but is used only when the material is a leather
			// armor piece.
			if (color != null) {
				item = ArmorColor.setColor(item, color);
			}
		}

		if (durability > 0) {
			item.setDurability(durability);
		}

		return item;
	}

	/**
	 * Adds a list of enchantments to the item.
	 * @return the initial ItemStack with the new enchants added to it.
	 */
	public static ItemStack addEnchants(List<String> enchants, ItemStack item) {
		// Each entry must be "name|level", so "sharpness|3" gives "sharpness" and 3; an entry
		// without "|" or with a non-numeric level throws.
		for (String eandl : enchants) {
			String enchant = eandl.split("\\|")[0];
			int level = Integer.valueOf(eandl.split("\\|")[1]);

			if (!Core.isLegacy()) {
				// Unknown names under the minecraft namespace are skipped; addUnsafeEnchantment
				// allows levels above the normal maximum and enchantments that don't fit the item.
				if (Enchantment.getByKey(NamespacedKey.minecraft(enchant)) != null) {
					item.addUnsafeEnchantment(Enchantment.getByKey(NamespacedKey.minecraft(enchant)), level);
				}
			} else {
				Class<?> enchantmentClass = Enchantment.class;
				Method getByName;
				try {
					// On legacy servers getByName is looked up reflectively; any reflection
					// failure is printed and that entry is skipped.
					getByName = enchantmentClass.getMethod("getByName", String.class);
					Enchantment enchantment = (Enchantment) getByName.invoke(String.class, enchant);
					item.addUnsafeEnchantment(enchantment, level);
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}

		return item;
	}

	/**
	 * Uses the same lookup as addEnchants but returns the enchantment, or null when the name is
	 * unknown or reflection fails.
	 */
	public static Enchantment getEnchantByName(String name) {
		if (Core.isLegacy()) {
			Class<?> enchantmentClass = Enchantment.class;
			Method getByName;
			try {
				getByName = enchantmentClass.getMethod("getByName", String.class);
				Enchantment enchantment = (Enchantment) getByName.invoke(String.class, name);
				return enchantment;
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			if (Enchantment.getByKey(NamespacedKey.minecraft(name)) != null) {
				return Enchantment.getByKey(NamespacedKey.minecraft(name));
			} else {
				return null;
			}
		}
		
	}
}
