package dev.eldetro.scyther.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file of the plug-in that can be brought up to date with the copy bundled in the jar.
 */
public class CommentedConfiguration extends YamlConfiguration {

    public static CommentedConfiguration loadConfiguration(File file) {
        CommentedConfiguration config = new CommentedConfiguration();
        try {
            if (file.exists()) {
                config.load(file);
            }
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    /**
     * Adds every value of the bundled resource that this configuration lacks, then saves it to the
     * file when anything was added. A section named in ignoredSections is taken from the resource
     * only while this configuration has no such section, so entries a server owner removed from it
     * stay removed.
     */
    public void syncWithConfig(File file, InputStream resource, String... ignoredSections) throws IOException {
        YamlConfiguration bundled = YamlConfiguration.loadConfiguration(new InputStreamReader(resource, StandardCharsets.UTF_8));
        boolean changed = false;
        for (String path : bundled.getKeys(true)) {
            if (bundled.isConfigurationSection(path) || contains(path) || isKeptSection(path, ignoredSections)) {
                continue;
            }
            set(path, bundled.get(path));
            changed = true;
        }
        if (changed) {
            save(file);
        }
    }

    private boolean isKeptSection(String path, String[] ignoredSections) {
        for (String section : ignoredSections) {
            if (section != null && path.startsWith(section + ".") && contains(section)) {
                return true;
            }
        }
        return false;
    }
}
