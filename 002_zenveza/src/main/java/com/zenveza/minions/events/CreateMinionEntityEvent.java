/*
 * Bundles the inputs for creating a minion entity into a cancellable Bukkit event. The three
 * constructors fill different subsets of fields. One takes a placing player with an item and a
 * location, and the other two take a Player or a UUID with a path and a data string. Any field a
 * constructor does not set stays null, so listeners must know which getters apply to the event
 * they receive. Apart from the cancel flag, nothing here changes after construction.
 */
package com.zenveza.minions.events;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class CreateMinionEntityEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Player player;
    /**
     * Set only by the UUID constructor, so it is null whenever the event was built from a Player.
     */
    private UUID uuid;
    private ItemStack minion_item;
    private String minionType;
    private Location location;
    private String path;
    private String data;
    private boolean move;

    /**
     * Placement form: path, data and uuid remain null, so getPath, getData and getUUID return null
     * for events built this way.
     */
    public CreateMinionEntityEvent(Player player, String minionType, ItemStack minionItem, Location location, boolean move) {
        this.player = player;
        this.minion_item = minionItem;
        this.minionType = minionType;
        this.location = location;
        this.move = move;
    }

    /**
     * Player-with-data form: minion_item, location and uuid stay null.
     */
    public CreateMinionEntityEvent(Player player, String minionType, String path, String data, boolean move) {
        this.player = player;
        this.minionType = minionType;
        this.path = path;
        this.data = data;
        this.move = move;
    }

    /**
     * UUID form: getPlayer, getMinionItem and getPlaceLocation all return null for events built
     * this way.
     */
    public CreateMinionEntityEvent(UUID uuid, String minionType, String path, String data, boolean move) {
        this.uuid = uuid;
        this.minionType = minionType;
        this.path = path;
        this.data = data;
        this.move = move;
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
     * The Player who placed the block or from which data was loaded
     * @return Player
     */
    public Player getPlayer() {
        return player;
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Block item minion was based off
     * @return ItemStack
     */
    public ItemStack getMinionItem() {
        return minion_item;
    }

    /**
     * @return String of parsed minion type name
     */
    public String getMinionType() {
        return minionType;
    }

    /**
     * @return Location minion was placed at
     */
    public Location getPlaceLocation() {
        return location;
    }

    public String getPath() {
        return path;
    }

    public String getData() {
        return data;
    }

    public boolean shouldMove() {
        return move;
    }
}
