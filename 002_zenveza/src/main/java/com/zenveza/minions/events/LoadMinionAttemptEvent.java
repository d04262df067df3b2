/*
 * Cancellable Bukkit event describing an attempt to load a minion. It holds the type name, its
 * item, a location, a path and a data string, plus either a Player or a UUID. Unlike the other
 * events here, it passes an async flag to the Event constructor, so it can be declared for firing
 * from a thread other than the main server thread. The two constructors differ only in the owner
 * field, and the one not given stays null.
 */
package com.zenveza.minions.events;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class LoadMinionAttemptEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Player player;
    private UUID uuid;
    private ItemStack minion_item;
    private String minionType;
    private Location location;
    private String path;
    private String data;
    /**
     * Passed through unchanged to shouldMove; nothing in this class reads it.
     */
    private boolean move;

    public LoadMinionAttemptEvent(Player player, String minionType, ItemStack minionItem, Location location, String path, String data, boolean move, boolean async) {
        // Bukkit checks this flag when the event is fired: true means it is expected to be called
        // off the main server thread, false means on it.
        super(async);
        this.player = player;
        this.minion_item = minionItem;
        this.minionType = minionType;
        this.location = location;
        this.path = path;
        this.data = data;
        this.move = move;
    }

    public LoadMinionAttemptEvent(UUID uuid, String minionType, ItemStack minionItem, Location location, String path, String data, boolean move, boolean async) {
        // The same async rule applies here, and getPlayer returns null for events built through
        // this constructor.
        super(async);
        this.uuid = uuid;
        this.minion_item = minionItem;
        this.minionType = minionType;
        this.location = location;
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
     * The Player who placed the block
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
