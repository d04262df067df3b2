/*
 * Builds a MinionInventory from one configuration section. It reads Rows and Inventory_Name,
 * creates a Bukkit inventory with rows times nine slots, then walks each key under Items. A Filler
 * entry fills every slot with one item. Every other entry places one item in its Slot, records its
 * section when its name or lore mentions one of the minion's placeholder keys, and collects its
 * Settings.Usage actions for each click type. Missing paths only log a warning and fall back to
 * defaults, and the inventory, slot actions and placeholder sections are returned together.
 */
package com.zenveza.minions.inventories;

import com.zenveza.minions.items.ItemCreation;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.messages.Messages;
import com.zenveza.objects.Minion;
import com.zenveza.objects.MinionInventory;
import com.zenveza.objects.SlotSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUtils {
    public static MinionInventory generateInventory(Minion minion, ConfigurationSection configSection) {
        // Defaults used when a path is missing are one row (9 slots) and an empty title.
        int rows = 1;
        String name = "";
        Map<Integer, SlotSettings> slotKeys = new HashMap<>();

        if (configSection.isSet("Rows")) {
            rows = configSection.getInt("Rows");
        } else {
            ConsoleOutput.warn("The configuration section used while generating an inventory is missing the path: Rows");
        }

        if (configSection.isSet("Inventory_Name")) {
            name = configSection.getString("Inventory_Name");
        } else {
            ConsoleOutput.warn("The configuration section used while generating an inventory is missing the path: Inventory_Name");
        }

        // Size is rows*9, so Rows: 3 gives 27 slots, and the title passes through addColor first.
        Inventory inventory = Bukkit.createInventory(null, rows*9, Messages.util().addColor(name));

        // Maps a slot to the item section whose Name or Lore text contains any of the minion's
        // placeholder keys.
        Map<Integer, ConfigurationSection> items_with_placeholders = new HashMap<>();

        if (configSection.isSet("Items")) {
            String path = "Items";
            for (String pathKey : configSection.getConfigurationSection(path).getKeys(false)) {
                // Keys are handled in the order getKeys returns them. A Filler visited after an
                // item overwrites that item's slot, and items visited after Filler replace it in
                // their own slots.
                if (pathKey.equals("Filler")) {
                    path = "Items." + pathKey + ".";
                    // Filler is applied only when Enabled is true, and a missing Enabled reads as
                    // false.
                    if (configSection.getBoolean(path + "Enabled")) {
                        ItemStack fillerItem = ItemCreation.createItem(configSection.getConfigurationSection("Items." + pathKey), minion.getPlaceHolders());
                        for (int slotCount = 0; slotCount < inventory.getSize(); slotCount++) {
                            inventory.setItem(slotCount, fillerItem);
                        }
                    }
                } else {
                    path = "Items." + pathKey + ".";
                    // Slot stays 0 when the path is missing or exceeds the last index. With 27
                    // slots a Slot of 30 becomes 0, so several such items share slot 0 and the
                    // last one placed wins.
                    int slot = 0;
                    if (configSection.isSet(path + "Slot")) {
                        slot = configSection.getInt(path + "Slot");
                        if (slot > inventory.getSize() - 1) {
                            ConsoleOutput.warn("The slot number for the item path " + pathKey + " is higher then the size of the inventory.");
                            ConsoleOutput.warn("Slot number has defaulted to 0");
                            slot = 0;
                        }
                    } else {
                        ConsoleOutput.warn("The configuration section used while generating an inventory is missing the path: Slot");
                    }

                    if (configSection.isSet("Items." + pathKey + ".Name")) {
                        Stream<String> stream = minion.getPlaceHolders().keySet().parallelStream();
                        String itemName = configSection.getString("Items." + pathKey + ".Name");
                        // The name is tested as raw configuration text, before any replacement,
                        // checking whether it contains any placeholder key as a substring.
                        if (stream.anyMatch((placeholder) -> itemName.contains(placeholder))) {
                            items_with_placeholders.put(slot, configSection.getConfigurationSection("Items." + pathKey));
                        }
                    }

                    if (configSection.isSet("Items." + pathKey + ".Lore")) {
                        Stream<String> stream = minion.getPlaceHolders().keySet().parallelStream();
                        // The lore list is flattened with List.toString, so a key in any line
                        // matches. When both name and lore match, the entry put for the name is
                        // kept.
                        String loreText = configSection.getStringList("Items." + pathKey + ".Lore").toString();
                        if (stream.anyMatch((placeholder) -> loreText.contains(placeholder))) {
                            if (!items_with_placeholders.containsKey(slot)) {
                                items_with_placeholders.put(slot, configSection.getConfigurationSection("Items." + pathKey));
                            }
                        }
                    }

                    // Placeholders are replaced here once, at build time, with the minion's
                    // current values.
                    ItemStack item = ItemCreation.createItem(configSection.getConfigurationSection("Items." + pathKey), minion.getPlaceHolders());
                    inventory.setItem(slot, item);
                    if (configSection.isSet(path + "Settings.Usage")) {
                        SlotSettings slotsettings = new SlotSettings(new HashMap<>());
                        // Usage may be a section keyed by click type, such as LEFT or SHIFT_RIGHT,
                        // or a direct value that is stored under ClickType.UNKNOWN.
                        if (configSection.getConfigurationSection(path + "Settings.Usage") != null) {
                            for (String clickType : configSection.getConfigurationSection(path + "Settings.Usage").getKeys(false)) {
                                List<String> actions = new ArrayList<>();
                                // Each action value may be a list or a single string. An empty
                                // list result is treated as a single string, which is wrapped in a
                                // one-element list.
                                if (!configSection.getStringList(path + "Settings.Usage." + clickType).isEmpty()) {
                                    actions = configSection.getStringList(path + "Settings.Usage." + clickType);
                                } else {
                                    actions = Arrays.asList(configSection.getString(path + "Settings.Usage." + clickType));
                                }

                                // Key names are upper-cased before ClickType.valueOf, so 'right'
                                // works. A name that is not a ClickType throws
                                // IllegalArgumentException and stops the whole build.
                                slotsettings.setSlotKeys(ClickType.valueOf(clickType.toUpperCase()), actions);
                            }
                        } else {
                            List<String> actions = new ArrayList<>();
                            if (!configSection.getStringList(path + "Settings.Usage").isEmpty()) {
                                actions = configSection.getStringList(path + "Settings.Usage");
                            } else {
                                actions = Arrays.asList(configSection.getString(path + "Settings.Usage"));
                            }

                            slotsettings.setSlotKeys(ClickType.UNKNOWN, actions);
                        }

                        // Only slots with Usage get settings, and a later item in the same slot
                        // replaces them.
                        slotKeys.put(slot, slotsettings);
                    }
                }
            }
        }

        MinionInventory minionInventory = new MinionInventory(minion, inventory, slotKeys, items_with_placeholders);
        return minionInventory;
    }
}
