package net.evririo.board.criteria.event;

import org.bukkit.event.Listener;

/**
 * Holds no handlers. Bukkit's registerEvent needs a Listener, while each EventCriteria executor
 * does the work.
 */
public class EventCriteriaListener implements Listener {

    private static final EventCriteriaListener INSTANCE = new EventCriteriaListener();

    public EventCriteriaListener() {

    }

    @Override
    public String toString() {
        return "KiteBoard Event Criteria Listener";
    }

    /**
     * Get the singleton instance used for all event
     * criteria which are registered within the
     * {@link org.bukkit.plugin.PluginManager}.
     *
     * @return instance
     */
    public static EventCriteriaListener getInstance() {
        return INSTANCE;
    }
}
