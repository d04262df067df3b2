/*
 * Event for an auction item expiring, carrying the item, the player and an ItemType value, all
 * fixed at construction.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.event.AuctionEvent;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import org.bukkit.entity.Player;

public class AuctionItemExpireEvent extends AuctionEvent {

	private final ItemType type;

	public AuctionItemExpireEvent(AuctionItem item, Player player, ItemType type) {
		super(item, player);
		this.type = type;
	}

	public ItemType getType() {
		return type;
	}

}
