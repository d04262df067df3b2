/*
 * Stores per-player data in UserStorage/<uuid>.yml under the plugin data folder and caches one
 * YamlConfiguration per UUID. getYaml creates an empty file on first access, loads it, and returns
 * the cached object after that. saveYaml writes that object to disk or reloads it from disk, and
 * clear(true) writes every cached entry before emptying the cache.
 */
package com.zenveza.minions.configuration;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.ConsoleOutput;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class UserConfigurations {

    private static UserConfigurations instance;

    public static UserConfigurations getInstance(){
        if (instance == null) instance = new UserConfigurations();
        return instance;
    }

    String sChar = File.separator;

    /**
     * Makes the UserStorage folder chain, then an empty file for this UUID. I/O failures are only
     * printed, so later steps may find no file.
     */
    public void loadDefault (UUID uuid) {
        File file = new File (Core.getInstance().getDataFolder() + sChar + "UserStorage" + sChar + uuid + ".yml");
        if (!file.exists()) {

            try {
                File userStorage = new File(Core.getInstance().getDataFolder() + sChar + "UserStorage");
                userStorage.mkdirs();
                userStorage.createNewFile();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks for the file before calling getYaml, because getYaml would create it. A file with no
     * top-level keys counts as having no data.
     */
    public boolean hasData(UUID uuid){
        File file = new File (Core.getInstance().getDataFolder() + sChar + "UserStorage" + sChar +  uuid + ".yml");
        if (!file.exists())return false;
        YamlConfiguration yml = getYaml(uuid);
        if (yml.getKeys(false).isEmpty())return false;
        return true;
    }

    Map<UUID, YamlConfiguration> yamlConfigs = new HashMap<>();

    /**
     * On a cache miss the file is created if absent and then loaded. Later calls return the same
     * object without rereading the disk.
     */
    public YamlConfiguration getYaml (UUID uuid){
        if (yamlConfigs.containsKey(uuid)) return yamlConfigs.get(uuid);
        loadDefault(uuid);
        File userFile = new File (Core.getInstance().getDataFolder() + sChar + "UserStorage" + sChar + uuid + ".yml");
        YamlConfiguration userData = YamlConfiguration.loadConfiguration(userFile);
        yamlConfigs.put(uuid, userData);
        return userData;
    }

    public void saveYaml (UUID uuid, boolean reload){
        File userFile = new File (Core.getInstance().getDataFolder() + sChar + "UserStorage" + sChar + uuid + ".yml");
        YamlConfiguration yaml = getYaml(uuid);
        if (yaml != null) {
            try {
                // With reload set, the file is read into the existing cached object, so references
                // already held see the new values.
                if (reload) {
                    yaml.load(userFile);
                }
                else {
                    yaml.save(userFile);
                }
            } catch (IOException | InvalidConfigurationException exc) {
                ConsoleOutput.warn("An error has occured while saving or loading " + uuid + "'s data.");
                exc.printStackTrace();
            }
            yamlConfigs.put(uuid, yaml);
        }
    }

    /**
     * Only the file is removed; a cached entry stays, so getYaml keeps returning the old data and
     * clear(true) would write it back.
     */
    public void deleteFile(UUID uuid){
        File userFile = new File (Core.getInstance().getDataFolder() + sChar + "UserStorage" + sChar + uuid + ".yml");
        userFile.delete();
    }

    // Clears all user data
    public static void clear(boolean save){
        // Reads the static field directly, so clear does not create an instance when none exists
        // yet.
        UserConfigurations userConfigs = instance;
        if (userConfigs != null) {
            if (save) {
                for (Map.Entry<UUID, YamlConfiguration> loadedData : userConfigs.yamlConfigs.entrySet()) {
                    UUID uuid = loadedData.getKey();
                    userConfigs.saveYaml(uuid, false);
                }
            }
            userConfigs.yamlConfigs.clear();
        }
    }
}
