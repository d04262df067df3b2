/*
 * Checks, takes and pays money in the economy of a listing. Vault is looked up through the Bukkit
 * services manager, and PlayerPoints and TokenManager through the plugin manager, once their hook
 * flags are set. The ITEM economies count, remove or give the materials set in Config. A deposit
 * to an offline player becomes claim money, except for CUSTOM, which is left to other plugins
 * through an event. A missing hook is logged and the operation does nothing.
 */
package fr.galdedex.zauctionhouse.auction;

import fr.galdedex.zauctionhouse.event.events.EconomyDepositEvent;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.storage.ClaimMoneyManager;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import me.realized.tokenmanager.api.TokenManager;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Money checks and moves for each economy. A deposit for a player who is not online is kept as
 * claim money, paid when they join.
 */
public abstract class EconomyUtils extends ZUtils {

	/**
	 * The provider is looked up again on every call; it is null when no economy is registered with
	 * Vault, and the callers then log an error or skip the move.
	 */
	private net.milkbowl.vault.economy.Economy getVault() {
		RegisteredServiceProvider<net.milkbowl.vault.economy.Economy> provider = Bukkit.getServicesManager()
				.getRegistration(net.milkbowl.vault.economy.Economy.class);
		return provider == null ? null : provider.getProvider();
	}

	private PlayerPoints getPlayerPoints() {
		return (PlayerPoints) Bukkit.getPluginManager().getPlugin("PlayerPoints");
	}

	private TokenManager getTokenManager() {
		return (TokenManager) Bukkit.getPluginManager().getPlugin("TokenManager");
	}

	private Material getMaterial(Economy economy) {
		switch (economy) {
		case ITEM_2:
			return Config.materialItem2;
		case ITEM_3:
			return Config.materialItem3;
		default:
			return Config.materialItem;
		}
	}

	/**
	 * Adds up the stacks of the material in every slot and skips empty slots; for example, stacks
	 * of 40 and 64 give 104.
	 */
	private int count(Player player, Material material) {
		int amount = 0;
		for (ItemStack itemStack : player.getInventory().getContents())
			if (itemStack != null && itemStack.getType() == material)
				amount += itemStack.getAmount();
		return amount;
	}

	private void noHook(Economy economy) {
		Logger.info("No plugin found for the economy " + economy.name(), Logger.LogType.ERROR);
	}

	/**
	 * With Config.useVault off, VAULT money is handled by console commands, so the check always
	 * passes. A missing hook, and CUSTOM, give false.
	 */
	public boolean hasMoney(Economy economy, Player player, long price) {
		switch (economy) {
		case VAULT:
			if (!Config.useVault)
				return true;
			net.milkbowl.vault.economy.Economy vault = getVault();
			if (vault == null) {
				noHook(economy);
				return false;
			}
			return vault.has(player, price);
		case PLAYERPOINT:
			if (!ZPlugin.z().isHookPlayerPoints()) {
				noHook(economy);
				return false;
			}
			return getPlayerPoints().getAPI().look(player.getUniqueId()) >= price;
		case TOKENMANAGER:
			if (!ZPlugin.z().isHookTokenManager()) {
				noHook(economy);
				return false;
			}
			// An absent token count counts as 0.
			return getTokenManager().getTokens(player).orElse(0) >= price;
		case ITEM:
		case ITEM_2:
		case ITEM_3:
			return count(player, getMaterial(economy)) >= price;
		default:
			noHook(economy);
			return false;
		}
	}

	/**
	 * No balance check is made here. When a hook is missing, PLAYERPOINT and TOKENMANAGER take
	 * nothing, and a null Vault provider takes nothing.
	 */
	public void withdrawMoney(Economy economy, Player player, long price) {
		switch (economy) {
		case VAULT:
			if (!Config.useVault) {
				runCommands(Config.withdrawVaultCommands, player.getName(), price);
				return;
			}
			net.milkbowl.vault.economy.Economy vault = getVault();
			if (vault != null)
				vault.withdrawPlayer(player, price);
			break;
		case PLAYERPOINT:
			if (ZPlugin.z().isHookPlayerPoints())
				getPlayerPoints().getAPI().take(player.getUniqueId(), (int) price);
			break;
		case TOKENMANAGER:
			if (ZPlugin.z().isHookTokenManager())
				getTokenManager().removeTokens(player, price);
			break;
		case ITEM:
		case ITEM_2:
		case ITEM_3:
			Material material = getMaterial(economy);
			long rest = price;
			// Removes in pieces of at most one stack; for example, a price of 150 with a stack
			// size of 64 removes 64, 64 and then 22.
			while (rest > 0) {
				int amount = (int) Math.min(rest, material.getMaxStackSize());
				player.getInventory().removeItem(new ItemStack(material, amount));
				rest -= amount;
			}
			break;
		default:
			noHook(economy);
			break;
		}
	}

	/**
	 * For an online player the money is paid at once. For an offline player it is stored through
	 * ClaimMoneyManager, except for CUSTOM, which always fires EconomyDepositEvent with the name
	 * and UUID.
	 */
	public void depositMoney(Economy economy, OfflinePlayer offlinePlayer, long price) {
		Player player = offlinePlayer.getPlayer();
		// A player who is not online gets the money when they next join.
		if (player == null && economy != Economy.CUSTOM) {
			ClaimMoneyManager.i.addMoney(offlinePlayer.getName(), price, economy);
			return;
		}
		switch (economy) {
		case VAULT:
			if (!Config.useVault) {
				runCommands(Config.depositeVaultCommands, offlinePlayer.getName(), price);
				return;
			}
			net.milkbowl.vault.economy.Economy vault = getVault();
			if (vault != null)
				vault.depositPlayer(offlinePlayer, price);
			break;
		case PLAYERPOINT:
			if (ZPlugin.z().isHookPlayerPoints())
				getPlayerPoints().getAPI().give(offlinePlayer.getUniqueId(), (int) price);
			break;
		case TOKENMANAGER:
			if (ZPlugin.z().isHookTokenManager())
				getTokenManager().addTokens(player, price);
			break;
		case ITEM:
		case ITEM_2:
		case ITEM_3:
			Material material = getMaterial(economy);
			long rest = price;
			// Gives in pieces of at most one stack; this branch is reached only when the player is
			// online.
			while (rest > 0) {
				int amount = (int) Math.min(rest, material.getMaxStackSize());
				give(player, new ItemStack(material, amount));
				rest -= amount;
			}
			break;
		case CUSTOM:
			Bukkit.getPluginManager().callEvent(new EconomyDepositEvent(offlinePlayer.getName(), offlinePlayer.getUniqueId(), price));
			break;
		default:
			noHook(economy);
			break;
		}
	}

	/**
	 * Each command runs as the console with %player% and %amount% replaced; for example, "eco give
	 * %player% %amount%" for Alex and 250 becomes "eco give Alex 250".
	 */
	private void runCommands(java.util.List<String> commands, String player, long price) {
		commands.forEach(command -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
				command.replace("%player%", player).replace("%amount%", String.valueOf(price))));
	}

}
