/*
 * When a view whose top inventory is a minion menu closes, the menu's registration is removed from
 * MinionData, keyed by its minion. The constructor registers the listener itself.
 */
package com.zenveza.minions.listeners;

import com.zenveza.minions.Core;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.objects.MinionInventory;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class InventoryLeave implements Listener {

	public final Core pl;

	public InventoryLeave(Core pl) {
		this.pl = pl;
		Bukkit.getPluginManager().registerEvents(this, pl);
	}

	@EventHandler
	public void onInventoryLeave(InventoryCloseEvent event) {
		Inventory inventory = event.getView().getTopInventory();

		if (MinionData.getInstance().isMinionInventory(inventory)) {
			MinionInventory minionInv = MinionData.getInstance().getMinionInventoryFromInventory(inventory);
			MinionData.getInstance().removeMinionInventory(minionInv.getMinion());
		}
	}
}
