package net.evririo.board.criteria.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The event tracker allows the criteria
 * to ensure a however long (seconds) delay
 * for a player after the event triggers.
 */
public class EventTracker {

    /**
     * One entry per player UUID, and a new trigger replaces the previous one. Entries are never
     * removed here; the reader decides expiry from the elapsed time. A plain HashMap, without
     * synchronization.
     */
    private final Map<UUID, Entry> entries = new HashMap<>();

    public EventTracker() {

    }

    /**
     * Create a new timestamped entry
     * for the player with the provided
     * unique id and criteria.
     *
     * @param uuid - target player
     * @param criteria - triggered criteria
     */
    public void put(UUID uuid, EventCriteria criteria) {
        this.entries.put(uuid, new Entry(criteria, System.currentTimeMillis()));
    }

    /**
     * Get the tracked {@link Entry} for
     * the player with the provided unique id.
     *
     * @param uuid - target player
     * @return tracked entry
     */
    public Entry get(UUID uuid) {
        return this.entries.get(uuid);
    }

    static class Entry {

        final EventCriteria criteria;
        final long timestamp;

        public Entry(EventCriteria criteria, long timestamp) {
            this.criteria = criteria;
            this.timestamp = timestamp;
        }

        /**
         * Based on wall-clock time, e.g. an entry stamped at 1000 and read at 3500 gives 2500 ms.
         */
        public long getElapsedMillis() {
            return (System.currentTimeMillis() - this.timestamp);
        }
    }
}
