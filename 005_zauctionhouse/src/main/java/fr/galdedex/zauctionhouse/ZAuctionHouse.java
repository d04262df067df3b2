/*
 * Starts and stops the auction house. onEnable runs in a fixed order: it loads the saved data,
 * builds the storage, auction and category managers, loads the stored items, registers the menus,
 * command and listeners, and then starts the repeating tasks. Each loaded object that is passed to
 * addSave is written back by onDisable. onDisable stops the listeners and closes the menus before
 * it saves, and it writes the storage last.
 */
package fr.galdedex.zauctionhouse;

import fr.galdedex.zauctionhouse.auction.AuctionManager;
import fr.galdedex.zauctionhouse.category.CategoryManager;
import fr.galdedex.zauctionhouse.command.CommandManager;
import fr.galdedex.zauctionhouse.command.commands.CommandAuction;
import fr.galdedex.zauctionhouse.discord.DiscordManager;
import fr.galdedex.zauctionhouse.exceptions.InventoryAlreadyExistException;
import fr.galdedex.zauctionhouse.inventory.InventoryBuyConfirm;
import fr.galdedex.zauctionhouse.inventory.InventoryDefault;
import fr.galdedex.zauctionhouse.inventory.InventoryExpire;
import fr.galdedex.zauctionhouse.inventory.InventoryItems;
import fr.galdedex.zauctionhouse.inventory.InventorySearch;
import fr.galdedex.zauctionhouse.listener.AuctionListener;
import fr.galdedex.zauctionhouse.listener.ListenerAdapter;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.DiscordConfig;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.storage.ClaimMoneyManager;
import fr.galdedex.zauctionhouse.storage.StorageManager;
import fr.galdedex.zauctionhouse.storage.storages.JsonStorage;
import fr.galdedex.zauctionhouse.transaction.TransactionManager;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryManager;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import org.bukkit.Bukkit;

/**
 * The auction house plugin. Starts by loading the config, the messages, the claim money, the
 * transactions and the items, then builds the managers, the command, the listeners and the tasks;
 * saves everything when it stops.
 */
public class ZAuctionHouse extends ZPlugin {

	/**
	 * Set first in onEnable, so that code such as AuctionItem.match and ConvertManager can reach
	 * the managers through ZAuctionHouse.i while the plugin is running.
	 */
	public static ZAuctionHouse i;

	private CategoryManager categoryManager;

	@Override
	public void onEnable() {

		i = this;
		preEnable();

		// Config is loaded before anything else because the steps below read Config.storage,
		// autoSave, autoUpdate and their times; addSave registers each loaded object so that
		// onDisable saves it.
		Config.i.load(getPersist());
		addSave(Config.i);
		Lang.getInstance().load(getPersist());
		addSave(Lang.getInstance());
		ClaimMoneyManager.i.load(getPersist());
		addSave(ClaimMoneyManager.i);

		TransactionManager transactionManager = new TransactionManager();
		transactionManager.load(getPersist());
		this.transaction = transactionManager;
		addListener(transactionManager);

		// Only the JSON storage has its own file loaded here, and it is loaded before the managers
		// are built.
		if (Config.storage == StorageManager.StorageType.JSON)
			JsonStorage.i.load(getPersist());

		this.storageManager = new StorageManager(this);
		this.auctionManager = new AuctionManager(this);
		this.categoryManager = new CategoryManager();
		// getStorage can return null, and then no items are loaded; loading comes before
		// initButtons and before any task starts.
		if (this.storageManager.getStorage() != null)
			this.storageManager.getStorage().loadItem();
		this.auctionManager.initButtons();

		this.inventoryManager = new InventoryManager(this);
		// All registrations share one try, so a duplicate name prints the trace and skips every
		// registration after the failing one.
		try {
			this.inventoryManager.registerInventory(InventoryName.DEFAULT, new InventoryDefault());
			this.inventoryManager.registerInventory(InventoryName.BUY_CONFIRM, new InventoryBuyConfirm());
			this.inventoryManager.registerInventory(InventoryName.ITEMS, new InventoryItems());
			this.inventoryManager.registerInventory(InventoryName.EXPIRE, new InventoryExpire());
			this.inventoryManager.registerInventory(InventoryName.SEARCH, new InventorySearch());
		} catch (InventoryAlreadyExistException e) {
			e.printStackTrace();
		}
		addListener(this.inventoryManager);

		this.commandManager = new CommandManager(this);
		this.commandManager.registerCommand(new CommandAuction());

		addListener(new AuctionListener());
		if (DiscordConfig.enable)
			addListener(new DiscordManager());

		// Every second the listings whose time ran out move to the expired items, and the expired
		// and bought items whose time ran out are removed.
		Bukkit.getScheduler().runTaskTimer(this, () -> {
			this.auctionManager.updateItems();
			this.auctionManager.updateExpire();
			this.auctionManager.updateBuying();
		}, 20L, 20L);

		// The times are in seconds and the scheduler counts ticks, 20 to a second; for example
		// autoSaveTime 300 gives a save every 6000 ticks, with the first one after the same delay.
		if (Config.autoSave)
			Bukkit.getScheduler().runTaskTimer(this, () -> this.storageManager.save(), Config.autoSaveTime * 20L, Config.autoSaveTime * 20L);
		if (Config.autoUpdate)
			Bukkit.getScheduler().runTaskTimer(this, () -> this.inventoryManager.updateAll(), Config.autoUpdateSec * 20L, Config.autoUpdateSec * 20L);

		postEnable();
	}

	@Override
	public void onDisable() {

		preDisable();

		// The null checks cover a disable that comes before onEnable built these managers.
		getListenerAdapters().forEach(ListenerAdapter::onStop);
		if (this.inventoryManager != null)
			this.inventoryManager.close();

		// Each registered saver is written first, then the auction storage.
		getSavers().forEach(saver -> saver.save(getPersist()));
		if (this.storageManager != null)
			this.storageManager.save();

		postDisable();
		Logger.info("Bye", Logger.LogType.INFO);
	}

	public CategoryManager getCategoryManager() {
		return categoryManager;
	}

}
