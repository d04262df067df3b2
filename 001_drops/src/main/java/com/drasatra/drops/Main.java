/*
 * On enable, stores itself for getPlugin, writes the default config if missing, and registers the
 * CustomDrops listener.
 */
package com.drasatra.drops;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

  private static Plugin plugin;

  public static Plugin getPlugin() {
    return plugin;
  }

  @Override public void onEnable() {
    plugin = this;
    saveDefaultConfig();
    getServer().getPluginManager().registerEvents(new CustomDrops(), this);
  }
}
