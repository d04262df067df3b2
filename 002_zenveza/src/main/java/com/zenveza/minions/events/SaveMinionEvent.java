package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * The only event here with a writable payload besides the cancel flag. The caller must read
 * getDataString after firing to pick up changes made by listeners.
 */
public class SaveMinionEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Minion minion;
    private String data;

    public SaveMinionEvent(Minion minion, String data) {
        this.minion = minion;
        this.data = data;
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
     * The minion to be saved.
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }

    /**
     * The String that will be saved. If this string is changed,
     * the minion will save the updated data string (minion location, type, data)
     */
    public String getDataString() {
        return data;
    }

    /**
     * Replaces the string to be saved; a null value is stored without a check.
     */
    public void setDataString(String data) {
        this.data = data;
    }
}
