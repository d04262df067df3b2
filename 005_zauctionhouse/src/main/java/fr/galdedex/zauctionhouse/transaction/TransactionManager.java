/*
 * Records auction purchases as TransactionObject entries and shows a player's history page by
 * page. onBuy turns each AuctionBuyEvent into addTransaction, which encodes the ItemStack and
 * appends the entry to a static list guarded by the class lock. showhistorical filters that list
 * on a Bukkit async task and prints up to 10 entries per page. Each printed entry registers its
 * encoded item under a fresh UUID in the items map, which getItem later resolves.
 */
package fr.galdedex.zauctionhouse.transaction;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.event.events.AuctionBuyEvent;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.utils.Pagination;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Persist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;

public class TransactionManager extends ZUtils implements Transaction {

	private static List<TransactionObject> transactions = new ArrayList<TransactionObject>();
	/**
	 * Synchronized because storeItem is reached from the async history task.
	 */
	private transient Map<UUID, String> items = Collections.synchronizedMap(new HashMap<UUID, String>());

	@Override
	public void save(Persist persist) {
		persist.save(this, "transactions");
	}

	@Override
	public void load(Persist persist) {
		persist.loadOrSaveDefault(this, TransactionManager.class, "transactions");
	}

	@EventHandler
	public void onBuy(AuctionBuyEvent event) {
		AuctionItem auctionItem = event.getItem();
		this.addTransaction(event.getPlayer(), auctionItem.getPlayer(), auctionItem.getPrice(),
				auctionItem.getItemStack(), auctionItem);
	}

	@Override
	public void addTransaction(Player buyer, String seller, long price, ItemStack itemStack, AuctionItem auctionItem) {
		TransactionObject object = new TransactionObject(buyer.getName(), seller, encode(itemStack), price,
				auctionItem.getEconomy());
		// The same class-level lock guards the stream in showhistorical, so appends from the event
		// thread cannot interleave with the filter.
		synchronized (TransactionManager.class) {
			transactions.add(object);
		}
	}

	@Override
	public void showhistorical(Player sender, String player, int page, TransactionType type) {

		message(sender, Lang.transactionSearch);

		// Runs 15 ticks later off the main thread, so the search message is sent first, from the
		// caller's thread.
		Bukkit.getScheduler().runTaskLaterAsynchronously(ZPlugin.z(), () -> {

			List<TransactionObject> transactionFound;
			synchronized (TransactionManager.class) {
				transactionFound = transactions.stream()
						.filter(transaction -> transaction.isTransactionOf(player, type)).collect(Collectors.toList());
			}

			message(sender,
					Lang.transactionFound.replace("%transaction%", String.valueOf(transactionFound.size())));

			// An empty result stops after the count message, so getMaxPage and the pagination
			// never receive an empty list.
			if (transactionFound.size() == 0){
				return;
			}

			int maxPage = getMaxPage(transactionFound, 10);
			// Clamps the page: if getMaxPage reports 3, page 7 becomes 3 and page -2 becomes 1,
			// while page 0 passes through unchanged.
			int currentPage = page < 0 ? 1 : page > maxPage ? maxPage : page;

			Pagination<TransactionObject> pagination = new Pagination<TransactionObject>();
			pagination.paginate(transactionFound, 10, currentPage)
					.forEach(transaction -> transaction.message(sender, this));

		}, 15L);

	}

	@Override
	public UUID storeItem(String item) {
		// Each call makes a new random UUID, so showing the same transaction twice registers two
		// entries for the same item string.
		UUID uuid = UUID.randomUUID();
		items.put(uuid, item);
		return uuid;
	}

	@Override
	public String getItem(UUID uuid) {
		// Returns null for any UUID never stored.
		return items.getOrDefault(uuid, null);
	}

}
