/*
 * Writes prefixed messages to the server logger at a level chosen by type: ERROR goes to severe,
 * WARNING to warning, and INFO and SUCCESS to info. Each message carries the type's colour code
 * before the text.
 */
package fr.galdedex.zauctionhouse.zcore.logger;

import org.bukkit.Bukkit;

/**
 * Prints plugin messages on the console with a prefix and a colour per type.
 */
public class Logger {

	private static Logger logger;
	private final String prefix;

	public Logger(String prefix) {
		this.prefix = prefix;
		// The static calls go through the last Logger built, so one must exist before Logger.info
		// is used.
		logger = this;
	}

	public static Logger getLogger() {
		return logger;
	}

	public void log(String message, LogType type) {
		switch (type) {
		case ERROR:
			Bukkit.getLogger().severe("[" + prefix + "] " + type.getColor() + message);
			break;
		case WARNING:
			Bukkit.getLogger().warning("[" + prefix + "] " + type.getColor() + message);
			break;
		default:
			Bukkit.getLogger().info("[" + prefix + "] " + type.getColor() + message);
			break;
		}
	}

	public void log(String message) {
		this.log(message, LogType.INFO);
	}

	public static void info(String message, LogType type) {
		getLogger().log(message, type);
	}

	public enum LogType {

		ERROR("§c"), INFO("§7"), WARNING("§6"), SUCCESS("§2");

		private final String color;

		private LogType(String color) {
			this.color = color;
		}

		public String getColor() {
			return color;
		}
	}

}
