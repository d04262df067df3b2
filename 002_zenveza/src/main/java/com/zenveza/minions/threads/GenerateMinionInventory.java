/*
 * Builds a minion's inventory from a YAML configuration on a worker thread and then opens it for a
 * player. The caller must set the minion, player and YAML before calling startThread, because the
 * minion's entity ID is used in the thread name.
 */
package com.zenveza.minions.threads;

import com.zenveza.minions.Core;
import com.zenveza.minions.inventories.InventoryUtils;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.objects.Minion;
import com.zenveza.objects.MinionInventory;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class GenerateMinionInventory implements Runnable{
	
	Thread thread;
	Minion minion;
	Player player;
	YamlConfiguration yaml;
	
	@Override
	public void run() {
		MinionInventory minionInventory = InventoryUtils.generateInventory(minion, yaml.getConfigurationSection(""));	
		MinionData.getInstance().loadedInventories.add(minionInventory);
		// The minion may have been unloaded while the inventory was being built. In that case the
		// inventory that was just registered is removed again instead of being shown.
		if (MinionData.getInstance().loadedMinions.values().contains(minion)) {
			// The inventory is opened through the Bukkit scheduler so that it happens on the
			// server's main thread, not on this worker thread.
			Bukkit.getScheduler().runTask(Core.getInstance(), () -> player.openInventory(minionInventory.getInventory()));
		} else {
			MinionData.getInstance().loadedInventories.remove(minionInventory);
		}
	}

	public void startThread(Thread thread) {
		this.thread = thread;
		this.thread.setName("GenerateMinionInventory - Thread ("+minion.getEntityID()+")");
		this.thread.start();
	}
	
	public Thread getThread() {
		return this.thread;
	}
	
	public void setMinion(Minion minion) {
		this.minion = minion;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public void setYaml(YamlConfiguration yaml) {
		this.yaml = yaml;
	}

}
