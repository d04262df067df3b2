package fr.galdedex.zauctionhouse.zcore.utils.builder;

import fr.galdedex.zauctionhouse.save.Config;

public class TimerBuilder {

	/**
	 * Seconds written with Config.timeFormat as days, hours, minutes and seconds.
	 */
	public static String getStringTime(long seconds) {
		long days = seconds / 86400;
		long hours = seconds % 86400 / 3600;
		long minutes = seconds % 3600 / 60;
		return String.format(Config.timeFormat, days, hours, minutes, seconds % 60);
	}

}
