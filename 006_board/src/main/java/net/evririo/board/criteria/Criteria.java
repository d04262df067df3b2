package net.evririo.board.criteria;

import net.evririo.board.user.KiteUser;

import org.bukkit.configuration.ConfigurationSection;

/**
 * A condition checked per user. Implementations come from a Factory, which a CriteriaRegistry
 * holds under an identifier.
 */
public interface Criteria {

    /**
     * Gets the criteria identifier.
     *
     * @return the identifier
     */
    String getIdentifier();

    /**
     * Determine whether or not the {@link KiteUser}
     * meets this criteria.
     *
     * @param user - target user
     * @return boolean - if user meets criteria
     */
    boolean isMet(KiteUser user);

    /**
     * Represents a criteria class factory.
     *
     * @param <T> - extends Criteria
     */
    interface Factory<T extends Criteria> {

        /**
         * Create a new instance of the
         * supplied extended Criteria class.
         *
         * @param section - source configuration
         * @return new criteria instance
         */
        T newInstance(ConfigurationSection section);
    }
}
