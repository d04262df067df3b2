package fr.galdedex.zauctionhouse.zcore.logger;

import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logs the auction actions: on the console when useLog is set, and in logs/yyyy-MM-dd.log inside
 * the plugin folder when useLogInFile is set.
 */
public class LoggerManager {

	public static void log(String message) {

		if (Config.useLog)
			Logger.info(message, Logger.LogType.INFO);

		if (!Config.useLogInFile)
			return;

		File folder = new File(ZPlugin.z().getDataFolder(), "logs");
		folder.mkdirs();
		File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write("[" + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + message + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
