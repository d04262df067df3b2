// Stand-in: Bukkit API (org.bukkit.plugin.ServicesManager): providers by service class, highest priority first.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps registered providers in one list sorted by priority; it is a class here, whereas Bukkit's
 * ServicesManager is an interface.
 */
public class ServicesManager {
  private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

  public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
    providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    providers.sort(Comparator.comparing(p -> -p.getPriority().ordinal()));
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
    for (RegisteredServiceProvider<?> provider : providers) {
      if (provider.getService() == service) {
        return (RegisteredServiceProvider<T>) provider;
      }
    }
    return null;
  }

  public <T> T load(Class<T> service) {
    RegisteredServiceProvider<T> registration = getRegistration(service);
    return registration == null ? null : registration.getProvider();
  }

  public synchronized void unregisterAll(Plugin plugin) {
    providers.removeIf(p -> p.getPlugin() == plugin);
  }
}
