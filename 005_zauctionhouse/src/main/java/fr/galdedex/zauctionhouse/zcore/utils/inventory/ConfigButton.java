package fr.galdedex.zauctionhouse.zcore.utils.inventory;

import org.bukkit.inventory.ItemStack;

/**
 * An extra item shown in the main menu at its slot.
 */
public class ConfigButton {

	private final int slot;
	private final ItemStack itemStack;

	public ConfigButton(int slot, ItemStack itemStack) {
		this.slot = slot;
		this.itemStack = itemStack;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

}
