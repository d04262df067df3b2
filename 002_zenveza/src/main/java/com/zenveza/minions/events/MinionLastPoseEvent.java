package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a minion reaches the last pose of its movement. Per the getter comment, cancelling
 * leaves the minion stopped in that pose. It starts not cancelled.
 */
public class MinionLastPoseEvent extends Event implements Cancellable {

    /**
     * Shared by all instances and reached through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Minion minion;

    public MinionLastPoseEvent(Minion minion) {
        this.minion = minion;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    /**
     * Minion in the last pose of its movement.
     * Cancelling this event will result in the Minion
     * stopping in its last pose
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }
}
