package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Asks to confirm the purchase of the listing given as the first argument. While it is open the
 * listing is marked as being bought, which hides it from the sorted listings. A buyer who cannot
 * pay sees the message of Lang.noMoney in place of the confirm button (Config.useNoMoneyItem).
 */
public class InventoryBuyConfirm extends AuctionInventory {

	private AuctionItem item;

	@Override
	public boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args) {

		this.item = (AuctionItem) args[0];
		if (!isOnSale(main) || item.isAlreadyBuying()) {
			message(player, Lang.itemNoLongerOnSale);
			return false;
		}
		item.setAlreadyBuying(true);

		createInventory(Lang.inventoryConfirm, 27);
		addItem(13, createItem(item, Lang.itemLore), null);
		boolean money = !Config.useNoMoneyItem || main.getAuctionManager().hasMoney(item.getEconomy(), player, item.getPrice());
		addItem(11, money ? createItem(Material.LIME_STAINED_GLASS_PANE, Lang.buttonConfirm) : createItem(Material.BARRIER, Lang.noMoney), event -> {
			if (!isOnSale(main)) {
				message(player, Lang.itemNoLongerOnSale);
				return;
			}
			item.setAlreadyBuying(false);
			main.getAuctionManager().buyItem(item, player);
		});
		addItem(15, createItem(Material.RED_STAINED_GLASS_PANE, Lang.buttonCancel), event -> {
			item.setAlreadyBuying(false);
			main.getInventoryManager().createInventory(InventoryName.DEFAULT, player, 1);
		});

		return true;
	}

	/**
	 * True while the listing is stored and may still be bought.
	 */
	private boolean isOnSale(ZAuctionHouse main) {
		return main.getAuctionManager().getByID(item.getId()) != null && item.isCanBuy();
	}

	@Override
	public void onClose(ZAuctionHouse main, Player player) {
		item.setAlreadyBuying(false);
	}

}
