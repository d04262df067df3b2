/*
 * Event for retrieving an auction item, carrying the item, the player and a flag marking an admin
 * retrieval, all fixed at construction.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.event.AuctionEvent;

import org.bukkit.entity.Player;

public class AuctionRetrieveEvent extends AuctionEvent {

	private final boolean isAdmin;

	public AuctionRetrieveEvent(AuctionItem item, Player player, boolean admin) {
		super(item, player);
		this.isAdmin = admin;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

}
