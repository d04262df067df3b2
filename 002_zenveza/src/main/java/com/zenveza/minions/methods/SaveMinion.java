/*
 * Serializes a minion's state into a JSON string and parses such a string back into a map of
 * string values. Optional stats are written only when they are in use and set, chest links as
 * world_x_y_z_yaw strings, and the held item's data only when the item lacks the MinionsHeldItem
 * NBT tag.
 */
package com.zenveza.minions.methods;

import com.zenveza.minions.Core;
import com.zenveza.minions.items.ItemConverter;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.objects.Minion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class SaveMinion {
    //Converts the Minion into a JSON string for saving

    public static String save(Minion minion) {
        Entity e = minion.getEntity();
        ArmorStand armorstand = (ArmorStand)e;
        Map<String, Object> dataMap = new HashMap<>();
        // The movement delay is always written.
        dataMap.put("Delay", minion.getMovementDelay());
        // -1 marks an unset value. Max hunger is written only when hunger is written too, and
        // health follows the same rule.
        if(minion.useHunger()) {
            if (minion.getHunger() != -1) {
                dataMap.put("Hunger", minion.getHunger());
                if (minion.getMaxHunger() != -1) {
                    dataMap.put("MaxHunger", minion.getMaxHunger());
                }
            }
        }
        if(minion.useHealth()) {
            if (minion.getHealth() != -1) {
                dataMap.put("Health", minion.getHealth());
                if (minion.getMaxHealth() != -1) {
                    dataMap.put("MaxHealth", minion.getMaxHealth());
                }
            }
        }
        if(minion.getLinkedChest("Link_Chest") != null) {
            Location linkchest = minion.getLinkedChest("Link_Chest");
            // Written in the world_x_y_z_yaw layout that ConversionMethods.getLocationFromString
            // splits on underscores.
            String linkchestData =(linkchest.getWorld().getName()+"_"+ linkchest.getX()+"_"+linkchest.getY()+"_"+linkchest.getZ()+"_"+linkchest.getYaw());
            dataMap.put("Link_Chest", linkchestData);

        } else if(dataMap.containsKey("Link_Chest")) {
            dataMap.remove("Link_Chest");
        }
        if(minion.getLinkedChest("Link_Food_Chest") != null) {
            Location linkchest = minion.getLinkedChest("Link_Food_Chest");
            String linkchestData =(linkchest.getWorld().getName()+"_"+ linkchest.getX()+"_"+linkchest.getY()+"_"+linkchest.getZ()+"_"+linkchest.getYaw());
            dataMap.put("Link_Food_Chest", linkchestData);

        } else if(dataMap.containsKey("Link_Food_Chest")) {
            dataMap.remove("Link_Food_Chest");
        }
        // Only a disabled minion carries the Enabled key.
        if(!minion.isEnabled()) {
            dataMap.put("Enabled", minion.isEnabled());
        }
        ItemStack heldItem = null;
        if(!Core.isLegacy()){
            heldItem = armorstand.getEquipment().getItemInMainHand();
        } else {
            heldItem = armorstand.getEquipment().getItemInHand();
        }
        String itemToString = ItemConverter.convertItemToString(heldItem);
        // Items tagged MinionsHeldItem are left out of the save data.
        if(!ItemNBT.getNBTUtils().itemContainsNBTTag(heldItem, "MinionsHeldItem")) {
            dataMap.put("HeldItemData", itemToString);
        }
        JSONObject jsonOBJ = new JSONObject(dataMap);
       return(jsonOBJ.toJSONString());
    }

    //retrieves the data from the save data string as a map
    public static Map<Object, Object> getMapFromSaveDataString(String saveData) {
        JSONObject jsonData = null;
        // If parsing fails, jsonData stays null and the loop below throws a NullPointerException.
        try {jsonData = (JSONObject) new JSONParser().parse(saveData); } catch (ParseException e) { e.printStackTrace();}
        Map<Object, Object> data = new HashMap<>();
        for(Object keyEntry : jsonData.keySet())
        {
            String key = String.valueOf(keyEntry);
            // Every value becomes text through String.valueOf, so a saved number 20 reads back as
            // "20" and a JSON null as "null".
            String value = String.valueOf(jsonData.get(key));

            data.put(key, value);
        }
       return(data);
    }
}
