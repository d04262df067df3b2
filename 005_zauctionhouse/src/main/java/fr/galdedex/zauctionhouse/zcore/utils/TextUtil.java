package fr.galdedex.zauctionhouse.zcore.utils;

public class TextUtil {

	/**
	 * String.format with the given arguments.
	 */
	public static String m(String format, Object... args) {
		return String.format(format, args);
	}

}
