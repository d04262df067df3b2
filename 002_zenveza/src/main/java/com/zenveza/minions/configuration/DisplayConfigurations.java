/*
 * Loads and caches the four display-minion YAML files (item, inventory, entity, settings) from the
 * plugin data folder. A missing file is first copied from the bundled resource of the same path.
 * getYaml is the entry point; each config it loads or saves is also registered in
 * MinionTypeConfigurations under "DISPLAY", so both registries hold the same object. saveYaml
 * either writes a cached config to disk or reads the file back into that same object, and clear
 * drops the cache.
 */
package com.zenveza.minions.configuration;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.ConsoleOutput;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class DisplayConfigurations {
	
	// single instance of class
	// singleton pattern
	
	private static DisplayConfigurations instance;
	
	/**
	 * Created lazily on the first call; the file paths below are fixed at that moment.
	 */
	public static DisplayConfigurations getInstance () {
		if (instance == null) {
			instance = new DisplayConfigurations();
		}
		return instance;
	}
	
	String sChar = File.separator;

	/**
	 * These paths are built from Core.instance when the singleton is created, so Core.instance
	 * must be set before the first getInstance call.
	 */
	private File item_file = new File (Core.instance.getDataFolder() + sChar + "Minion-Configurations" +sChar +"Display" + sChar + "item.yml");
	private File inventory_file = new File (Core.instance.getDataFolder() + sChar + "Minion-Configurations" +sChar +"Display" + sChar + "inventory.yml");
	private File entity_file = new File (Core.instance.getDataFolder() + sChar + "Minion-Configurations" +sChar +"Display" + sChar + "entity.yml");
	private File settings_file = new File (Core.instance.getDataFolder() + sChar + "Minion-Configurations" +sChar +"Display" + sChar + "settings.yml");
	
	
	/**
	 * saveResource is called with replace set to true, so any existing file is overwritten with
	 * the bundled default. An unknown key writes nothing.
	 */
	public void loadDefault (String key) {
		switch (key.toLowerCase()) {
		case "inventory":
			Core.instance.saveResource("Minion-Configurations" +sChar +"Display" + sChar + "inventory.yml", true);
			break;
		case "entity":
			Core.instance.saveResource( "Minion-Configurations" +sChar +"Display" + sChar + "entity.yml", true);
			break;
		case "item":
			Core.instance.saveResource( "Minion-Configurations" +sChar +"Display" + sChar + "item.yml", true);
			break;
		case "settings":
			Core.instance.saveResource( "Minion-Configurations" +sChar +"Display" + sChar + "settings.yml", true);
			break;
		}
	}
	
	/**
	 * Keyed by the key exactly as passed, while file selection lowercases it, so "Item" and "item"
	 * load the same file into two separate cache entries.
	 */
	Map <String, YamlConfiguration> yamlConfigs = new HashMap<>();
	
	public YamlConfiguration getYaml (String key) {
		// A cached config is returned as is, without checking the file again or re-registering it.
		if (yamlConfigs.containsKey(key)) return yamlConfigs.get(key); 
		YamlConfiguration yml = null;
		switch (key.toLowerCase()) {
		case "inventory":
			if (!inventory_file.exists()) {
				loadDefault(key);
			}
			yml = YamlConfiguration.loadConfiguration(inventory_file);
			break;
		case "entity" :
			if (!entity_file.exists()) {
				loadDefault(key);
			}
			yml = YamlConfiguration.loadConfiguration(entity_file);
			break;
		case "item" :
			if (!item_file.exists()) {
				loadDefault(key);
			}
			yml = YamlConfiguration.loadConfiguration(item_file);
			break;
		case "settings":
			if (!settings_file.exists()) {
				loadDefault(key);
			}
			yml = YamlConfiguration.loadConfiguration(settings_file);
			break;
		}
		// An unknown key leaves yml null, so nothing is cached and the method returns null.
		if (yml != null) {
		    MinionTypeConfigurations.getInstance().updateConfig("DISPLAY", key.toLowerCase(), yml);
			yamlConfigs.put(key, yml);
		}
		return yamlConfigs.get(key);
	}
	
	public void saveYaml (String key, boolean reload) {
		YamlConfiguration yaml = getYaml(key);
		if (yaml != null) {
			try {
				// Reloading calls load on the cached object itself, so anyone already holding that
				// reference sees the new values.
				if (reload) {
					switch (key.toLowerCase()) {
					case "inventory":
						yaml.load(inventory_file);
						break;
					case "entity" :
						yaml.load(entity_file);
						break;
					case "item" :
						yaml.load(item_file);
						break;
					case "settings":
						yaml.load(settings_file);
						break;
					} 
				}
				else {
					switch (key.toLowerCase()) {
					case "inventory":
						yaml.save(inventory_file);
						break;
					case "entity" :
						yaml.save(entity_file);
						break;
					case "item" :
						yaml.save(item_file);
						break;
					case "settings":
						yaml.save(settings_file);
						break;
					}
				}
			} catch (IOException | InvalidConfigurationException exc) {
				ConsoleOutput.warn("An error has occured while saving or loading the "+ key +" data.");
				exc.printStackTrace();
			}
			// The same object is stored again even after an I/O or parse error, which is only
			// logged.
			yamlConfigs.put(key, yaml);
		    MinionTypeConfigurations.getInstance().updateConfig("DISPLAY", key.toLowerCase(), yaml);
		}
	}
	
	public void loadConfig (String key) {
		YamlConfiguration yaml = getYaml(key);
		if (yaml != null) {
			// A config counts as loaded only if it has at least one top-level key; an empty one
			// triggers a rewrite from the bundled default.
			if (!yaml.getKeys(false).isEmpty()) {
				ConsoleOutput.info(key.toLowerCase()+".yml loaded");
			}
			else {
				ConsoleOutput.info(key.toLowerCase()+".yml was loaded but is empty. Attempting to load default values...");
				loadDefault(key);
				// drop the cached empty config so the freshly written defaults are read
				yamlConfigs.remove(key);
				yaml = getYaml(key);
				if (yaml != null && yaml.getKeys(false).isEmpty()) {
					ConsoleOutput.warn("Attempting to load "+ key.toLowerCase() + ".yml defaults has failed. Please message the author with any stack traces logged.");				
				}
				else {
					ConsoleOutput.info("The attempt to load "+ key.toLowerCase()+".yml defaults were succesful.");					
				}
			}
		}
	}
	
	 // Clears DisplayConfigurations data
	public static void clear (boolean save) {
		if (save) {
			// Each call passes reload as true, so every file is read back from disk into its
			// cached object rather than written.
			getInstance().saveYaml("entity", true);
			getInstance().saveYaml("inventory", true);
			getInstance().saveYaml("item", true);
			getInstance().saveYaml("settings", true);
		}
		// Only this class's cache is emptied; the "DISPLAY" entries in MinionTypeConfigurations
		// stay in place.
		getInstance().yamlConfigs.clear();
	}
	
}
