package com.zenveza.minions;

import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.objects.Minion;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

/**
 * Starts the stand-in server in this process with the plug-in's build output, in one server folder
 * for the whole test run (the plug-in keeps its data folder in singletons).
 */
final class StandInServer {

	static final File PLUGIN;
	static final File DIR;

	static {
		try {
			PLUGIN = new File(Core.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			DIR = new File(PLUGIN.getParentFile(), "test-server");
			if (DIR.exists()) {
				try (Stream<Path> files = Files.walk(DIR.toPath())) {
					files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private StandInServer() {
	}

	/** The plug-in, and stand-in plug-ins from test resources (hooks/NAME folders). */
	static CraftServer start(String... standIns) {
		List<File> plugins = new ArrayList<>();
		for (String name : standIns) {
			plugins.add(new File(StandInServer.class.getResource("/hooks/" + name + "/plugin.yml").getFile()).getParentFile());
		}
		plugins.add(PLUGIN);
		return CraftServer.start(DIR, plugins.toArray(new File[0]));
	}

	/** Ticks until the condition holds (threads and scheduled tasks of the plug-in), at most 10 s. */
	static void waitFor(CraftServer server, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			server.tick(1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static List<Minion> minionsOf(CraftServer server, String player) {
		return MinionData.getInstance().getPlayersMinions(server.getOfflinePlayer(player).getUniqueId());
	}

	static String userFile(CraftServer server, String player) throws IOException {
		File file = new File(DIR, "plugins/ZenveZa-Minions/UserStorage/" + server.getOfflinePlayer(player).getUniqueId() + ".yml");
		return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
	}
}
