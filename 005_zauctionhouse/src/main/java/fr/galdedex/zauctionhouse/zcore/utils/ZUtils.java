package fr.galdedex.zauctionhouse.zcore.utils;

import fr.galdedex.zauctionhouse.save.messages.Lang;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Shared helpers: messages, item names, giving and taking items, and the base64 form of an item
 * used in storage and in the transaction history.
 */
public abstract class ZUtils {

	/**
	 * Sends the message with the plugin prefix. With arguments the message is a format string.
	 */
	protected void message(CommandSender sender, String message, Object... args) {
		sender.sendMessage(Lang.prefix + " " + (args.length == 0 ? message : String.format(message, args)));
	}

	/**
	 * Base64 of the item written as YAML.
	 */
	protected String encode(ItemStack itemStack) {
		YamlConfiguration configuration = new YamlConfiguration();
		configuration.set("item", itemStack);
		return Base64.getEncoder().encodeToString(configuration.saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reads an item written by encode, or returns null when the text is not one.
	 */
	protected ItemStack decode(String string) {
		try {
			YamlConfiguration configuration = new YamlConfiguration();
			configuration.loadFromString(new String(Base64.getDecoder().decode(string), StandardCharsets.UTF_8));
			return configuration.getItemStack("item");
		} catch (IllegalArgumentException | InvalidConfigurationException e) {
			return null;
		}
	}

	/**
	 * The display name when the item has one, else the material name in words, e.g. DIAMOND_SWORD
	 * gives "Diamond Sword".
	 */
	protected String getItemName(ItemStack itemStack) {
		if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName())
			return itemStack.getItemMeta().getDisplayName();
		StringBuilder builder = new StringBuilder();
		for (String word : itemStack.getType().name().toLowerCase(Locale.ROOT).split("_")) {
			if (word.isEmpty())
				continue;
			if (builder.length() > 0)
				builder.append(' ');
			builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return builder.toString();
	}

	/**
	 * The material of a pre-1.13 numeric id, or null when none has it.
	 */
	@SuppressWarnings("deprecation")
	protected Material getMaterial(int id) {
		for (Material material : Material.values())
			if (material.isLegacy() && material.getId() == id)
				return material;
		return null;
	}

	protected boolean hasInventoryFull(Player player) {
		return player.getInventory().firstEmpty() == -1;
	}

	/**
	 * Gives the item, and drops at the player's feet what does not fit.
	 */
	protected void give(Player player, ItemStack itemStack) {
		Map<Integer, ItemStack> rest = player.getInventory().addItem(itemStack);
		rest.values().forEach(item -> player.getWorld().dropItem(player.getLocation(), item));
	}

	/**
	 * Takes how items from the stack in the player's hand.
	 */
	@SuppressWarnings("deprecation")
	protected void removeItemInItem(Player player, int how) {
		ItemStack itemStack = player.getItemInHand();
		if (itemStack.getAmount() <= how)
			player.setItemInHand(null);
		else
			itemStack.setAmount(itemStack.getAmount() - how);
	}

	/**
	 * Number of pages of size elements, never less than 1.
	 */
	protected int getMaxPage(Collection<?> items, int size) {
		return Math.max(1, (items.size() + size - 1) / size);
	}

}
