package fr.galdedex.zauctionhouse.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of the events through which another plugin runs the CUSTOM economy.
 */
public abstract class EconomyEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
