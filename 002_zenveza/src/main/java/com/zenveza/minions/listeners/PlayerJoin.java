/*
 * On join, a background task checks for stored user data, counts the stored minions for the log
 * and starts a LoadPlayersMinions thread for the player. It then re-adds each of the player's
 * minions held in MinionData to its movement thread.
 */
package com.zenveza.minions.listeners;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.threads.LoadPlayersMinions;
import com.zenveza.minions.threads.MovementThread;
import com.zenveza.objects.Minion;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	public final Core pl;

	public PlayerJoin(Core pl) {
		this.pl = pl;
		Bukkit.getPluginManager().registerEvents(this, pl);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		UUID uuid = player.getUniqueId();

		Bukkit.getScheduler().runTaskAsynchronously(Core.getInstance(), () -> {
			if (UserConfigurations.getInstance().hasData(uuid)) {
				ConsoleOutput.info(" ");
				ConsoleOutput.info("Player Minions Loader:");
				ConsoleOutput.info(" ");
				ConsoleOutput.info("Attempting to load minions for " + player.getName() + " (" + uuid + ")");
				int loadableMinions = 0;
				YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(uuid);
				// Top-level keys are minion types, and each child key counts as one minion, so
				// types with 2 and 3 entries give 5; this number only feeds the log.
				for (String minionType : yaml.getConfigurationSection("").getKeys(false)) {
					loadableMinions += yaml.getConfigurationSection(minionType).getKeys(false).size();
				}
				LoadPlayersMinions load_minions_thread = new LoadPlayersMinions();
				load_minions_thread.setPlayer(player);
				Thread thread = new Thread(load_minions_thread);
				// Loading runs on its own thread, so the lines logged after this can print before
				// loading has finished.
				load_minions_thread.startThread(thread);
				ConsoleOutput.info(loadableMinions + " minions attempting to load.");
				ConsoleOutput.info("Attmept to load players minions complete. If any errors ocurred please let the author know.");
			}
			// This step runs whether or not stored data exists and uses whichever minions
			// MinionData holds at this moment.
			List<Minion> player_minions = MinionData.getInstance().getPlayersMinions(uuid);
			if (!player_minions.isEmpty()) {
				for (Minion minion : player_minions) {
					MovementThread mt = ThreadsHolder.getInstance().getMovementThread(minion);
					// A minion is added only when it has a movement thread and no delay entry yet,
					// so a minion that thread already tracks isn't added twice.
					if ((mt != null) && !mt.getMinionDelays().containsKey(minion)) {
						mt.addMinion(minion);
					}
				}
			}
		});
	}
}
