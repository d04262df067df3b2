/*
 * Lazily created singleton holding the parsed messages.yml. getYaml extracts the bundled file when
 * the data folder lacks it, parses it and caches the result for every later call. saveYaml either
 * reloads that cached object from disk or writes it back. loadConfig treats a file with no
 * top-level keys as broken: it rewrites it from the bundled copy and clears the cache before
 * checking again.
 */
package com.zenveza.minions.configuration;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.ConsoleOutput;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * messages.yml in the data folder, written from the bundled default when missing.
 */
public class MessagesConfiguration {

	private static MessagesConfiguration instance;

	public static MessagesConfiguration getInstance() {
		if (instance == null) {
			instance = new MessagesConfiguration();
		}
		return instance;
	}

	/**
	 * The path is taken from Core.instance when the singleton is constructed, so the plugin must
	 * be enabled first.
	 */
	private File messages_file = new File(Core.instance.getDataFolder() + File.separator + "messages.yml");

	private YamlConfiguration yamlConfig;

	public void loadDefault() {
		// Passing true replaces an existing messages.yml, so any edits in it are lost.
		Core.instance.saveResource("messages.yml", true);
	}

	public YamlConfiguration getYaml() {
		// Returns the cached yaml even if the file has changed on disk since it was parsed.
		if (yamlConfig != null) return yamlConfig;
		if (!messages_file.exists()) {
			loadDefault();
		}
		yamlConfig = YamlConfiguration.loadConfiguration(messages_file);
		return yamlConfig;
	}

	/**
	 * reload rereads the file into the held yaml; otherwise the held yaml is written to the file.
	 */
	public void saveYaml(boolean reload) {
		YamlConfiguration yaml = getYaml();
		try {
			if (reload) {
				yaml.load(messages_file);
			} else {
				yaml.save(messages_file);
			}
		} catch (IOException | InvalidConfigurationException exc) {
			ConsoleOutput.warn("An error has occured while saving or loading the messages data.");
			exc.printStackTrace();
		}
	}

	public void loadConfig() {
		if (!getYaml().getKeys(false).isEmpty()) {
			ConsoleOutput.info("messages.yml loaded");
		} else {
			ConsoleOutput.info("messages.yml was loaded but is empty. Attempting to load default values...");
			loadDefault();
			// The field must be cleared so that getYaml parses the restored file instead of
			// handing back the empty cached yaml.
			yamlConfig = null;
			if (getYaml().getKeys(false).isEmpty()) {
				ConsoleOutput.warn("Attempting to load messages.yml defaults has failed. Please message the author with any stack traces logged.");
			} else {
				ConsoleOutput.info("The attempt to load messages.yml defaults were succesful.");
			}
		}
	}
}
