/*
 * Quit listener that registers itself in its constructor. For each of the leaving player's minions
 * it fires a SaveMinionEvent that carries SaveMinion's data. Unless the event is cancelled, that
 * data, merged with the minion's own save data, is set as a JSON string in the player's user yaml.
 * The key is built from the minion's type and location. The yaml is written to disk once, after
 * all minions are handled.
 */
package com.zenveza.minions.listeners;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.DisplayConfigurations;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.events.SaveMinionEvent;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.methods.SaveMinion;
import com.zenveza.objects.Minion;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.json.simple.JSONObject;

public class PlayerLeave implements Listener {

	public final Core pl;

	public PlayerLeave(Core pl) {
		this.pl = pl;
		Bukkit.getPluginManager().registerEvents(this, pl);
	}

	/**
	 * Saves the player's minions to UserStorage/<uuid>.yml the way unloading the plugin does. The
	 * minions stay in the world; unless settings allow working offline they leave their movement
	 * thread until the player joins again.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		UUID uuid = event.getPlayer().getUniqueId();
		YamlConfiguration entitySettings = DisplayConfigurations.getInstance().getYaml("settings");
		// Either setting keeps the minions in their movement threads after the owner leaves.
		boolean workOffline = entitySettings.getBoolean("Work_Offline") || entitySettings.getBoolean("Offline_Movement");

		for (Minion minion : MinionData.getInstance().getPlayersMinions(uuid)) {
			SaveMinionEvent saveminion = new SaveMinionEvent(minion, SaveMinion.save(minion));
			Bukkit.getPluginManager().callEvent(saveminion);

			if (!saveminion.isCancelled()) {
				Location location = minion.getEntity().getLocation();
				// Example: world "world" at x 10.5, y 64.0, z -3.5 with yaw 90.0 gives
				// "world_10.5_64.0_-3.5_90.0".
				String locationString = location.getWorld().getName() + "_" + location.getX() + "_" + location.getY() + "_" + location.getZ() + "_"
						+ location.getYaw();
				// YAML paths split on '.', so the dots become '|'. A MINER minion at the example
				// location is stored under MINER.world_10|5_64|0_-3|5_90|0.
				String path = minion.getType().toUpperCase() + "." + locationString.replace(".", "|");

				// The data string is read from the event, so a listener may have replaced what
				// SaveMinion produced.
				Map<Object, Object> dataMap = SaveMinion.getMapFromSaveDataString(saveminion.getDataString());
				// putAll lets the minion's own save data overwrite keys of the same name from the
				// event's data.
				dataMap.putAll(minion.getSaveData());
				UserConfigurations.getInstance().getYaml(uuid).set(path, new JSONObject(dataMap).toJSONString());
			}

			// The minion is removed from its thread even when saving was cancelled.
			if (!workOffline) {
				ThreadsHolder.getInstance().removeMinionFromThreads(minion);
			}
		}

		// The yaml is only written to disk when hasData reports data for this player.
		if (UserConfigurations.getInstance().hasData(uuid)) {
			UserConfigurations.getInstance().saveYaml(uuid, false);
		}
	}
}
