/*
 * Event carrying an auction item, the buying player and a price; the price and a forced flag,
 * false at construction, can be replaced through setters after the event is created.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.event.AuctionEvent;

import org.bukkit.entity.Player;

public class AuctionBuyEvent extends AuctionEvent {

	private boolean forceBuy;
	private long price;

	public AuctionBuyEvent(AuctionItem item, Player player, long price) {
		super(item, player);
		this.price = price;
		this.forceBuy = false;
	}

	public boolean isForced() {
		return forceBuy;
	}

	public void setForced(boolean forceSell) {
		this.forceBuy = forceSell;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

}
