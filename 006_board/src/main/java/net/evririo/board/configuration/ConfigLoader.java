/*
 * Binds public static fields to keys in a YAML file in the plugin data folder. load creates the
 * file if it is absent and copies each field's current value into any key the file lacks. It then
 * writes the file's value back into the field, translating '&' color codes when the option asks.
 * It calls save, which sets the header and writes the file, only if some key was added.
 */
package net.evririo.board.configuration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

final class ConfigLoader {

    static void load(Class<?> clazz, Plugin plugin) {
        if (!clazz.isAnnotationPresent(ConfigFile.class))
            return;

        ConfigFile annotation = clazz.getAnnotation(ConfigFile.class);
        File file = new File(plugin.getDataFolder(), annotation.fileName());
        // A failed create is only logged, and loading still goes on with whatever the YAML loader
        // makes of the file.
        if (!file.exists()) {
            try {
                if (!file.createNewFile())
                    throw new IOException();
            } catch (IOException e) {
                plugin.getLogger().severe("Failed to create file " + file.getName());
                e.printStackTrace();
            }
        }

        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

        boolean needSave = false;
        // Fields are read and written with a null target, so only static fields fit here.
        for (Field field : clazz.getFields()) {
            if (!field.isAnnotationPresent(ConfigOption.class))
                continue;

            ConfigOption option = field.getAnnotation(ConfigOption.class);
            try {
                // A missing key takes the field's default, so the first run writes every option to
                // disk.
                if (!configuration.isSet(option.path())) {
                    configuration.set(option.path(), field.get(null));
                    needSave = true;
                }

                Object object = configuration.get(option.path());
                // Only the field gets the translated text; the YAML keeps the '&' form, e.g.
                // "&cNo" stays in the file while the field holds the section-sign form.
                if (object instanceof String && option.color()) {
                    object = ChatColor.translateAlternateColorCodes('&', (String) object);
                }

                field.set(null, object);
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            }
        }

        if (needSave) {
            save(clazz, configuration, file, plugin);
        }
    }

    private static void save(Class<?> clazz, YamlConfiguration configuration,
                                   File file, Plugin plugin) {
        if (clazz.isAnnotationPresent(ConfigHeader.class)) {
            ConfigHeader header = clazz.getAnnotation(ConfigHeader.class);
            configuration.options().header(String.join("\n", header.lines()));
        }

        try {
            configuration.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Failed to save file " + file.getName());
            e.printStackTrace();
        }
    }
}
