package fr.galdedex.zauctionhouse.zcore.utils.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.exceptions.InventoryAlreadyExistException;
import fr.galdedex.zauctionhouse.listener.ListenerAdapter;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Opens the registered menus and hands each its clicks. Every player has at most one open menu of
 * the plugin; its clicks are cancelled so no item can be taken out of it.
 */
public class InventoryManager extends ListenerAdapter {

	private final ZAuctionHouse main;
	private final Map<Integer, VInventory> inventories = new HashMap<>();
	private final Map<UUID, VInventory> playerInventories = new HashMap<>();

	public InventoryManager(ZAuctionHouse main) {
		this.main = main;
	}

	public void registerInventory(InventoryName name, VInventory inventory) throws InventoryAlreadyExistException {
		if (inventories.containsKey(name.getId()))
			throw new InventoryAlreadyExistException("Inventory with id " + name.getId() + " already exist !");
		inventories.put(name.getId(), inventory);
	}

	public void createInventory(InventoryName name, Player player, int page, Object... args) {
		this.createInventory(name.getId(), player, page, args);
	}

	public void createInventory(int id, Player player, int page, Object... args) {
		VInventory model = inventories.get(id);
		if (model == null) {
			Logger.info("Cannot find the inventory with the id " + id, Logger.LogType.ERROR);
			return;
		}
		VInventory inventory;
		try {
			inventory = model.newInstance(id);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			return;
		}
		inventory.prepare(player, page, args);
		if (!inventory.openInventory(main, player, page, args))
			return;
		// Registered before opening, so the close of the menu it replaces does not remove it.
		playerInventories.put(player.getUniqueId(), inventory);
		player.openInventory(inventory.getInventory());
	}

	/**
	 * Opens again the player's menu at the same page with the same arguments, to show a change.
	 */
	public void update(Player player) {
		VInventory inventory = playerInventories.get(player.getUniqueId());
		if (inventory != null)
			createInventory(inventory.getId(), player, inventory.getPage(), inventory.getArgs());
	}

	/**
	 * Opens again every open menu but the purchase confirmation, to show the listings and times as
	 * they are now.
	 */
	public void updateAll() {
		for (VInventory inventory : new ArrayList<>(playerInventories.values()))
			if (inventory.getId() != InventoryName.BUY_CONFIRM.getId())
				update(inventory.player);
	}

	/**
	 * Closes every menu of the plugin.
	 */
	public void close() {
		for (UUID uuid : new ArrayList<>(playerInventories.keySet())) {
			VInventory inventory = playerInventories.remove(uuid);
			if (inventory != null && inventory.player != null)
				inventory.player.closeInventory();
		}
	}

	public VInventory getInventory(Player player) {
		return playerInventories.get(player.getUniqueId());
	}

	@Override
	protected void onInventoryClick(InventoryClickEvent event, Player player) {
		VInventory inventory = playerInventories.get(player.getUniqueId());
		if (inventory == null || event.getInventory() != inventory.getInventory())
			return;
		event.setCancelled(true);
		if (event.getRawSlot() >= 0 && event.getRawSlot() < inventory.getInventory().getSize())
			inventory.onClick(event);
	}

	@Override
	protected void onQuit(PlayerQuitEvent event, Player player) {
		playerInventories.remove(player.getUniqueId());
	}

	@Override
	protected void onInventoryClose(InventoryCloseEvent event, Player player) {
		VInventory inventory = playerInventories.get(player.getUniqueId());
		if (inventory == null || event.getInventory() != inventory.getInventory())
			return;
		playerInventories.remove(player.getUniqueId());
		inventory.onClose(main, player);
	}

}
