/*
 * Base for criteria whose identifier and configuration section are fixed when constructed.
 * Subclasses supply only isMet, and the final getters mean no subclass can change what
 * getIdentifier or getConfiguration return.
 */
package net.evririo.board.criteria;

import net.evririo.board.user.KiteUser;

import org.bukkit.configuration.ConfigurationSection;

public abstract class AbstractCriteria implements Criteria {

    private final String identifier;
    /**
     * Section this criteria was built from; ContainerCriteria reads its child keys from it.
     */
    private final ConfigurationSection configuration;

    public AbstractCriteria(String identifier, ConfigurationSection configuration) {
        this.identifier = identifier;
        this.configuration = configuration;
    }

    /**
     * @see Criteria#isMet(KiteUser)
     */
    @Override
    public abstract boolean isMet(KiteUser user);

    /**
     * @see Criteria#getIdentifier()
     */
    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    /**
     * Supply this criteria with its corresponding
     * configuration.
     *
     * @return the criteria's configuration section
     */
    public final ConfigurationSection getConfiguration() {
        return this.configuration;
    }
}
