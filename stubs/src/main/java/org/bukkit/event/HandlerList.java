// Stand-in: Bukkit API (org.bukkit.event.HandlerList): kept for the events' static getters; dispatch is by type.
package org.bukkit.event;

import org.bukkit.plugin.Plugin;

public class HandlerList {
  public static void unregisterAll(Listener listener) {
    ((org.bukkit.plugin.SimplePluginManager) org.bukkit.Bukkit.getPluginManager()).unregister(listener);
  }

  public static void unregisterAll(Plugin plugin) {
    ((org.bukkit.plugin.SimplePluginManager) org.bukkit.Bukkit.getPluginManager()).unregister(plugin);
  }

  public void unregister(Listener listener) {
    unregisterAll(listener);
  }
}
