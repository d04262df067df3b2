package net.evririo.board.criteria.event;

/**
 * Pairs an event criteria with the moment it fired. of() stamps the current wall-clock time in
 * milliseconds.
 */
public class TriggerState {

    private EventCriteria criteria;
    private long timestamp;

    public TriggerState(EventCriteria criteria, long timestamp) {
        this.criteria = criteria;
        this.timestamp = timestamp;
    }

    /**
     * Create a new trigger state
     * with the provided criteria
     * using the current timestamp.
     *
     * @param criteria - trigger criteria
     * @return trigger state
     */
    public static TriggerState of(EventCriteria criteria) {
        return new TriggerState(criteria, System.currentTimeMillis());
    }

    /**
     * Get the criteria of the state.
     *
     * @return criteria
     */
    public EventCriteria getCriteria() {
        return this.criteria;
    }

    /**
     * Get the timestamp of the state.
     *
     * @return timestamp
     */
    public long getTimestamp() {
        return this.timestamp;
    }
}
