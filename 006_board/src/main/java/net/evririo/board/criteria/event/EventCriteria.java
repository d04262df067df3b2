package net.evririo.board.criteria.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import net.evririo.board.criteria.Criteria;
import net.evririo.board.placeholder.event.EventPlaceholders;
import net.evririo.board.user.KiteUser;
import net.evririo.board.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;

/**
 * Met for a limited time after the configured event fires for a player. It is also the executor
 * Bukkit calls for that event.
 */
public class EventCriteria implements Criteria, EventExecutor {

    /**
     * Static and shared by every event criteria, with one entry per player. A later trigger by
     * another criteria replaces the entry, so this one is no longer met.
     */
    private static final EventTracker TRACKER = new EventTracker();

    private final UserManager userManager;

    private final Class<? extends Event> eventClass;
    private final Method method;

    private final boolean ignoreCancelled;
    private final int staySeconds;

    public EventCriteria(UserManager userManager, Class<? extends Event> eventClass, Method method, boolean ignoreCancelled, int staySeconds) {
        this.userManager = userManager;
        this.eventClass = eventClass;
        this.method = method;
        this.ignoreCancelled = ignoreCancelled;
        this.staySeconds = staySeconds;
    }

    @Override
    public String getIdentifier() {
        return "EVENT";
    }

    @Override
    public boolean isMet(KiteUser user) {
        UUID uuid = user.getPlayer().getUniqueId();
        EventTracker.Entry entry;

        if ((entry = TRACKER.get(uuid)) == null) {
            return false;
        }

        // Identity check: only the criteria that last triggered for this player counts.
        if (entry.criteria != this) {
            return false;
        }

        // Met while the elapsed time is under the stay window, e.g. 5 seconds gives 5000 ms. The
        // entry stays in the tracker after that.
        if (entry.getElapsedMillis() < (this.getStaySeconds() * 1000)) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "Event Trigger (" + this.eventClass.getName() + ")";
    }

    @Override
    public void execute(Listener listener, Event event) {
        // Only an exact class match counts; events of any other class, subclasses included, are
        // ignored.
        if (event.getClass() != this.eventClass) {
            return;
        }

        try {
            Object object;

            // Attempt to invoke the specified target
            // method in order to obtain the returned
            // result, to then be cast to a Player.
            if ((object = this.method.invoke(event)) instanceof Player) {
                // Placeholders and the tracker entry are set before the user's groups are updated,
                // so the update already sees this criteria as met.
                this.trigger((Player) object, event);
            }

        } catch(IllegalAccessException | InvocationTargetException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Triggers the criteria to the specified {@link Player}
     * by the specified {@link Event}.
     *
     * @param player - target player
     * @param event - target event
     */
    private void trigger(Player player, Event event) {
        // Set the target event placeholders for the player
        EventPlaceholders.setEvent(player, event);

        // Trigger by put into tracker for x seconds
        TRACKER.put(player.getUniqueId(), this);

        // Update the user's groups
        this.userManager.getUser(player).updateGroups();
    }

    /**
     * Get the amount of seconds for which the criteria
     * shall be active within the {@link EventTracker}.
     *
     * @return seconds configured
     */
    public int getStaySeconds() {
        return this.staySeconds;
    }

    /**
     * Get the target {@link Event Class}.
     *
     * @return class
     */
    public Class<? extends Event> getEventClass() {
        return this.eventClass;
    }

    /**
     * Get the target {@link Method} to which this criteria executes.
     *
     * @return currently mapped target method
     */
    public Method getMethod() {
        return this.method;
    }

    /**
     * Get whether or not the target {@link Event}
     * shall ignore cancelled events.
     *
     * @return ignore cancelled
     */
    public boolean isIgnoreCancelled() {
        return this.ignoreCancelled;
    }
}
