package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The player's own listings; clicking one withdraws it from the sale into the items to retrieve, and
 * the button of Config.removeAllButton withdraws them all.
 */
public class InventoryItems extends AuctionInventory {

	@Override
	public boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args) {

		showItems(main, Lang.inventoryItems, main.getAuctionManager().getItems(player), Lang.itemRemoveLore, (item, event) -> {
			if (main.getAuctionManager().getByID(item.getId()) == null) {
				main.getInventoryManager().update(player);
				return;
			}
			main.getAuctionManager().remove(item, player, false);
		});
		addPageButtons(main, InventoryName.ITEMS);
		addBackButton(main);
		if (Config.removeAllButton)
			addItem(getBottom() + 6, createItem(Material.LAVA_BUCKET, Lang.buttonRemoveAll), event -> {
				main.getAuctionManager().removeAll(player, player.getName());
				main.getInventoryManager().update(player);
			});

		return true;
	}

}
