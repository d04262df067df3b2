// Stand-in: Bukkit API (org.bukkit.plugin.EventExecutor): runs one event for a listener registered with PluginManager.registerEvent.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;

public interface EventExecutor {
  void execute(Listener listener, Event event) throws EventException;
}
