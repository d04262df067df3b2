/*
 * Event for removing an auction item, carrying only the item and player handed to AuctionEvent.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.event.AuctionEvent;

import org.bukkit.entity.Player;

public class AuctionRemoveItemEvent extends AuctionEvent {

	public AuctionRemoveItemEvent(AuctionItem item, Player player) {
		super(item, player);
	}

}
