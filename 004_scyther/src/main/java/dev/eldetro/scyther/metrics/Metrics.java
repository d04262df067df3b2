package dev.eldetro.scyther.metrics;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics under the plug-in's own package; the served bStats library does the work and is
 * packed into the plug-in jar, relocated below this package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
