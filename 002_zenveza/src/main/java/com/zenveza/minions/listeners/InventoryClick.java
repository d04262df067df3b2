/*
 * Turns clicks in the top inventory of a registered minion menu into a MinionInventoryClickEvent
 * carrying the minion, menu, slot, item, player and click type. The constructor registers the
 * listener, so creating an instance is enough to activate it.
 */
package com.zenveza.minions.listeners;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.MinionInventoryClickEvent;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.objects.MinionInventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClick implements Listener {
	
	public final Core pl;
	
	public InventoryClick(Core pl) {
		this.pl = pl;
		Bukkit.getPluginManager().registerEvents(this, pl);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		Inventory inventory = event.getView().getTopInventory();
				
		// Clicks already cancelled by another listener are ignored before any minion check.
		if (event.isCancelled()) {
			return;
		}
		
		if (MinionData.getInstance().isMinionInventory(inventory)) {
			// Every click in a minion menu view is cancelled, including those in the player's own
			// inventory, so no items move; only top-inventory clicks go on to fire the event.
			event.setCancelled(true);
			
			// A null clicked inventory means the click landed outside the window.
			if (event.getClickedInventory() == null) {
				return;
			}
			
			if (event.getClickedInventory().equals(event.getView().getBottomInventory())) {
				return;
			}
			
			MinionInventory minionInv = MinionData.getInstance().getMinionInventoryFromInventory(inventory);
			
			// event.getSlot() is the index in the clicked inventory, which at this point is always
			// the top one, so it can be used with inventory.getItem.
			MinionInventoryClickEvent minionInvClick = new MinionInventoryClickEvent(minionInv.getMinion(), minionInv, inventory, event.getSlot(), inventory.getItem(event.getSlot()), player, event.getClick());
			
			Bukkit.getPluginManager().callEvent(minionInvClick);
		}
	}
}
