package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Asks to confirm the purchase of the listing given as the first argument. While it is open the
 * listing is marked as being bought, which hides it from the sorted listings.
 */
public class InventoryBuyConfirm extends AuctionInventory {

	private AuctionItem item;

	@Override
	public boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args) {

		this.item = (AuctionItem) args[0];
		if (main.getAuctionManager().getByID(item.getId()) == null || !item.isCanBuy() || item.isAlreadyBuying()) {
			message(player, Lang.itemNoLongerOnSale);
			return false;
		}
		item.setAlreadyBuying(true);

		createInventory(Lang.inventoryConfirm, 27);
		addItem(13, createItem(item, Lang.itemLore), null);
		addItem(11, createItem(Material.LIME_STAINED_GLASS_PANE, Lang.buttonConfirm), event -> {
			item.setAlreadyBuying(false);
			main.getAuctionManager().buyItem(item, player);
		});
		addItem(15, createItem(Material.RED_STAINED_GLASS_PANE, Lang.buttonCancel), event -> {
			item.setAlreadyBuying(false);
			main.getInventoryManager().createInventory(InventoryName.DEFAULT, player, 1);
		});

		return true;
	}

	@Override
	public void onClose(ZAuctionHouse main, Player player) {
		item.setAlreadyBuying(false);
	}

}
