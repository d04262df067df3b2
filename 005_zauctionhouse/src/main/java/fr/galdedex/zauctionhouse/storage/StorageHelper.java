/*
 * Item storage contract used by StorageManager: add and remove single auction items per ItemType,
 * save a list, and loadItem to hand stored items back.
 */
package fr.galdedex.zauctionhouse.storage;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import java.util.List;

public interface StorageHelper {

	void addItem(ZPlugin plugin, AuctionItem data, ItemType type);

	void saveItems(ZPlugin plugin, List<AuctionItem> items, ItemType type);

	void loadItem();

	void removeItem(ZPlugin plugin, AuctionItem data, ItemType type);

	public final String USER = "0000";

}
