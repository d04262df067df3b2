/*
 * Cancellable Bukkit event that carries a user, an optional group and an override flag; listeners
 * may cancel it through setCancelled.
 */
package net.evririo.board.event;

import java.util.Optional;

import net.evririo.board.group.Group;
import net.evririo.board.user.KiteUser;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GroupAssignEvent extends Event implements Cancellable {

    /**
     * Bukkit finds handlers through the static getHandlerList, so getHandlers returns this same
     * list.
     */
    private final static HandlerList HANDLERS = new HandlerList();

    private final Group group;
    private final KiteUser user;
    private final boolean override;
    private boolean cancelled;

    public GroupAssignEvent(Group group, KiteUser user, boolean override) {
        // Bukkit requires the async flag to match the firing thread, so an event built off the
        // main thread is marked asynchronous.
        super(!Bukkit.isPrimaryThread());
        this.group = group;
        this.user = user;
        this.override = override;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    /**
     * The group may be null, in which case callers get an empty Optional.
     */
    public Optional<Group> getGroup() {
        return Optional.ofNullable(group);
    }

    public KiteUser getUser() {
        return user;
    }

    public boolean isOverride() {
        return override;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
