/*
 * Lets listeners stop a sell wand use before any pricing or selling, and carries only the player
 * and the wand. A listener cancels it with setCancelled(true); the flag starts false and this
 * class never resets it.
 */
package dev.eldetro.dsw.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** Called when a player uses a sell wand on a container, before anything is sold. */
public class DeluxeSellwandPreSellEvent extends Event implements Cancellable {

    /**
     * One list for all instances, returned by both getHandlers and the static getHandlerList, as
     * Bukkit requires.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final ItemStack sellwand;
    private boolean cancelled;

    public DeluxeSellwandPreSellEvent(Player player, ItemStack sellwand) {
        this.player = player;
        this.sellwand = sellwand;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getSellwand() {
        return sellwand;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
