/*
 * Carries the item and the acting player for the auction events, plus a cancel flag that listeners
 * set to stop the action. getHandlers and getHandlerList return the same static list, which is the
 * per-class list Bukkit expects for registering listeners.
 */
package fr.galdedex.zauctionhouse.event;

import fr.galdedex.zauctionhouse.auction.AuctionItem;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of the auction events: the item and the player acting on it; a cancelled event stops the
 * action.
 */
public abstract class AuctionEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private final AuctionItem item;
	private final Player player;
	/**
	 * Starts false, so an event goes ahead unless a listener cancels it.
	 */
	private boolean cancelled;

	public AuctionEvent(AuctionItem item, Player player) {
		this.item = item;
		this.player = player;
	}

	public AuctionItem getItem() {
		return item;
	}

	public Player getPlayer() {
		return player;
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
