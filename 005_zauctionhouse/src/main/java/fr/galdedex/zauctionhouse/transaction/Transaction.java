package fr.galdedex.zauctionhouse.transaction;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Saveable;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public interface Transaction extends Saveable, Listener {

	/**
	 * Add a transaction
	 * 
	 * @param buyer
	 * @param seller
	 * @param price
	 * @param itemStack
	 */
	void addTransaction(Player buyer, String seller, long price, ItemStack itemStack, AuctionItem auctionItem);

	/**
	 * Show historical
	 *
	 * @param sender
	 * @param player
	 * @param page
	 * @param type
	 */
	void showhistorical(Player sender, String player, int page, TransactionType type);

	/**
	 * Keeps an encoded item under a fresh random UUID so a chat click can later refer to it, and
	 * getItem reads it back.
	 */
	UUID storeItem(String item);

	String getItem(UUID uuid);

}
