/*
 * Lists the player's expired listings followed by the items they bought, and on a click hands the
 * item back through the auction manager.
 */
package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * The player's expired listings and bought items; clicking one gives it back.
 */
public class InventoryExpire extends AuctionInventory {

	@Override
	public boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args) {

		// A new list, so adding the bought items leaves the list returned by the manager
		// untouched.
		List<AuctionItem> items = new ArrayList<>(main.getAuctionManager().getExpiredItems(player));
		items.addAll(main.getAuctionManager().getBuyingItems(player));
		showItems(main, Lang.inventoryExpire, items, Lang.itemExpireLore, (item, event) -> {
			ItemType type = main.getAuctionManager().getType(item.getId());
			// A listing gone from the manager or of type STORAGE is not given; the menu is only
			// refreshed.
			if (main.getAuctionManager().getByUniqueID(item.getId()) == null || type == ItemType.STORAGE) {
				main.getInventoryManager().update(player);
				return;
			}
			main.getAuctionManager().giveItem(item, player, type, true);
		});
		addPageButtons(main, InventoryName.EXPIRE);
		addBackButton(main);

		return true;
	}

}
