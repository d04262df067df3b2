/*
 * Decides whether a minion item may be placed at the location carried by PlayerPlaceMinionEvent
 * and, if so, fires CreateMinionEntityEvent with the item's MinionType NBT string. The checks run
 * in order: disabled world, bypass permission or hooks, an earlier cancellation, then a loaded
 * minion within half a block. Any refusal cancels the place event, which PlayerInteract reads to
 * leave the item in the player's hand.
 */
package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.CreateMinionEntityEvent;
import com.zenveza.minions.events.PlayerPlaceMinionEvent;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.minions.support.hooks.HookManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class PlayerPlaceMinion implements Listener {

    public final Core pl;


    public PlayerPlaceMinion(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    @EventHandler
    public void onPlace(PlayerPlaceMinionEvent event) {

        Player player = event.getPlayer();
        ItemStack minionItem = event.getMinionItem();
        Location location = event.getPlaceLocation();

        // Disabled worlds stop placement here, with no message; cancelling leaves the item with the player.
        if (pl.getConfig().getStringList("Disabled_Worlds").contains(location.getWorld().getName())) {
            event.setCancelled(true);
            return;
        }

        // The bypass permission skips the hook check entirely; without it, HookManager's
        // canPlayerPlaceAll must return true.
        if (!(player.hasPermission(pl.getConfig().getString("Base_Permissions.Bypass_Placement")))
                && !HookManager.getInstance().canPlayerPlaceAll(player, location)) { //Player is trying to place a minion and they do not have permission
            MessageSender.sendMessageFromData(player, null, "Placement", null);
            event.setCancelled(true);
            return;
        }

        // This check comes after the permission check, so the Placement message is still sent even
        // when another listener has already cancelled the event.
        if (event.isCancelled()) return;

        // The box reaches 0.5 each way from the block-centred location, so a loaded minion already
        // standing on that block stops placement, while other entities there do not.
        if (!location.getWorld().getNearbyEntities(location, .5, .5, .5).isEmpty()) { //Check if there are any minions nearby

            if (location.getWorld().getNearbyEntities(location, .5, .5, .5).stream().anyMatch(entity -> MinionData.getInstance().loadedMinions.containsKey(entity.getUniqueId()))) {

                event.setCancelled(true);
                return;

            }

        }

        CreateMinionEntityEvent createEvent = new CreateMinionEntityEvent(player, ItemNBT.getNBTUtils().getStringFromNBT(minionItem, "MinionType"), minionItem, location, true);
        Bukkit.getPluginManager().callEvent(createEvent); //Call createEvent
        if (createEvent.isCancelled()) event.setCancelled(true); //Refused (e.g. limits): the player keeps the item

    }

}
