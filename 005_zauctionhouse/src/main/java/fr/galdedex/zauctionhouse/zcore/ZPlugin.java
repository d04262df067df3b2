/*
 * Base for the plugin's main class. preEnable stores the static instance and sets up the logger,
 * the timing start, the data folder and Persist, and postEnable logs the time taken; preDisable
 * and postDisable time the shutdown the same way. Subclasses fill the protected managers, whose
 * getters return null until then. Adapters added through addListener share one AdapterListener,
 * and Saveable objects are collected in savers.
 */
package fr.galdedex.zauctionhouse.zcore;

import fr.galdedex.zauctionhouse.auction.Auction;
import fr.galdedex.zauctionhouse.command.CommandManager;
import fr.galdedex.zauctionhouse.listener.AdapterListener;
import fr.galdedex.zauctionhouse.listener.ListenerAdapter;
import fr.galdedex.zauctionhouse.storage.StorageManager;
import fr.galdedex.zauctionhouse.transaction.Transaction;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryManager;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Persist;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Saveable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base of the plugin: holds the managers, the savers and the listener adapters, and the static
 * instance reached through z().
 */
public abstract class ZPlugin extends JavaPlugin {

	/**
	 * Set by preEnable, so z() returns null before that runs.
	 */
	private static ZPlugin i;

	private Logger log;
	private List<Saveable> savers = new ArrayList<>();
	private List<ListenerAdapter> listenerAdapters = new ArrayList<>();

	private Persist persist;
	protected CommandManager commandManager;
	protected InventoryManager inventoryManager;
	protected StorageManager storageManager;
	protected Auction auctionManager;
	protected Transaction transaction;

	/**
	 * Reused: it holds the enable start, then preDisable overwrites it with the disable start.
	 */
	private long enableTime;

	protected boolean preEnable() {

		i = this;
		this.log = new Logger(this.getDescription().getFullName());
		this.enableTime = System.currentTimeMillis();

		this.log.log("=== ENABLE START ===");
		this.log.log("Plugin Version V§c" + getDescription().getVersion());

		// mkdirs returns false when the folder already exists; the result is ignored.
		this.getDataFolder().mkdirs();

		this.persist = new Persist(this);

		return true;
	}

	protected void postEnable() {
		// Elapsed milliseconds since preEnable: a start of 1000 and a current time of 1250 log
		// 250ms.
		this.log.log("=== ENABLE DONE §7(§6" + Math.abs(enableTime - System.currentTimeMillis()) + "ms§7) §e===");
	}

	protected void preDisable() {
		this.enableTime = System.currentTimeMillis();
		this.log.log("=== DISABLE START ===");
	}

	protected void postDisable() {
		this.log.log("=== DISABLE DONE §7(§6" + Math.abs(enableTime - System.currentTimeMillis()) + "ms§7) §e===");
	}

	public static ZPlugin z() {
		return i;
	}

	/**
	 * Registers a Bukkit listener for this plugin.
	 */
	public void addListener(Listener listener) {
		// A listener that is also Saveable is added to savers as well.
		if (listener instanceof Saveable)
			this.addSave((Saveable) listener);
		this.getServer().getPluginManager().registerEvents(listener, this);
	}

	/**
	 * Adds an adapter. The first one added also registers the Bukkit listener that hands the server
	 * events to every adapter.
	 */
	public void addListener(ListenerAdapter adapter) {
		// Runs only while the list is empty, so AdapterListener is registered once. It reads this
		// live list, so adapters added later still receive events.
		if (this.listenerAdapters.isEmpty())
			this.addListener(new AdapterListener(this));
		this.listenerAdapters.add(adapter);
	}

	public void addSave(Saveable saver) {
		this.savers.add(saver);
	}

	public List<Saveable> getSavers() {
		return savers;
	}

	public List<ListenerAdapter> getListenerAdapters() {
		return listenerAdapters;
	}

	public Logger getLog() {
		return this.log;
	}

	public Persist getPersist() {
		return persist;
	}

	public CommandManager getCommandManager() {
		return commandManager;
	}

	public InventoryManager getInventoryManager() {
		return inventoryManager;
	}

	public StorageManager getStorageManager() {
		return storageManager;
	}

	public Auction getAuctionManager() {
		return auctionManager;
	}

	public Transaction getTransaction() {
		return transaction;
	}

	protected boolean isEnable(String pluginName) {
		// Looks the plugin up twice; the null check comes first, so an absent plugin gives false
		// instead of a NullPointerException.
		return this.getServer().getPluginManager().getPlugin(pluginName) != null
				&& this.getServer().getPluginManager().getPlugin(pluginName).isEnabled();
	}

	/**
	 * Each hook is checked by plugin name at call time, so the answer follows plugins being
	 * enabled or disabled later.
	 */
	public boolean isHookLang() {
		return isEnable("LangUtils");
	}

	public boolean isHookAdvenceEnchant() {
		return isEnable("AdvancedEnchantments");
	}

	public boolean isHookPlayerPoints() {
		return isEnable("PlayerPoints");
	}

	public boolean isHookTokenManager() {
		return isEnable("TokenManager");
	}

}
