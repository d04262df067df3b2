/*
 * Reads a player's stored minion entries on a worker thread and fires one LoadMinionAttemptEvent
 * per entry. Each event gets the minion type, the dotted path "type.key" and the string stored at
 * that path. setPlayer must be called before startThread, which names the thread after the
 * player's UUID.
 */
package com.zenveza.minions.threads;

import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.events.LoadMinionAttemptEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LoadPlayersMinions implements Runnable {

	Thread thread;
	Player player;
	
	@Override
	public void run() {
		YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(player.getUniqueId());
		// getKeys(false) returns only direct children. The outer loop therefore yields the type
		// sections, and the inner loop yields each entry under one type.
		for (String minionType : yaml.getConfigurationSection("").getKeys(false)) {
			for (String location : yaml.getConfigurationSection(minionType).getKeys(false)) {
				LoadMinionAttemptEvent loadminionattempt = new LoadMinionAttemptEvent(player, minionType, null, null, minionType+"."+location, 
						yaml.getString(minionType+"."+location), true, true);
				Bukkit.getPluginManager().callEvent(loadminionattempt);
			}
		}
	}

	public void startThread(Thread thread) {
		this.thread = thread;
		this.thread.setName("LoadPlayersMinions - Thread ("+player.getUniqueId()+")");
		this.thread.start();
	}
	
	public Thread getThread() {
		return this.thread;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
}
