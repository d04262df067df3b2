/*
 * Stores each player's scoreboard toggle in database.yml, under a section keyed by the player's
 * UUID string. The file is read once at construction into an in-memory YAML tree. loadUser and
 * saveUser only read or change that tree, and nothing reaches disk until saveAll writes it.
 */
package net.evririo.board.userdata.store;

import java.io.File;
import java.io.IOException;

import net.evririo.board.group.GroupType;
import net.evririo.board.user.KiteUser;
import net.evririo.board.userdata.UserDataStore;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A data store that uses YAML
 */
public class YamlUserDataStore implements UserDataStore {

    /**
     * Per-user boolean that records whether the SCOREBOARD group is enabled.
     */
    private final static String TOGGLE_KEY = "toggle";

    private final Plugin plugin;
    private final File file;
    private final YamlConfiguration config;

    public YamlUserDataStore(Plugin plugin) {
        this.plugin = plugin;
        this.file = createDataFile();
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    private File createDataFile() {
        // mkdir and createNewFile leave an existing folder or file as it is; an IOException is
        // only printed, and the file is still returned.
        plugin.getDataFolder().mkdir();
        File file = new File(plugin.getDataFolder(), "database.yml");

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    @Override
    public void loadUser(KiteUser user) {
        ConfigurationSection section = getSection(user);

        if (section != null) {
            user.setGroupEnabled(GroupType.SCOREBOARD, section.getBoolean(TOGGLE_KEY));
        }
    }

    @Override
    public void saveUser(KiteUser user) {
        ConfigurationSection section = getSection(user);

        if (section != null) {
            section.set(TOGGLE_KEY, user.isGroupEnabled(GroupType.SCOREBOARD));
        }
    }

    @Override
    public void saveAll() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private ConfigurationSection getSection(KiteUser user) {
        String uuid = user.getPlayer().getUniqueId().toString();

        // A first lookup for a new UUID creates the section and seeds it with the user's current
        // toggle, so loadUser on a new player reads back the value it already had.
        if (!config.isSet(uuid)) {
            config.createSection(uuid);
            saveUser(user);
        }

        return config.getConfigurationSection(uuid);
    }
}
