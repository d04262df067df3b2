package net.evririo.board.criteria;

/**
 * Represents a registry which registers criteria
 * and the construction of new instances of them.
 */
public interface CriteriaRegistry {

    /**
     * Register a new Criteria identifier corresponding with its
     * {@link Criteria.Factory} class, which permits the creation of
     * new instances of it based on the user configuration.
     *
     * @param identifier - criteria identifier
     * @param factory    - corresponding factory
     */
    void registerCriteria(String identifier, Criteria.Factory<?> factory);

    /**
     * Unregister the registered identifier by providing it.
     *
     * @param identifier - identifier previously registered
     */
    void unregisterCriteria(String identifier);

    /**
     * Get the registered {@link Criteria.Factory} corresponding
     * to the provided criteria identifier.
     *
     * @param id - identifier
     * @return Factory
     */
    Criteria.Factory<?> getCriteriaFactory(String id);
}
