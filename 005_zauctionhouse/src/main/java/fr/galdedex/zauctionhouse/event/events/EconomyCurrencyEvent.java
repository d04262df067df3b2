/*
 * Economy event holding a currency string that starts as "$" and can be replaced by setCurrency.
 */
package fr.galdedex.zauctionhouse.event.events;

import fr.galdedex.zauctionhouse.event.EconomyEvent;

public class EconomyCurrencyEvent extends EconomyEvent {

	private String currency = "$";

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
