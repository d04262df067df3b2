/*
 * On join, deposits each amount held for the player in its own economy, tells them the sum, then
 * empties the record.
 */
package fr.galdedex.zauctionhouse.listener;

import fr.galdedex.zauctionhouse.auction.ClaimMoney;
import fr.galdedex.zauctionhouse.auction.EconomyUtils;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.storage.ClaimMoneyManager;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Pays a seller, when they join, the money kept for them while they were away.
 */
public class AuctionListener extends ListenerAdapter {

	private final EconomyUtils economy = new EconomyUtils() {
	};

	@Override
	protected void onConnect(PlayerJoinEvent event, Player player) {
		ClaimMoney claimMoney = ClaimMoneyManager.i.get(player);
		// No record, or an empty one, means nothing is owed.
		if (claimMoney == null || claimMoney.isEmpty())
			return;
		for (Map.Entry<fr.galdedex.zauctionhouse.auction.Economy, Long> entry : claimMoney.getMoney().entrySet()) {
			economy.depositMoney(entry.getKey(), player, entry.getValue());
			message(player, Lang.claimMoney.replace("%money%", entry.getValue() + entry.getKey().toCurrency()));
		}
		// Emptied only after every entry has been paid, so the record keeps nothing the player was
		// already given.
		claimMoney.clear();
	}

}
