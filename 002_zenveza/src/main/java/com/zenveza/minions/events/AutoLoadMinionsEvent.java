/*
 * Carries a File for listeners of a cancellable Bukkit event and hands it back unchanged. The code
 * that fires it can check isCancelled afterwards to decide whether to go on.
 */
package com.zenveza.minions.events;

import java.io.File;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AutoLoadMinionsEvent extends Event implements Cancellable {

    /**
     * Shared by every instance of this event type and returned by both getHandlers and the static
     * getHandlerList that Bukkit looks up.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private File userData;

    public AutoLoadMinionsEvent(File userData) {
        this.userData = userData;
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
     * Gets the data folder containing files storing Minion data
     * @return File data folder
     */
    public File getUserDataFolder() {
        return userData;
    }
}
