package fr.galdedex.zauctionhouse.listener;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Receives the server events handed on by AdapterListener and the auction actions; each method
 * does nothing unless overridden.
 */
public abstract class ListenerAdapter extends ZUtils {

	protected void onConnect(PlayerJoinEvent event, Player player) {
	}

	protected void onQuit(PlayerQuitEvent event, Player player) {
	}

	protected void onInventoryClick(InventoryClickEvent event, Player player) {
	}

	protected void onInventoryClose(InventoryCloseEvent event, Player player) {
	}

	/**
	 * A listing was put on sale.
	 */
	public void onSell(AuctionItem item) {
	}

	/**
	 * A listing left the sale.
	 */
	public void onRemove(AuctionItem item) {
	}

	/**
	 * The plugin is stopping.
	 */
	public void onStop() {
	}

}
