/*
 * Keeps auction items in three static lists shared by every instance: STORAGE items, BUY items,
 * and every other type as expired. addItem and removeItem route by the same three-way test on
 * ItemType. loadItem passes the list objects themselves to the auction manager, so the manager and
 * this storage then hold the same lists. saveItems and save both persist the singleton i under the
 * name items.
 */
package fr.galdedex.zauctionhouse.storage.storages;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.storage.StorageHelper;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Persist;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Saveable;

import java.util.ArrayList;
import java.util.List;

public class JsonStorage implements StorageHelper, Saveable {

	private static List<AuctionItem> items = new ArrayList<>();
	private static List<AuctionItem> buyingItems = new ArrayList<>();
	private static List<AuctionItem> expiredItems = new ArrayList<>();

	@Override
	public void addItem(ZPlugin plugin, AuctionItem data, ItemType type) {

		// With Config.debugMode set, the list sizes are printed before and after the add so the
		// target bucket can be checked.
		if (Config.debugMode) System.out.println("J'ajoute l'item -> " + data + " --> " + type);

		if (Config.debugMode) System.out.println("items (" + items.size() + ") - buying (" + buyingItems.size() + ") - expiredItems (" + expiredItems.size() + ")");

		// Any type that is neither STORAGE nor BUY goes to expiredItems.
		if (type.equals(ItemType.STORAGE))
			items.add(data);
		else if (type.equals(ItemType.BUY))
			buyingItems.add(data);
		else
			expiredItems.add(data);

		if (Config.debugMode) System.out.println("APRES items (" + items.size() + ") - buying (" + buyingItems.size() + ") - expiredItems (" + expiredItems.size() + ")");
	}

	public final String USER = "0000";

	@Override
	public void saveItems(ZPlugin plugin, List<AuctionItem> items, ItemType type) {
		// Writes the whole singleton regardless of which list or type was passed.
		this.save(plugin.getPersist());
	}

	@Override
	public void loadItem() {
		ZAuctionHouse.i.getAuctionManager().setItems(items);
		ZAuctionHouse.i.getAuctionManager().setBuyingItems(buyingItems);
		ZAuctionHouse.i.getAuctionManager().setExpiredItems(expiredItems);
	}

	@Override
	public void removeItem(ZPlugin plugin, AuctionItem data, ItemType type) {

		// List.remove uses AuctionItem.equals and drops only the first match; an item not present
		// leaves the lists unchanged.
		if (type.equals(ItemType.STORAGE))
			items.remove(data);
		else if (type.equals(ItemType.BUY))
			buyingItems.remove(data);
		else
			expiredItems.remove(data);
	}

	public static transient JsonStorage i = new JsonStorage();

	@Override
	public void save(Persist persist) {
		persist.save(i, "items");
	}

	@Override
	public void load(Persist persist) {
		persist.loadOrSaveDefault(i, JsonStorage.class, "items");
	}

}
