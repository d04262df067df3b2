// Stand-in: Bukkit API (org.bukkit.plugin.SimplePluginManager): plug-ins, their commands and event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePluginManager implements PluginManager {
  private final Map<String, Plugin> plugins = new LinkedHashMap<>();
  private final Map<String, Command> commands = new LinkedHashMap<>();
  /** The same labels as a command map (plug-ins reach it by reflection to add aliases). */
  private final org.bukkit.command.SimpleCommandMap commandMap = new org.bukkit.command.SimpleCommandMap(commands);
  private final List<Handler> handlers = new CopyOnWriteArrayList<>();

  public synchronized void addPlugin(Plugin plugin) {
    plugins.put(plugin.getName().toLowerCase(Locale.ROOT), plugin);
  }

  @Override public synchronized Plugin getPlugin(String name) {
    return plugins.get(name.toLowerCase(Locale.ROOT).replace(' ', '_'));
  }

  @Override public synchronized Plugin[] getPlugins() {
    return plugins.values().toArray(new Plugin[0]);
  }

  @Override public boolean isPluginEnabled(String name) {
    Plugin plugin = getPlugin(name);
    return plugin != null && plugin.isEnabled();
  }

  @Override public boolean isPluginEnabled(Plugin plugin) {
    return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled();
  }

  @Override public void enablePlugin(Plugin plugin) {
    if (!plugin.isEnabled()) {
      Bukkit.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
      try {
        ((JavaPlugin) plugin).setEnabled(true);
      } catch (Throwable e) {
        Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription()
            .getFullName() + " (Is it up to date?)", e);
        // Bukkit only logs a failed enable and leaves the plug-in as it is; this stub disables it,
        // and it fires no PluginEnableEvent, which Bukkit does.
        disablePlugin(plugin);
      }
    }
  }

  @Override public void disablePlugin(Plugin plugin) {
    if (plugin.isEnabled()) {
      Bukkit.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
      try {
        ((JavaPlugin) plugin).setEnabled(false);
      } catch (Throwable e) {
        Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription()
            .getFullName(), e);
      }
    }
    // These steps run even for a plug-in that was not enabled, while Bukkit does them only when it
    // was; no PluginDisableEvent is fired.
    Bukkit.getScheduler().cancelTasks(plugin);
    Bukkit.getServicesManager().unregisterAll(plugin);
    unregister(plugin);
  }

  public synchronized void registerCommand(Command command) {
    commands.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command);
    for (String alias : command.getAliases()) {
      commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
    }
  }

  /** A command by name or alias, also as "plugin:name". */
  public synchronized Command getCommand(String name) {
    String key = name.toLowerCase(Locale.ROOT);
    return commands.get(key.contains(":") ? key.substring(key.indexOf(':') + 1) : key);
  }

  @Override public void registerEvents(Listener listener, Plugin plugin) {
    if (!plugin.isEnabled()) {
      throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
    }
    for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
      for (Method method : type.getDeclaredMethods()) {
        EventHandler annotation = method.getAnnotation(EventHandler.class);
        if (annotation == null || method.isBridge() || method.isSynthetic() || method.getParameterCount() != 1
            || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
          // Bukkit logs an invalid EventHandler signature as an error; this stub skips such
          // methods silently.
          continue;
        }
        method.setAccessible(true);
        handlers.add(new Handler(listener, plugin, method, annotation));
      }
    }
    handlers.sort(Comparator.comparing(h -> h.priority));
  }

  @Override public void registerEvent(Class<? extends Event> event, Listener listener,
      org.bukkit.event.EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled) {
    if (!plugin.isEnabled()) {
      throw new IllegalPluginAccessException("Plugin attempted to register " + event + " while not enabled");
    }
    handlers.add(new Handler(listener, plugin, event, priority, ignoreCancelled, executor));
    handlers.sort(Comparator.comparing(h -> h.priority));
  }

  public void unregister(Listener listener) {
    handlers.removeIf(h -> h.listener == listener);
  }

  public void unregister(Plugin plugin) {
    handlers.removeIf(h -> h.plugin == plugin);
  }

  @Override public void callEvent(Event event) {
    for (Handler handler : handlers) {
      // Matching by isInstance sends an event to handlers of any superclass, while Bukkit uses the
      // HandlerList of the event's class, which a subclass with its own list does not share.
      if (!handler.type.isInstance(event) || !handler.plugin.isEnabled()) {
        continue;
      }
      if (handler.ignoreCancelled && event instanceof Cancellable
          && ((Cancellable) event).isCancelled()) {
        continue;
      }
      try {
        if (handler.executor != null) {
          handler.executor.execute(handler.listener, event);
        } else {
          handler.method.invoke(handler.listener, event);
        }
      } catch (EventException e) {
        Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
            + handler.plugin.getDescription().getFullName(), e);
      } catch (InvocationTargetException e) {
        Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
            + handler.plugin.getDescription().getFullName(), new EventException(e.getCause()));
      } catch (IllegalAccessException e) {
        // A RuntimeException thrown by an executor is not caught and ends the loop, while Bukkit
        // catches and logs any Throwable from a handler.
        throw new IllegalStateException(e);
      }
    }
  }

  private static final class Handler {
    private final Listener listener;
    private final Plugin plugin;
    private final Method method;
    private final EventHandler annotation;
    private final Class<?> type;
    private final org.bukkit.event.EventPriority priority;
    private final boolean ignoreCancelled;
    /** Set for a registerEvent handler, which has no method. */
    private final EventExecutor executor;

    Handler(Listener listener, Plugin plugin, Method method, EventHandler annotation) {
      this.listener = listener;
      this.plugin = plugin;
      this.method = method;
      this.annotation = annotation;
      this.type = method.getParameterTypes()[0];
      this.priority = annotation.priority();
      this.ignoreCancelled = annotation.ignoreCancelled();
      this.executor = null;
    }

    Handler(Listener listener, Plugin plugin, Class<?> type, org.bukkit.event.EventPriority priority,
        boolean ignoreCancelled, EventExecutor executor) {
      this.listener = listener;
      this.plugin = plugin;
      this.method = null;
      this.annotation = null;
      this.type = type;
      this.priority = priority;
      this.ignoreCancelled = ignoreCancelled;
      this.executor = executor;
    }
  }
}
