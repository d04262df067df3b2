package net.evririo.board.criteria.event;

import java.lang.reflect.Method;
import java.util.logging.Logger;

import net.evririo.board.criteria.Criteria;
import net.evririo.board.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.plugin.Plugin;

/**
 * Raw Factory type. newInstance gives null when the event class or the target method cannot be
 * resolved.
 */
public class EventCriteriaFactory implements Criteria.Factory {

    private final Plugin plugin;

    private final Logger logger;

    private final UserManager userManager;

    public EventCriteriaFactory(Plugin plugin, UserManager userManager) {
        this.plugin = plugin;
        this.logger = plugin.getLogger();
        this.userManager = userManager;
    }

    /**
     * Create a new instance of the supplied
     * {@link EventCriteria}.
     *
     * @param section - source configuration
     * @return new instance
     */
    public EventCriteria create(ConfigurationSection section) {
        Class<?> eventClass;
        Method method;
        boolean ignoreCancelled;
        int staySeconds;

        // If either lookup fails, it logs a warning and returns null before any listener is
        // registered.
        if ((eventClass = this.findEventClass(section.getString("event"))) == null)
            return null;

        if ((method = this.findTargetMethod(eventClass, section.getString("event-player"))) == null)
            return null;

        // Default to ignoring cancelled events
        ignoreCancelled = true;

        // If the config provides ignore cancelled events, set
        // to the configured value.
        if (section.isSet("ignore-cancelled"))
            ignoreCancelled = section.getBoolean("ignore-cancelled");

        // Default to staying within the tracker for 5 seconds
        // unless otherwise configured.
        staySeconds = 5;

        // Read the configuration for the amount of time
        // to keep the player within the tracker until
        // it is removed.
        if (section.isSet("stay-seconds"))
            staySeconds = section.getInt("stay-seconds");

        // asSubclass cannot fail here, because findEventClass only returns classes assignable to
        // Event.
        EventCriteria criteria = new EventCriteria(this.userManager, eventClass.asSubclass(Event.class), method, ignoreCancelled, staySeconds);
        // Every successful call adds a new registration to Bukkit. Parsing the same section twice
        // therefore gives two active handlers.
        this.registerListener(criteria);

        this.logger.info("Registered event trigger criteria with class '" + eventClass.getSimpleName() + "' and target method '" + method.getName() + "'");

        return criteria;
    }

    /**
     * Attempt to find an event {@link Class}
     * by the specified canonical/binary name string.
     *
     * @param name - canonical/binary name
     * @return class
     */
    private Class<?> findEventClass(String name) {
        try {
            Class<?> eventClass;

            // Class.forName takes the binary name, so a nested class is written with "$". Only
            // Event subclasses are accepted, which keeps the asSubclass cast in create valid.
            if (Event.class.isAssignableFrom(eventClass = Class.forName(name)))
                return eventClass;

            this.logger.warning("The specified event class '" + eventClass.getSimpleName() + "' does not extend org.bukkit.Event.");
        } catch(ClassNotFoundException | NullPointerException exception) {
            this.logger.warning("The specified event class '" + name + "' could not be found. Please verify the class package/name.");
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Attempt to find a {@link Method} within the
     * supplied {@link Event Class} provided. The method
     * is specified by its name and must return either an instance
     * of {@link Player} or is castable to that of a {@link Player}.
     *
     * @param eventClass - initial event class
     * @param name - method name
     * @return method
     */
    private Method findTargetMethod(Class<?> eventClass, String name) {
        try {
            Method method;

            // getMethod with no parameter types finds only public no-argument methods. The check
            // accepts Player or any supertype of it, such as Object, and execute then keeps only
            // results that really are a Player.
            if ((method = eventClass.getMethod(name)).getReturnType().isAssignableFrom(Player.class))
                return method;

            this.logger.warning("The specified target method '" + eventClass.getSimpleName() + "#" + name + "' return type is not castable to Player.");
        } catch (NoSuchMethodException exception) {
            this.logger.warning("The specified target method '" + name + "' in class '" + eventClass.getSimpleName() + " could not be found.");
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Register the supplied {@link EventCriteria}
     * with the {@link org.bukkit.plugin.PluginManager}.
     *
     * @param criteria - event criteria
     */
    private void registerListener(EventCriteria criteria) {
        // All event criteria share one listener instance, with the criteria itself as executor at
        // NORMAL priority. With ignoreCancelled set, Bukkit does not pass cancelled events to it.
        Bukkit.getPluginManager().registerEvent(
                criteria.getEventClass(),
                EventCriteriaListener.getInstance(),
                EventPriority.NORMAL,
                criteria,
                this.plugin,
                criteria.isIgnoreCancelled()
        );
    }

    /**
     * @see Criteria.Factory
     */
    @Override
    public Criteria newInstance(ConfigurationSection section) {
        // Delegates to create, so the result may be null.
        return this.create(section);
    }
}
