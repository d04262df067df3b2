package fr.galdedex.zauctionhouse.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.builder.TimerBuilder;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.VInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A menu of Config.inventorySize slots listing auction items page by page, with a bottom row of
 * buttons.
 */
public abstract class AuctionInventory extends VInventory {

	protected int maxPage;

	protected int getBottom() {
		return Config.inventorySize - 9;
	}

	/**
	 * Creates the menu and shows the items of the current page; a page out of range shows the
	 * nearest one.
	 */
	protected void showItems(ZAuctionHouse main, String name, List<AuctionItem> items, List<String> lore, BiConsumer<AuctionItem, InventoryClickEvent> click) {
		this.maxPage = main.getAuctionManager().getMaxPage(items);
		if (page > maxPage)
			page = maxPage;
		if (page < 1)
			page = 1;
		createInventory(name.replace("%page%", String.valueOf(page)).replace("%maxPage%", String.valueOf(maxPage)), Config.inventorySize);
		int perPage = getBottom();
		int start = (page - 1) * perPage;
		for (int index = start; index < items.size() && index < start + perPage; index++) {
			AuctionItem item = items.get(index);
			addItem(index - start, createItem(item, lore), event -> click.accept(item, event));
		}
	}

	protected ItemStack createItem(AuctionItem item, List<String> lore) {
		ItemStack itemStack = item.getItemStack().clone();
		List<String> lines = new ArrayList<>();
		if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore())
			lines.addAll(itemStack.getItemMeta().getLore());
		lines.addAll(lore.stream()
				.map(line -> line.replace("%seller%", item.getPlayer()).replace("%price%", item.betterPrice())
						.replace("%currency%", item.getEconomy().toCurrency())
						.replace("%time%", TimerBuilder.getStringTime(item.getRemainingSeconds())))
				.collect(Collectors.toList()));
		return createItem(itemStack, null, lines);
	}

	/**
	 * Previous and next page buttons, shown only when there is such a page.
	 */
	protected void addPageButtons(ZAuctionHouse main, InventoryName name) {
		if (page > 1)
			addItem(getBottom(), createItem(Material.ARROW, Lang.buttonPrevious),
					event -> main.getInventoryManager().createInventory(name, player, page - 1, args));
		if (page < maxPage)
			addItem(getBottom() + 8, createItem(Material.ARROW, Lang.buttonNext),
					event -> main.getInventoryManager().createInventory(name, player, page + 1, args));
	}

	protected void addBackButton(ZAuctionHouse main) {
		addItem(getBottom() + 4, createItem(Material.BARRIER, Lang.buttonBack),
				event -> main.getInventoryManager().createInventory(InventoryName.DEFAULT, player, 1));
	}

	/**
	 * Clicking a listing of another player opens the purchase confirmation; a shift click by a
	 * player holding the admin permission withdraws it.
	 */
	protected void clickListing(ZAuctionHouse main, AuctionItem item, InventoryClickEvent event) {
		if (main.getAuctionManager().getByID(item.getId()) == null) {
			message(player, Lang.itemNoLongerOnSale);
			main.getInventoryManager().update(player);
			return;
		}
		if (event.isShiftClick() && player.hasPermission(Config.permissionAdminRemove)) {
			main.getAuctionManager().remove(item, player, true);
			return;
		}
		if (item.getPlayer().equals(player.getName()))
			return;
		main.getInventoryManager().createInventory(InventoryName.BUY_CONFIRM, player, 1, item);
	}

}
