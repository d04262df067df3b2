// Stand-in: Bukkit API (org.bukkit.plugin.PluginManager), members the plug-ins call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
  Plugin getPlugin(String name);

  Plugin[] getPlugins();

  boolean isPluginEnabled(String name);

  boolean isPluginEnabled(Plugin plugin);

  void registerEvents(Listener listener, Plugin plugin);

  void registerEvent(Class<? extends Event> event, Listener listener, org.bukkit.event.EventPriority priority,
      EventExecutor executor, Plugin plugin, boolean ignoreCancelled);

  void callEvent(Event event);

  void enablePlugin(Plugin plugin);

  void disablePlugin(Plugin plugin);
}
