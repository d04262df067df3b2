/*
 * Shows a list of search results through the shared paging, with clicks handled as in the main
 * menu.
 */
package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * The listings found by a search, given as the first argument.
 */
public class InventorySearch extends AuctionInventory {

	@SuppressWarnings("unchecked")
	@Override
	public boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args) {

		// Unchecked cast: args[0] must be the result list. addPageButtons passes args on, so the
		// other pages reuse the same list.
		List<AuctionItem> items = (List<AuctionItem>) args[0];
		showItems(main, Lang.inventorySearch, items, Lang.itemLore, (item, event) -> clickListing(main, item, event));
		addPageButtons(main, InventoryName.SEARCH);
		addBackButton(main);

		return true;
	}

}
