package net.evririo.board.criteria;

import java.util.Collection;

/**
 * Represents a criteria container, capable of containing other criteria.
 */
public interface CriteriaContainer extends Criteria {

    /**
     * Get the container's contained criteria.
     *
     * @return the container's contained criteria
     */
    Collection<Criteria> getCriteria();
}
