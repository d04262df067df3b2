/*
 * Reports a sale made with a sell wand before the money is paid: who sold, the money, how many
 * items and which wand, all fixed when the event is built. Listeners can cancel it, and the cancel
 * flag is the only field that changes after construction.
 */
package dev.eldetro.dsw.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** Called when a sell wand has sold a container's contents, before the money is paid. */
public class DeluxeSellwandSellEvent extends Event implements Cancellable {

    /**
     * Each event class keeps its own static list. If this one were shared with the inspect event,
     * the listeners of the two events would be mixed.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    /**
     * Boxed Double; getMoney returns it as stored, so a null given to the constructor comes back
     * as null.
     */
    private final Double money;
    private final int itemAmount;
    private final ItemStack sellwand;
    private boolean cancelled;

    public DeluxeSellwandSellEvent(Player player, Double money, int itemAmount, ItemStack sellwand) {
        this.player = player;
        this.money = money;
        this.itemAmount = itemAmount;
        this.sellwand = sellwand;
    }

    public Player getPlayer() {
        return player;
    }

    public Double getMoney() {
        return money;
    }

    public int getItemAmount() {
        return itemAmount;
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
