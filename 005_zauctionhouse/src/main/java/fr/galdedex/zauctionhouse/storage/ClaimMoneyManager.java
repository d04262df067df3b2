/*
 * Accumulates per-player ClaimMoney records, keyed by player name, in one static map shared by
 * every instance. addMoney creates and stores a record on a name's first credit, then delegates
 * the amount and Economy to that record. get returns null for names never credited. Saving and
 * loading always go through the singleton i under the name claimmoney.
 */
package fr.galdedex.zauctionhouse.storage;

import fr.galdedex.zauctionhouse.auction.ClaimMoney;
import fr.galdedex.zauctionhouse.auction.Economy;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Persist;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Saveable;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class ClaimMoneyManager implements Saveable {

	/**
	 * Static, so the Player and String overloads of every instance read and write the same
	 * entries.
	 */
	private static Map<String, ClaimMoney> monais = new HashMap<>();

	public ClaimMoney get(Player player) {
		return this.get(player.getName());
	}

	public ClaimMoney get(String player) {
		return monais.getOrDefault(player, null);
	}

	public void addMoney(Player player, long money, Economy economy) {
		this.addMoney(player.getName(), money, economy);
	}

	/**
	 * The Player overload funnels here by name, so credits made through either overload land on
	 * the same record.
	 */
	public void addMoney(String player, long money, Economy economy) {
		ClaimMoney claimMoney = this.get(player);
		if (claimMoney == null) {
			claimMoney = new ClaimMoney(player);
			monais.put(player, claimMoney);
		}
		claimMoney.addMoney(economy, money);
	}

	public static transient ClaimMoneyManager i = new ClaimMoneyManager();

	@Override
	public void save(Persist persist) {
		persist.save(i, "claimmoney");
	}

	@Override
	public void load(Persist persist) {
		persist.loadOrSaveDefault(i, ClaimMoneyManager.class, "claimmoney");
	}

}
