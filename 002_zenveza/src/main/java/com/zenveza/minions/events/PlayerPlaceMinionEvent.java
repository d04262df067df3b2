/*
 * Cancellable Bukkit event for a player placing a minion item, carrying the player, the item stack
 * and the target location. The values are stored as given and have no setters. A listener can
 * inspect them or cancel, but cannot change where or what is placed through this event.
 */
package com.zenveza.minions.events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerPlaceMinionEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Player player;
    /**
     * Holds the constructor's itemstack argument, and getMinionItem returns this same reference.
     */
    private ItemStack minion_item;
    private Location location;

    public PlayerPlaceMinionEvent(Player player, ItemStack itemstack, Location location) {
        this.player = player;
        this.minion_item = itemstack;
        this.location = location;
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
     * The Player who placed the block
     * @return Player
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Block item that was placed down
     * @return ItemStack
     */
    public ItemStack getMinionItem() {
        return minion_item;
    }

    /**
     * Location the Minion was placed at by the Player
     * @return Location
     */
    public Location getPlaceLocation() {
        return location;
    }
}
