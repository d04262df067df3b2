package fr.galdedex.zauctionhouse.auction;

import java.util.HashMap;
import java.util.Map;

/**
 * Money earned by a seller and not yet paid to them, per economy.
 */
public class ClaimMoney {

	private final String player;
	private Map<Economy, Long> money = new HashMap<>();

	public ClaimMoney(String player) {
		this.player = player;
	}

	public void addMoney(Economy economy, long amount) {
		this.money.merge(economy, amount, Long::sum);
	}

	public Map<Economy, Long> getMoney() {
		return money;
	}

	public boolean isEmpty() {
		return money.isEmpty();
	}

	public void clear() {
		money.clear();
	}

}
