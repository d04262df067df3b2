// Stand-in: Bukkit API (org.bukkit.plugin.java.JavaPlugin): config, resources and data folder of a plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Its constructor takes the description, data folder, jar file and class loader from the INIT
 * thread-local, and throws without it, whereas Bukkit takes them from its own plugin class loader.
 */
public abstract class JavaPlugin implements Plugin {
  /** Set by the server's loader right before it creates the main class, as the host's class loader does. */
  public static final ThreadLocal<Object[]> INIT = new ThreadLocal<>();

  private final PluginDescriptionFile description;
  private final File dataFolder;
  private final File file;
  private final URLClassLoader loader;
  private final Logger logger;
  private boolean enabled;
  private FileConfiguration config;

  protected JavaPlugin() {
    Object[] init = INIT.get();
    if (init == null) {
      throw new IllegalStateException("JavaPlugin requires the server's plugin loader");
    }
    description = (PluginDescriptionFile) init[0];
    dataFolder = (File) init[1];
    file = (File) init[2];
    loader = (URLClassLoader) init[3];
    logger = Logger.getLogger(description.getName());
  }

  public final File getDataFolder() {
    return dataFolder;
  }

  protected File getFile() {
    return file;
  }

  public final PluginDescriptionFile getDescription() {
    return description;
  }

  public final String getName() {
    return description.getName();
  }

  public final Server getServer() {
    return Bukkit.getServer();
  }

  public final Logger getLogger() {
    return logger;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /** Called by the server when it enables or disables the plug-in. */
  public final void setEnabled(boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
      if (enabled) {
        onEnable();
      } else {
        onDisable();
      }
    }
  }

  public ClassLoader getClassLoader() {
    return loader;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    InputStream defaults = getResource("config.yml");
    if (defaults != null) {
      config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
    }
  }

  public void saveConfig() {
    try {
      getConfig().save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      logger.log(Level.SEVERE, "Could not save config to " + new File(dataFolder, "config.yml"), e);
    }
  }

  public void saveDefaultConfig() {
    if (!new File(dataFolder, "config.yml").exists()) {
      saveResource("config.yml", false);
    }
  }

  public void saveResource(String resourcePath, boolean replace) {
    if (resourcePath == null || resourcePath.isEmpty()) {
      throw new IllegalArgumentException("ResourcePath cannot be null or empty");
    }
    resourcePath = resourcePath.replace('\\', '/');
    InputStream in = getResource(resourcePath);
    if (in == null) {
      throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
    }
    File out = new File(dataFolder, resourcePath);
    out.getParentFile().mkdirs();
    try (InputStream stream = in) {
      if (!out.exists() || replace) {
        Files.copy(stream, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
      } else {
        logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName()
            + " already exists.");
      }
    } catch (IOException e) {
      logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
    }
  }

  /** A resource of the plug-in's own jar (or folder), never one of another plug-in. */
  public InputStream getResource(String filename) {
    try {
      URL url = loader.findResource(filename);
      if (url == null) {
        return null;
      }
      java.net.URLConnection connection = url.openConnection();
      connection.setUseCaches(false);
      return connection.getInputStream();
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Looks up the name exactly as given, unlike Bukkit, which lower-cases it and, failing a match,
   * also tries it with the plug-in name and a colon in front.
   */
  public PluginCommand getCommand(String name) {
    Command command = ((org.bukkit.plugin.SimplePluginManager) Bukkit.getPluginManager()).getCommand(name);
    return command instanceof PluginCommand && ((PluginCommand) command).getPlugin() == this
        ? (PluginCommand) command : null;
  }

  @Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  /**
   * Returns an empty list, unlike Bukkit, which returns null.
   */
  @Override public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
    return Collections.emptyList();
  }

  public void onLoad() {
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  /**
   * Returns the first loaded plug-in of the type, whereas Bukkit finds it through the type's own
   * plugin class loader.
   */
  public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
    for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
      if (type.isInstance(plugin)) {
        return type.cast(plugin);
      }
    }
    throw new IllegalArgumentException(type + " is not a loaded plug-in");
  }

  @Override public String toString() {
    return description.getFullName();
  }
}
