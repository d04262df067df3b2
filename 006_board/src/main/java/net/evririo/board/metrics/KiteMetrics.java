/*
 * Sets up bStats usage charts for the plugin by creating a Metrics instance, logging when it is
 * enabled, and registering pie charts for the scoreboard and tab flags, the group count and a
 * per-identifier criteria tally. If a required class cannot be loaded, the NoClassDefFoundError is
 * caught and only a warning is logged, so no charts are registered. The criteria tally walks each
 * registered group's criteria tree recursively.
 */
package net.evririo.board.metrics;

import java.util.HashMap;
import java.util.Map;

import net.evririo.board.KiteBoardPlugin;
import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.criteria.Criteria;
import net.evririo.board.criteria.CriteriaContainer;
import net.evririo.board.group.Group;

public class KiteMetrics {

    private Metrics metrics;
    private final KiteBoardPlugin kiteBoardPlugin;

    public KiteMetrics(KiteBoardPlugin kiteBoardPlugin) {
        this.kiteBoardPlugin = kiteBoardPlugin;

        // XXX: This is inside a try-catch so we can gracefully disable metrics
        try {
            metrics = new Metrics(this.kiteBoardPlugin);

            if (metrics.isEnabled()) {
                this.kiteBoardPlugin.getLogger().info("bStats metrics is enabled.");
            }

            // Runs only if Metrics construction succeeded, so the metrics field is non-null here.
            registerCustomGraphs();
        } catch (NoClassDefFoundError err) {
            this.kiteBoardPlugin.getLogger().warning("bStats metrics is not supported on this version of Minecraft.");
        }
    }

    private void registerCustomGraphs() {
        // Reports a constant value that does not depend on any configuration.
        metrics.addCustomChart(new Metrics.SimplePie("scheduleMethod", () -> "FUTURE_4"));
        metrics.addCustomChart(new Metrics.SimplePie("scoreboardEnabled", () -> {
            if(GlobalConfiguration.ENABLE_SCOREBOARD) {
                return "ENABLED";
            }
            return "DISABLED";
        }));
        metrics.addCustomChart(new Metrics.SimplePie("tabEnabled", () -> {
            if(GlobalConfiguration.ENABLE_TABLIST) {
                return "ENABLED";
            }
            return "DISABLED";
        }));
        // The supplier re-reads the group count each time it is called, not once at registration.
        metrics.addCustomChart(new Metrics.SimplePie("groupCount", () -> String.valueOf(this.kiteBoardPlugin.getGroupManager().getRegisteredGroups().size())));

        metrics.addCustomChart(new Metrics.AdvancedPie("criteriaUsage", this::calculateCriteriaUsages));
    }

    private Map<String, Integer> calculateCriteriaUsages() {
        Map<String, Integer> criteriaUsages = new HashMap<>();

        for (Group group : this.kiteBoardPlugin.getGroupManager().getRegisteredGroups()) {
            traverseAndCountCriteria(group.getCriteria(), criteriaUsages);
        }

        return criteriaUsages;
    }

    /**
     * Depth-first, children before their container. For example, a container A holding leaves B
     * and C yields {B:1, C:1, A:1}, because the container's own identifier is counted too.
     */
    private void traverseAndCountCriteria(Criteria criteria, Map<String, Integer> criteriaUsages) {
        if (criteria instanceof CriteriaContainer) {
            CriteriaContainer container = (CriteriaContainer) criteria;

            for (Criteria containerCriteria : container.getCriteria()) {
                traverseAndCountCriteria(containerCriteria, criteriaUsages);
            }
        }

        String identifier = criteria.getIdentifier();
        // Seeding 0 means the first occurrence of an identifier ends up as 1.
        criteriaUsages.putIfAbsent(identifier, 0);
        criteriaUsages.put(identifier, criteriaUsages.get(identifier) + 1);
    }

}
