package com.zenveza.minions.listeners;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.UserConfigurations;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLogin implements Listener {

	public final Core pl;

	public PlayerLogin(Core pl) {
		this.pl = pl;
		Bukkit.getPluginManager().registerEvents(this, pl);
	}

	/**
	 * Reads the player's saved minions into the cache before the join loader asks for them.
	 */
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		UserConfigurations.getInstance().hasData(event.getPlayer().getUniqueId());
	}
}
