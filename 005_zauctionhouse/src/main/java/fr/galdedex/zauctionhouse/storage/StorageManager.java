/*
 * Picks the storage backend from Config.storage at construction and runs the automatic backup.
 * Only JSON builds a JsonStorage. SQL only logs an error, so storage stays null and getStorage
 * returns null. save always writes through the static JsonStorage.i singleton rather than the
 * storage field.
 */
package fr.galdedex.zauctionhouse.storage;

import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.storage.storages.JsonStorage;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;

public class StorageManager {

	private StorageType type;
	private StorageHelper storage;

	public enum StorageType {
		JSON, SQL;
	}

	public StorageManager(ZPlugin zPlugin) {

		// Config.storage must be non-null here, since type.name() is called on the next line.
		this.type = Config.storage;

		zPlugin.getLog().log("Using storage §6" + this.type.name(), Logger.LogType.INFO);

		if (this.type.equals(StorageType.JSON))
			this.storage = new JsonStorage();
		else
			Logger.info("Can not save items! Thanks for watching the plugin configuration!", Logger.LogType.ERROR);

	}

	public StorageHelper getStorage() {
		return this.storage;
	}

	public StorageType getType() {
		return this.type;
	}

	public final String USER = "0000";

	/**
	 * Permet de faire une backup automatique
	 */
	public void save() {

		Logger.info("Automatic backup in progress!", Logger.LogType.INFO);
		long ms = System.currentTimeMillis();

		// For SQL nothing is written; only the two log lines appear.
		if (this.type.equals(StorageType.JSON)) {
			JsonStorage.i.save(ZPlugin.z().getPersist());
		}

		// ms minus the current time is negative, and abs turns it into elapsed time: a start of
		// 1000 and an end of 1040 log 40ms.
		Logger.info("Automatic backup performed in " + Math.abs(ms - System.currentTimeMillis()) + "ms",
				Logger.LogType.INFO);

	}

}
