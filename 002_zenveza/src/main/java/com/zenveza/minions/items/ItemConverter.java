/*
 * Turns an ItemStack into key-value data: Material or Skull, Name, Lore, Glow, HideAttributes,
 * Enchants, Color for leather armor, and Durability. One converter returns these as a map with the
 * raw display name and lists. The other strips colors, joins lore and enchants into strings and
 * serializes the map to JSON with json-simple. Both use convertEnchantsToList, which writes each
 * enchantment as name|level. A key is written only when the item has that property.
 */
package com.zenveza.minions.items;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.Messages;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.json.simple.JSONObject;

public class ItemConverter {
    /**
     * Returns a HashMap in which name and lore keep their color codes, lore and enchants stay
     * lists, and Glow and HideAttributes appear only when true.
     */
    public static Map<String, Object> convertItemToConfigurationSection(ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        Material mat = item.getType();
        String name = null;
        List<String> lore = null;
        boolean glow = false;
        boolean hideAttributes = false;
        String skullOwner = null;

        if (itemMeta.hasDisplayName()) {
            name = itemMeta.getDisplayName();
        }
        if (itemMeta.hasLore()) {
            lore = itemMeta.getLore();
        }
        // Glow is detected only when Core.glow is set and the server is not legacy. It is then
        // true when that enchantment is on the item.
        if (Core.glow != null && !Core.isLegacy()) {
            if (item.getEnchantments().containsKey(Core.glow)) {
                glow = true;
            }
        }

        if (itemMeta.getItemFlags().contains(ItemFlag.HIDE_ATTRIBUTES)) {
            hideAttributes = true;
        }

        // For a head with an owning player, the owner's name is stored under Skull in place of
        // Material, so the map then holds Skull and no Material.
        if (mat == VersionMaterial.valueOf("PLAYER_HEAD").getMaterial()) {
            SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
            if (skullMeta.getOwningPlayer() != null) {
                skullOwner = skullMeta.getOwningPlayer().getName();
            }
        }

        Map<String, Object> pathAndKeys = new HashMap<>();
        pathAndKeys.put("Material", mat.name());
        if (skullOwner != null) {
            pathAndKeys.remove("Material");
            pathAndKeys.put("Skull", skullOwner);
        }
        if (name != null) pathAndKeys.put("Name", name);
        if (lore != null) pathAndKeys.put("Lore", lore);
        if (glow) pathAndKeys.put("Glow", glow);
        if (hideAttributes) pathAndKeys.put("HideAttributes", hideAttributes);
        if (itemMeta.getEnchants() != null && !itemMeta.getEnchants().isEmpty()) pathAndKeys.put("Enchants", convertEnchantsToList(itemMeta.getEnchants()));

        String materialName = mat.name();
        // Leather armor is found by material name, for example LEATHER_CHESTPLATE. Its colour is
        // written as 'red, green, blue', such as '160, 101, 64'.
        if(materialName.contains("LEATHER") && (materialName.contains("HELMET") || materialName.contains("CHESTPLATE") || materialName.contains("LEGGINGS") || materialName.contains("BOOTS"))){
            LeatherArmorMeta leatherarmormeta = (LeatherArmorMeta) item.getItemMeta();
            Color color = leatherarmormeta.getColor();
            pathAndKeys.put("Color", color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        }
        // Durability here is the damage value, and it is written only when above zero.
        if (item.getDurability() > 0)
            pathAndKeys.put("Durability", item.getDurability());
        return pathAndKeys;
    }

    public static String convertItemToString(ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        Material mat = item.getType();
        String name = null;
        List<String> lore = null;
        boolean glow = false;
        boolean hideAttributes = false;
        String skullOwner = null;

        if (itemMeta.hasDisplayName()) {
            // Unlike the map form, the name is stored without color codes.
            name = Messages.util().removeColor(itemMeta.getDisplayName());
        }
        if (itemMeta.hasLore()) {
            lore = itemMeta.getLore();
        }
        if (Core.glow != null && !Core.isLegacy()) {
            if (item.getEnchantments().containsKey(Core.glow)) {
                glow = true;
            }
        }

        if (itemMeta.getItemFlags().contains(ItemFlag.HIDE_ATTRIBUTES)) {
            hideAttributes = true;
        }

        if (mat == VersionMaterial.valueOf("PLAYER_HEAD").getMaterial()) {
            SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
            // This path reads the owner through getOwner rather than getOwningPlayer, and a null
            // owner keeps Material.
            skullOwner = skullMeta.getOwner();
        }

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("Material", mat.name());
        if (skullOwner != null) {
            // Only Material has been put so far, so clearing leaves Skull as the sole identifier.
            dataMap.clear();
            dataMap.put("Skull", skullOwner);
        }
        if (name != null) dataMap.put("Name", name);
        if (lore != null) {
            // A '|' follows every line, the last one included, so lore ['A', 'B'] gives 'A|B|'. A
            // line that is a single space is left out but keeps its separator, so ['A', ' '] gives
            // 'A||'.
            String loreData = "";
            for (int i = 0; i < lore.size(); i++) {
                String line = Messages.util().removeColor(lore.get(i));
                if(line.length() > 1 || !line.startsWith(" "))
                    loreData = loreData + line;
                if (i < lore.size()) {
                    loreData = loreData + "|";
                }
            }
            dataMap.put("Lore", loreData);
        }
        if (glow) dataMap.put("Glow", glow);
        if (hideAttributes) dataMap.put("HideAttributes", hideAttributes);
        if (itemMeta.getEnchants() != null && !itemMeta.getEnchants().isEmpty()) {
            List<String> enchants = convertEnchantsToList(itemMeta.getEnchants());
            String enchantData = "";
            // Enchants are joined by commas with none after the last, so ['sharpness|5',
            // 'unbreaking|3'] gives 'sharpness|5,unbreaking|3'.
            for (int i = 0; i < enchants.size(); i++) {
                String line = Messages.util().removeColor(enchants.get(i));
                enchantData = enchantData + line;
                if (i < enchants.size()-1) {
                    enchantData = enchantData + ",";
                }
            }
            dataMap.put("Enchants", enchantData);
        }

        String materialName = mat.name();
        if(materialName.contains("LEATHER") && (materialName.contains("HELMET") || materialName.contains("CHESTPLATE") || materialName.contains("LEGGINGS") || materialName.contains("BOOTS"))){
            LeatherArmorMeta leatherarmormeta = (LeatherArmorMeta) item.getItemMeta();
            Color color = leatherarmormeta.getColor();
            dataMap.put("Color", color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        }
        if (item.getDurability() > 0)
            dataMap.put("Durability", item.getDurability());
        // json-simple serializes the map, so Durability stays a number and Glow and HideAttributes
        // stay booleans in the JSON.
        JSONObject jsonOBJ = new JSONObject(dataMap);
        return jsonOBJ.toJSONString();
    }

    /**
     * Builds one 'name|level' entry per enchantment, taking the name from a different source
     * depending on Core.isLegacy.
     */
    public static List<String> convertEnchantsToList(Map<Enchantment, Integer> enchants) {
        List<String> enchantsList = new ArrayList<>();

        for (Map.Entry<Enchantment, Integer> enchantments : enchants.entrySet()) {
            if (Core.isLegacy()) {
                // On legacy servers the name comes from the enchantment that
                // ItemCreation.getEnchantByName returns for the legacy name.
                Enchantment enchant = ItemCreation.getEnchantByName(enchantments.getKey().getName());
                Integer level = enchantments.getValue();

                enchantsList.add(enchant.getName() + "|" + level);
            } else {
                Enchantment enchant = enchantments.getKey();
                Integer level = enchantments.getValue();

                // On newer servers the key part of the namespaced key is used, so Sharpness 5
                // becomes 'sharpness|5'.
                enchantsList.add(enchant.getKey().getKey().toString() + "|" + level);
            }

        }

        return enchantsList;
    }
}
