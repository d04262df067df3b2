/*
 * Registered once as a Bukkit listener, it forwards join, quit, inventory click and inventory
 * close events to each adapter of the plugin. Adapters are called in the order they were added,
 * and the live list is read on each event.
 */
package fr.galdedex.zauctionhouse.listener;

import fr.galdedex.zauctionhouse.zcore.ZPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Hands the server events to every listener adapter of the plugin.
 */
public class AdapterListener implements Listener {

	private final ZPlugin plugin;

	public AdapterListener(ZPlugin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onConnect(PlayerJoinEvent event) {
		plugin.getListenerAdapters().forEach(adapter -> adapter.onConnect(event, event.getPlayer()));
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		plugin.getListenerAdapters().forEach(adapter -> adapter.onQuit(event, event.getPlayer()));
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		// getWhoClicked gives a HumanEntity; a click by anything other than a Player reaches no
		// adapter.
		if (event.getWhoClicked() instanceof Player)
			plugin.getListenerAdapters().forEach(adapter -> adapter.onInventoryClick(event, (Player) event.getWhoClicked()));
	}

	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		// The same check applies to the entity closing the inventory.
		if (event.getPlayer() instanceof Player)
			plugin.getListenerAdapters().forEach(adapter -> adapter.onInventoryClose(event, (Player) event.getPlayer()));
	}

}
