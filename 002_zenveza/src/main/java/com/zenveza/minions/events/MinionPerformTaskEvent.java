/*
 * Cancellable Bukkit event that wraps a single Minion. The firing code can read isCancelled after
 * dispatch to decide whether the task goes ahead.
 */
package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MinionPerformTaskEvent extends Event implements Cancellable {

    /**
     * Static so every instance shares one listener list, as Bukkit requires alongside the static
     * getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Minion minion;

    public MinionPerformTaskEvent(Minion minion) {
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
     * Minion that is performing the task
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }
}
