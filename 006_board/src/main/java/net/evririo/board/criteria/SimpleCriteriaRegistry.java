/*
 * Maps criteria identifiers to the factories that CriteriaParser looks up by a section's type
 * value. PERMISSION, WORLD and EVENT are registered when it is constructed.
 */
package net.evririo.board.criteria;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import net.evririo.board.criteria.event.EventCriteriaFactory;
import net.evririo.board.criteria.permission.PermissionCriteria;
import net.evririo.board.criteria.world.WorldCriteria;

/**
 * Basic registration of criteria which are provided by default
 * by the plugin.
 */
public class SimpleCriteriaRegistry implements CriteriaRegistry {

    private final Logger logger;

    /**
     * Keys are upper-cased on put, remove and get, so 'world' and 'WORLD' share one entry, and
     * registering an identifier again replaces its factory.
     */
    private final Map<String, Criteria.Factory<?>> factories = new HashMap<>();

    public SimpleCriteriaRegistry(EventCriteriaFactory eventFactory, Logger logger) {
        // Must be assigned before the registrations below, because registerCriteria logs each one.
        this.logger = logger;
        this.registerCriteria("PERMISSION", PermissionCriteria::new);
        this.registerCriteria("WORLD", WorldCriteria::new);
        // The event factory comes in through the constructor because EventCriteriaFactory needs
        // the plugin and the user manager.
        this.registerCriteria("EVENT", eventFactory);
    }

    /**
     * @see CriteriaRegistry
     */
    @Override
    public void registerCriteria(String identifier, Criteria.Factory<?> factory) {
        this.factories.put(identifier.toUpperCase(), factory);
        this.logger.info("Registered criteria '" + identifier.toUpperCase() + "'");
    }

    /**
     * @see CriteriaRegistry
     */
    @Override
    public void unregisterCriteria(String identifier) {
        this.factories.remove(identifier.toUpperCase());
        // The removal is logged even when nothing was registered under the identifier.
        this.logger.info("Unregistered criteria '" + identifier.toUpperCase() + "'");
    }

    /**
     * @see CriteriaRegistry
     */
    @Override
    public Criteria.Factory<?> getCriteriaFactory(String identifier) {
        // Returns null for an unknown identifier, which CriteriaParser reports as a warning.
        return this.factories.get(identifier.toUpperCase());
    }

}
