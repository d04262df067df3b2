package com.zenveza.minions.events;

import com.zenveza.objects.Minion;
import com.zenveza.objects.MinionInventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Wraps a click in a minion's menu, carrying both the plugin's MinionInventory and the Bukkit
 * Inventory behind it. All values are fixed at construction; only the cancelled flag can change.
 */
public class MinionInventoryClickEvent extends Event implements Cancellable {

    /**
     * Static so Bukkit finds listeners through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Minion minion;
    private Inventory inventory;
    private MinionInventory minionInv;
    private int slot;
    private ItemStack item;
    private Player player;
    private ClickType clicktype;

    /**
     * slot is stored without a range check, so it may fall outside the inventory's size. The
     * clicked item is kept by reference, so edits to it change the stack the caller holds.
     */
    public MinionInventoryClickEvent(Minion minion, MinionInventory minionInv, Inventory inventory, int slot, ItemStack item, Player player, ClickType clicktype) {
        this.minion = minion;
        this.minionInv = minionInv;
        this.inventory = inventory;
        this.slot = slot;
        this.item = item;
        this.player = player;
        this.clicktype = clicktype;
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
     * Minion receiving the Inventory click event
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }

    /**
     * Inventory being interacted with
     * @return MinionInventory
     */
    public MinionInventory getMinionInventory() {
        return minionInv;
    }

    /**
     * Bukkit Inventory being interacted with
     * @return Bukkit Inventory
     */
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The slot being clicked
     * @return int slot
     */
    public int getClickedSlot() {
        return slot;
    }

    /**
     * The item being clicked
     * @return ItemStack
     */
    public ItemStack getClickedItemStack() {
        return this.item;
    }

    /**
     * Player who caused the Inventory click
     * @return Player
     */
    public Player getWhoClicked() {
        return player;
    }

    /**
     * What kind of click event was initiated
     * @return ClickType
     */
    public ClickType getClickType() {
        return clicktype;
    }
}
