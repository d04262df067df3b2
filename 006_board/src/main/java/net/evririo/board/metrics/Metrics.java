package net.evririo.board.metrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * bStats metrics of this plugin. It reads the server-wide bStats switch and keeps the charts, but
 * never sends anything: this build has no metrics service to reach.
 */
public class Metrics {

    private final boolean enabled;
    private final List<CustomChart> charts = new ArrayList<>();

    public Metrics(Plugin plugin) {
        // One file for every plugin on the server: plugins/bStats/config.yml, enabled unless it
        // says otherwise.
        File configFile = new File(new File(plugin.getDataFolder().getParentFile(), "bStats"), "config.yml");
        this.enabled = !configFile.exists() || YamlConfiguration.loadConfiguration(configFile).getBoolean("enabled", true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addCustomChart(CustomChart chart) {
        charts.add(chart);
    }

    public abstract static class CustomChart {

        private final String chartId;

        CustomChart(String chartId) {
            this.chartId = chartId;
        }
    }

    public static class SimplePie extends CustomChart {

        private final Callable<String> callable;

        public SimplePie(String chartId, Callable<String> callable) {
            super(chartId);
            this.callable = callable;
        }
    }

    public static class AdvancedPie extends CustomChart {

        private final Callable<Map<String, Integer>> callable;

        public AdvancedPie(String chartId, Callable<Map<String, Integer>> callable) {
            super(chartId);
            this.callable = callable;
        }
    }
}
