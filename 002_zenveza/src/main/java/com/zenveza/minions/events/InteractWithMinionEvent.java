/*
 * Cancellable Bukkit event holding a player's interaction with a Minion: the player, the Minion,
 * the location and the item used. All four values are fixed at construction and returned as given.
 * Listeners can only flip the cancel flag, which the firing code reads through isCancelled.
 */
package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class InteractWithMinionEvent extends Event implements Cancellable {

    /**
     * One static list for the whole event class, returned by both getHandlers and the static
     * getHandlerList that Bukkit requires for registering listeners.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Player player;
    private Location location;
    private Minion minion;
    private ItemStack interactionItem;

    public InteractWithMinionEvent(Player player, Minion minion, Location location, ItemStack interactItem) {
        this.player = player;
        this.location = location;
        this.minion = minion;
        this.interactionItem = interactItem;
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
     * The Player interacting with the Minion
     * @return Player
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Minion involved in interaction
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }

    /**
     * The location interacted with
     * @return Location
     */
    public Location getLocation() {
        return location;
    }

    public ItemStack getInteractionItem() {
        return interactionItem;
    }
}
