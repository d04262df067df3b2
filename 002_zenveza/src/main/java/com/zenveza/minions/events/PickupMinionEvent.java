/*
 * Cancellable Bukkit event for a player picking up a Minion. It holds the player, the Minion and a
 * location, all set once in the constructor. Listeners can read these values and set the cancel
 * flag, and the code that fires the event reads isCancelled afterwards.
 */
package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PickupMinionEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Player player;
    private Location location;
    private Minion minion;

    /**
     * The argument order differs from the field order: the location is the third parameter, after
     * the Minion.
     */
    public PickupMinionEvent(Player player, Minion minion, Location location) {
        this.player = player;
        this.location = location;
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
     * The Player picking up the Minion
     * @return Player
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Minion that will be picked up
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }

    /**
     * Location minion was placed at
     * @return Location
     */
    public Location getLocation() {
        return location;
    }
}
