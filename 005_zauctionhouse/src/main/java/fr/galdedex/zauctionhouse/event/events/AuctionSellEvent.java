/*
 * Event for putting an item up for sale, with mutable state: the price given to the constructor, a
 * force-sell flag that starts false and a remove-item flag that starts true. Each of these values
 * is read and replaced through its own getter and setter pair.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.event.AuctionEvent;

import org.bukkit.entity.Player;

public class AuctionSellEvent extends AuctionEvent {

	private boolean forceSell = false;
	private boolean removeItem = true;
	private long price;

	public AuctionSellEvent(AuctionItem item, Player player, long price) {
		super(item, player);
		this.price = price;
	}

	public void setForceSell(boolean forceSell) {
		this.forceSell = forceSell;
	}

	public boolean isForceSell() {
		return forceSell;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getPrice() {
		return price;
	}

	public void setRemoveItem(boolean removeItem) {
		this.removeItem = removeItem;
	}

	public boolean isRemoveItem() {
		return removeItem;
	}

}
