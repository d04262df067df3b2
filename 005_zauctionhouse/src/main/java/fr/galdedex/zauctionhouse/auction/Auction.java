/*
 * Lists every operation on the three lists of entries: listings, expired items and bought items,
 * each entry being an AuctionItem whose player and time mark its owner and its deadline. The
 * plugin builds one implementation, the AuctionManager, in onEnable. The plugin calls initButtons
 * once, after the stored items are loaded, and calls the three update methods every second.
 * Conversion adds entries through addItem.
 */
package fr.galdedex.zauctionhouse.auction;

import fr.galdedex.zauctionhouse.category.Category;
import fr.galdedex.zauctionhouse.zcore.utils.Message;
import fr.galdedex.zauctionhouse.zcore.utils.enums.Sorting;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.ConfigButton;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The auction house: the listings, the expired items and the bought items, and every action on
 * them.
 */
public interface Auction {

	List<AuctionItem> getItems();

	List<AuctionItem> getExpiredItems();

	List<AuctionItem> getBuyingItems();

	void setItems(List<AuctionItem> items);

	void setBuyingItems(List<AuctionItem> buyingItems);

	void setExpiredItems(List<AuctionItem> expiredItems);

	int getMaxPage(List<AuctionItem> items);

	boolean canSell(Player player, long price);

	boolean isBlackList(String name);

	boolean isBlackList(List<String> lore);

	int getMaxSellPerPermission(Player player);

	boolean canSellMoreItem(Player player);

	void sellItem(ItemStack item, Player player, long price, Economy economy, int how);

	void buyItem(AuctionItem item, Player player);

	String getPrice(AuctionItem item);

	String getPrice(AuctionItem item, long price);

	void remove(AuctionItem item, Player player, boolean admin);

	void giveItem(AuctionItem item, Player player, ItemType type, boolean updateInventory);

	long getPriceWithTaxe(long price);

	boolean canBuy(Player player, AuctionItem item);

	boolean hasMoney(Economy economy, Player player, long price);

	/**
	 * ConvertManager adds each converted listing here with ItemType.STORAGE.
	 */
	void addItem(AuctionItem item, ItemType type);

	void remove(AuctionItem item, ItemType type);

	int getExpire(Player player);

	int getBuying(Player player);

	int getItem(Player player);

	List<AuctionItem> getExpiredItems(Player player);

	List<AuctionItem> getBuyingItems(Player player);

	List<AuctionItem> getItems(Player player);

	List<AuctionItem> getItems(Category category);

	boolean canSell(AuctionItem item);

	/**
	 * Called every second from onEnable, always in this order: updateItems, updateExpire,
	 * updateBuying.
	 */
	void updateItems();

	void updateExpire();

	void updateBuying();

	AuctionItem getByID(long id);

	AuctionItem getByUniqueID(long id);

	ItemType getType(long id);

	void sendMessage(Player player, String message, Message type);

	/**
	 * onEnable calls this once, after the storage has loaded its items.
	 */
	void initButtons();

	List<ConfigButton> getButtons();

	List<AuctionItem> getItemsFromSearch(String name);

	List<AuctionItem> getItems(Sorting sorting);

	Map<String, Sorting> getSort();

	Sorting getSort(Player player);

	Sorting getSort(String player);

	List<AuctionItem> getItemsSort(Player player);

	void setSort(Player player, Sorting sorting);

	List<AuctionItem> getItems(Category category, Player player);

	void removeAll(CommandSender sender, String player);

}
