/*
 * Economy event for depositing money to a player identified by both name and UUID.
 * getOfflinePlayer looks the UUID up through Bukkit on every call, while the deprecated getPlayer
 * returns the stored name.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.event.EconomyEvent;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class EconomyDepositEvent extends EconomyEvent {

	private final String player;
	private final UUID uuid;
	private final double money;

	public EconomyDepositEvent(String player, UUID uuid, double money) {
		this.player = player;
		this.uuid = uuid;
		this.money = money;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public OfflinePlayer getOfflinePlayer() {
		return Bukkit.getOfflinePlayer(uuid);
	}

	@Deprecated
	public String getPlayer() {
		return player;
	}

	public double getMoney() {
		return money;
	}

}
