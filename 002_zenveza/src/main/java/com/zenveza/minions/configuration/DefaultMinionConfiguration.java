/*
 * Lazily created singleton that holds the parsed Minion-Configurations/default.yml. getYaml copies
 * the bundled resource out when the file is absent, parses it once and caches it. saveYaml and
 * loadConfig both work through that cache. When the file has no top-level keys, loadConfig
 * overwrites it with the bundled copy, clears the cache and parses again, so the second check sees
 * the rewritten file.
 */
package com.zenveza.minions.configuration;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.ConsoleOutput;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Minion-Configurations/default.yml: the health and hunger values a minion type without its own
 * takes. Written from the bundled default when missing.
 */
public class DefaultMinionConfiguration {

	private static DefaultMinionConfiguration instance;

	public static DefaultMinionConfiguration getInstance() {
		if (instance == null) {
			instance = new DefaultMinionConfiguration();
		}
		return instance;
	}

	/**
	 * Built when the instance is created, so Core.instance must already be set before the first
	 * getInstance call, or this throws a NullPointerException.
	 */
	private File default_file = new File(Core.instance.getDataFolder() + File.separator + "Minion-Configurations" + File.separator + "default.yml");

	private YamlConfiguration yamlConfig;

	public void loadDefault() {
		// The true argument replaces an existing file, so this also overwrites a default.yml that
		// a user has edited.
		Core.instance.saveResource("Minion-Configurations" + File.separator + "default.yml", true);
	}

	public YamlConfiguration getYaml() {
		// After the first parse the file is not read again, unless saveYaml(true) reloads it or
		// loadConfig clears the field.
		if (yamlConfig != null) return yamlConfig;
		if (!default_file.exists()) {
			loadDefault();
		}
		yamlConfig = YamlConfiguration.loadConfiguration(default_file);
		return yamlConfig;
	}

	/**
	 * reload rereads the file into the held yaml; otherwise the held yaml is written to the file.
	 */
	public void saveYaml(boolean reload) {
		YamlConfiguration yaml = getYaml();
		try {
			if (reload) {
				yaml.load(default_file);
			} else {
				yaml.save(default_file);
			}
		} catch (IOException | InvalidConfigurationException exc) {
			ConsoleOutput.warn("An error has occured while saving or loading the default minion data.");
			exc.printStackTrace();
		}
	}

	public void loadConfig() {
		if (!getYaml().getKeys(false).isEmpty()) {
			ConsoleOutput.info("default.yml loaded");
		} else {
			ConsoleOutput.info("default.yml was loaded but is empty. Attempting to load default values...");
			loadDefault();
			// Without clearing the cache, getYaml would return the empty yaml already held instead
			// of parsing the file just rewritten.
			yamlConfig = null;
			if (getYaml().getKeys(false).isEmpty()) {
				ConsoleOutput.warn("Attempting to load default.yml defaults has failed. Please message the author with any stack traces logged.");
			} else {
				ConsoleOutput.info("The attempt to load default.yml defaults were succesful.");
			}
		}
	}
}
