/*
 * Builds the main menu. It fetches the listings in the player's sorting, or only those of one
 * category, and drops the player's own when Config.showOwnItem is off. It then lays out the page
 * through AuctionInventory and adds the bottom buttons. Every button reopens this menu or another
 * one through the inventory manager rather than changing the open one.
 */
package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.Auction;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.category.Category;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.enums.Sorting;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The main menu: the listings in the player's sorting, optionally of one category (the first
 * argument), with the paging, sorting and category buttons and the ways to the player's own
 * listings and to the items to retrieve.
 */
public class InventoryDefault extends AuctionInventory {

	@Override
	public boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args) {

		Auction auction = main.getAuctionManager();
		// args[0] must be a Category when present; the category button passes the next one, and no
		// argument means every category.
		Category category = args.length > 0 ? (Category) args[0] : null;
		List<AuctionItem> items = category == null ? auction.getItemsSort(player) : auction.getItems(category, player);
		// Filtering happens before showItems, so the page count covers only the listings that are
		// left.
		if (!Config.showOwnItem)
			items = items.stream().filter(item -> !item.match(player)).collect(Collectors.toList());

		showItems(main, Lang.inventoryDefault, items, Lang.itemLore, (item, event) -> clickListing(main, item, event));
		addPageButtons(main, InventoryName.DEFAULT);

		// Read once; the sorting button stores sorting.next() and reopens page 1 with the same
		// args, so the chosen category stays.
		Sorting sorting = auction.getSort(player);
		addItem(getBottom() + 2, createItem(Material.HOPPER, Lang.buttonSorting.replace("%sorting%", getName(sorting))), event -> {
			auction.setSort(player, sorting.next());
			main.getInventoryManager().createInventory(InventoryName.DEFAULT, player, 1, args);
		});

		if (Config.useCategory)
			addItem(getBottom() + 3, createItem(Material.CHEST, Lang.buttonCategory.replace("%category%", category == null ? Lang.categoryAll : category.getName())), event -> {
				// Cycles All, then each Category in declaration order, then back to All: with
				// three constants A, B and C, the clicks go All, A, B, C, All.
				Category next = category == null ? Category.values()[0]
						: category.ordinal() + 1 < Category.values().length ? Category.values()[category.ordinal() + 1] : null;
				if (next == null)
					main.getInventoryManager().createInventory(InventoryName.DEFAULT, player, 1);
				else
					main.getInventoryManager().createInventory(InventoryName.DEFAULT, player, 1, next);
			});

		addItem(getBottom() + 5, createItem(Material.DIAMOND, Lang.buttonItems.replace("%amount%", String.valueOf(auction.getItem(player)))),
				event -> main.getInventoryManager().createInventory(InventoryName.ITEMS, player, 1));
		// Counts expired and bought items together, the two lists the expire menu shows.
		addItem(getBottom() + 6, createItem(Material.ENDER_CHEST, Lang.buttonExpire.replace("%amount%", String.valueOf(auction.getExpire(player) + auction.getBuying(player)))),
				event -> main.getInventoryManager().createInventory(InventoryName.EXPIRE, player, 1));

		auction.getButtons().forEach(button -> addItem(button.getSlot(), button.getItemStack(), null));

		return true;
	}

	/**
	 * Any Sorting constant not named here falls to the decreasing date label.
	 */
	private String getName(Sorting sorting) {
		switch (sorting) {
		case ASCENDING_PRICE:
			return Lang.sortAscendingPrice;
		case DECRASING_PRICE:
			return Lang.sortDecreasingPrice;
		case ASCENDING_DATE:
			return Lang.sortAscendingDate;
		default:
			return Lang.sortDecreasingDate;
		}
	}

}
