/*
 * Pairs a minion with a Bukkit inventory, its per-slot settings and the config sections of items
 * whose text uses placeholders. updateInventoryItems rebuilds each of those items from its section
 * with the minion's current placeholder map and writes it back to its slot, so it needs to run
 * after the minion's values change.
 */
package com.zenveza.objects;

import com.zenveza.minions.items.ItemCreation;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MinionInventory {

	Minion minion;
	Inventory inventory;
	Map<Integer,SlotSettings> slotKeys;
	
	/**
	 * The given placeholder map replaces the field's initial empty map, so the caller's map is
	 * held directly.
	 */
	public MinionInventory(Minion minion, Inventory inventory, Map<Integer,SlotSettings> slotKeys, Map<Integer, ConfigurationSection> placeholder_Items) {
		this.minion = minion;
		this.inventory = inventory;
		this.slotKeys = slotKeys;
		this.items_containing_placeholders = placeholder_Items;
	}
	
	public Minion getMinion() {
		return this.minion;
	}
	
	public Inventory getInventory() {
		return this.inventory;
	}
	
	public Map<Integer, SlotSettings> getSlotKeys() {
		return this.slotKeys;
	}
	
	/**
	 * Creates the slot map when it is still null, then adds or overwrites the single entry.
	 */
	public void setSlotKeys(Integer key, SlotSettings value) {
		Map<Integer,SlotSettings> keyValues = getSlotKeys();
		if (slotKeys == null) {
			keyValues = new HashMap<>();
		}
		keyValues.put(key, value);
		this.slotKeys = keyValues;
	}
	
	/**
	 * Merges the given entries into the existing map, overwriting equal slots instead of replacing
	 * the whole map.
	 */
	public void setSlotKeys(Map<Integer,SlotSettings> slotValues) {
		Map<Integer,SlotSettings> keyValues = getSlotKeys();
		if (slotKeys == null) {
			keyValues = new HashMap<>();
		}
		for (Map.Entry<Integer, SlotSettings> entry : slotValues.entrySet()) {
			int key = entry.getKey();
			SlotSettings value = entry.getValue();
			keyValues.put(key, value);
		}
		this.slotKeys = keyValues;
	}
	
	public void removeSlotKey(Integer slot) {
		Map<Integer,SlotSettings> keyValues = getSlotKeys();
		keyValues.remove(slot);
		this.slotKeys = keyValues;
	}

	Map<Integer,ConfigurationSection> items_containing_placeholders = new HashMap<>();
	
	public Map<Integer,ConfigurationSection> getItemsWithPlaceholders() {
		return this.items_containing_placeholders;
	}
	
	public void addItemWithPlaceholders(Integer slot, ConfigurationSection cs) {
		this.items_containing_placeholders.put(slot, cs);
	}
	
	public void removeItemWithPlaceholders(Integer slot) {
		if (this.items_containing_placeholders.containsKey(slot)) {
			this.items_containing_placeholders.remove(slot);
		}
	}
	
	/**
	 * Every call builds fresh items, so any change made to those slots since the last call is
	 * overwritten.
	 */
	public void updateInventoryItems() {
		Map<Integer,ConfigurationSection> placeholder_Items = this.getItemsWithPlaceholders();
		placeholder_Items.entrySet().stream().forEach(e -> {
			int entryslot = e.getKey();
			ConfigurationSection entrycs = e.getValue();
			ItemStack item = ItemCreation.createItem(entrycs, minion.getPlaceHolders());
			this.getInventory().setItem(entryslot, item);
		});		
	}	
}
