package net.evririo.board.criteria;

import java.util.logging.Logger;

import net.evririo.board.criteria.container.ContainerCriteria;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Parses configuration sections into criteria, creating a
 * {@link ContainerCriteria} for sections which contain
 * nested criteria.
 */
public class CriteriaParser {

    private final CriteriaRegistry registry;
    private final Logger logger;

    public CriteriaParser(CriteriaRegistry registry, Logger logger) {
        this.registry = registry;
        this.logger = logger;
    }

    /**
     * Parses the provided section from the
     * configuration in order to determine the criteria.
     * Will return a single criteria or a
     * {@link ContainerCriteria} if multiple are found.
     *
     * @param section - criteria config section
     * @return criteria instance
     */
    public Criteria parse(ConfigurationSection section) {
        String name;

        // A section with no "type" key is a group. Any child keys make it a container, and an
        // empty section gives the shared NONE criteria, which is never met.
        if ((name = section.getString("type")) == null) {
            if (section.getKeys(false).size() > 0) {
                return new ContainerCriteria(section, this);
            }

            return NoneCriteria.getInstance();
        }

        Criteria.Factory<?> factory;

        // The type is upper-cased before lookup, so "world" and "WORLD" find the same factory. An
        // unknown type is logged and gives null, which ContainerCriteria skips.
        if ((factory = this.registry.getCriteriaFactory(name.toUpperCase())) != null)
            return factory.newInstance(section);

        this.logger.warning("No criteria registered with the identifier: '" + name.toUpperCase() + "'");

        return null;
    }

}
