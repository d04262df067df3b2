/*
 * Base for the plugin's menus. It holds the Bukkit inventory a menu fills and a map from slot to
 * click action, and routes each click to the action of its raw slot. Copies are made by reflection
 * through the no-argument constructor, so every subclass needs one. The id, player, page and
 * arguments are set on the copy before it fills itself.
 */
package fr.galdedex.zauctionhouse.zcore.utils.inventory;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One menu. InventoryManager makes a new copy for each opening, calls openInventory with the page
 * and arguments, then hands it the clicks on its slots.
 */
public abstract class VInventory extends ZUtils {

	private int id;
	protected int page;
	protected Object[] args;
	protected Player player;
	private Inventory inventory;
	/**
	 * Holds only the slots given an action through addItem. A click on any other slot does
	 * nothing.
	 */
	private final Map<Integer, Consumer<InventoryClickEvent>> buttons = new HashMap<>();

	/**
	 * Fills the menu; false when it cannot be opened.
	 */
	public abstract boolean openInventory(ZAuctionHouse main, Player player, int page, Object... args);

	/**
	 * The menu is closing (not when it is replaced by another of the plugin's menus).
	 */
	public void onClose(ZAuctionHouse main, Player player) {
	}

	/**
	 * Must run before addItem, which writes into this inventory.
	 */
	protected void createInventory(String name, int size) {
		this.inventory = Bukkit.createInventory(null, size, name);
	}

	protected void addItem(int slot, ItemStack itemStack, Consumer<InventoryClickEvent> click) {
		this.inventory.setItem(slot, itemStack);
		// A null action clears any earlier one, so a reused slot does not keep a stale action.
		if (click != null)
			this.buttons.put(slot, click);
		else
			this.buttons.remove(slot);
	}

	protected ItemStack createItem(Material material, String name, String... lore) {
		return createItem(new ItemStack(material), name, Arrays.asList(lore));
	}

	protected ItemStack createItem(ItemStack itemStack, String name, List<String> lore) {
		ItemMeta meta = itemStack.getItemMeta();
		// A null name keeps the item's current display name, and an empty lore keeps its current
		// lore.
		if (name != null)
			meta.setDisplayName(name);
		if (!lore.isEmpty())
			meta.setLore(lore);
		itemStack.setItemMeta(meta);
		return itemStack;
	}

	public void onClick(InventoryClickEvent event) {
		Consumer<InventoryClickEvent> click = buttons.get(event.getRawSlot());
		if (click != null)
			click.accept(event);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public Object[] getArgs() {
		return args;
	}

	VInventory newInstance(int id) throws ReflectiveOperationException {
		// Only the id is carried over to the copy. Fields of this model instance are not copied.
		VInventory copy = getClass().getDeclaredConstructor().newInstance();
		copy.id = id;
		return copy;
	}

	void prepare(Player player, int page, Object[] args) {
		this.player = player;
		this.page = page;
		this.args = args;
	}

}
