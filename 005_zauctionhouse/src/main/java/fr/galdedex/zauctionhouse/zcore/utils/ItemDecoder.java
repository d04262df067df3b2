package fr.galdedex.zauctionhouse.zcore.utils;

import org.bukkit.Bukkit;

/**
 * Reads the server version from the package of the server class, e.g. v1_16_R3 gives 1.16.
 */
public class ItemDecoder {

	private static int minor = -1;

	private static int getMinor() {
		if (minor == -1) {
			String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
			minor = Integer.parseInt(version.split("_")[1]);
		}
		return minor;
	}

	public static double getNMSVersion() {
		return Double.parseDouble("1." + getMinor());
	}

	/**
	 * True from 1.13 on, where materials are named instead of numbered.
	 */
	public static boolean isNewVersion() {
		return getMinor() >= 13;
	}

}
