package fr.galdedex.zauctionhouse;

import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.DiscordConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder with the plug-in from target/classes. The plug-in's
 * classes stay loaded between tests, so the settings a test changes are reset here and the data
 * files start empty.
 */
abstract class ServerTestBase {

	@TempDir
	File dir;
	CraftServer server;
	private PrintStream out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void reset() {
		Config.sellTime = 86400;
		Config.expireTime = 172800;
		Config.taxe = 0;
		Config.isEnable = true;
		Config.claimMoney = false;
		Config.inventorySize = 54;
		Config.giveItemWhenItIsBought = false;
		Config.openInventoryAfterPurchase = true;
		Config.useActionBarNotification = false;
		Config.autoUpdate = false;
		Config.removeAllButton = false;
		Config.useNoMoneyItem = true;
		DiscordConfig.enable = false;
		out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				synchronized (printed) {
					printed.write(b);
				}
			}
		}, true));
	}

	@AfterEach
	void stop() {
		if (server != null)
			server.stop();
		System.setOut(out);
	}

	void start() throws IOException {
		File data = new File(dir, "plugins/zAuctionHouse");
		data.mkdirs();
		write(data, "items.json", "{\"items\":[],\"buyingItems\":[],\"expiredItems\":[]}");
		write(data, "transactions.json", "{\"transactions\":[]}");
		write(data, "claimmoney.json", "{\"monais\":{}}");
		server = CraftServer.start(dir, classes());
	}

	void restart() {
		server.stop();
		server = CraftServer.start(dir, classes());
	}

	/**
	 * The plug-in's classes folder (target/classes, or the folder of another build.dir).
	 */
	private File classes() {
		try {
			return new File(ZAuctionHouse.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	private void write(File folder, String name, String content) throws IOException {
		Files.write(new File(folder, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	String run(String... lines) {
		StringBuilder builder = new StringBuilder();
		for (String line : lines)
			builder.append(server.run(line));
		return builder.toString();
	}

	/**
	 * Waits up to three seconds, ticking, for a text printed by an asynchronous task.
	 */
	boolean printedLater(String text) throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			server.tick(2);
			synchronized (printed) {
				if (printed.toString(StandardCharsets.UTF_8).contains(text))
					return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	File dataFile(String name) {
		return new File(dir, "plugins/zAuctionHouse/" + name);
	}

}
