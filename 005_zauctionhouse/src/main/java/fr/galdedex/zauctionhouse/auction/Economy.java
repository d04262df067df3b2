package fr.galdedex.zauctionhouse.auction;

import fr.galdedex.zauctionhouse.event.events.EconomyCurrencyEvent;
import fr.galdedex.zauctionhouse.save.Config;

import org.bukkit.Bukkit;

/**
 * The currency a listing is sold in. ITEM, ITEM_2 and ITEM_3 are paid with the materials set in
 * Config; CUSTOM is left to another plugin through the economy events.
 */
public enum Economy {

	VAULT, PLAYERPOINT, TOKENMANAGER, MYSQLTOKEN, ITEM, ITEM_2, ITEM_3, CUSTOM;

	public String toCurrency() {
		switch (this) {
		case VAULT:
			return "$";
		case PLAYERPOINT:
			return " points";
		case TOKENMANAGER:
		case MYSQLTOKEN:
			return " tokens";
		case ITEM:
			return " " + Config.materialItem.name().toLowerCase().replace("_", " ");
		case ITEM_2:
			return " " + Config.materialItem2.name().toLowerCase().replace("_", " ");
		case ITEM_3:
			return " " + Config.materialItem3.name().toLowerCase().replace("_", " ");
		case CUSTOM:
			EconomyCurrencyEvent event = new EconomyCurrencyEvent();
			Bukkit.getPluginManager().callEvent(event);
			return event.getCurrency();
		default:
			return "";
		}
	}

}
