package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.PickupMinionEvent;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.objects.Minion;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class PickupMinion implements Listener {

    public final Core pl;

    public PickupMinion(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /*
    When a minion is picked up
        if the event is cancelled, return
        remove the minion and its saved data
        give the player a minion item of its type and the item it held, unless that was the configured placeholder item
     */
    @EventHandler
    public void onPickup(PickupMinionEvent event){

        if(event.isCancelled()) return;

        Player player = event.getPlayer();
        Minion minion = event.getMinion();
        ArmorStand armorStand = (ArmorStand) minion.getEntity();

        ItemStack heldItem = null;
        if(Core.isLegacy()){

            heldItem = armorStand.getEquipment().getItemInHand();

        }else{

            heldItem = armorStand.getEquipment().getItemInMainHand();

        }

        MinionData.getInstance().unloadMinion(minion, true);

        GiveCommand.giveItem(player, GiveCommand.getMinionItem(minion.getType()));

        if(heldItem != null && heldItem.getType() != VersionMaterial.AIR.getMaterial() && !ItemNBT.getNBTUtils().itemContainsNBTTag(heldItem, "MinionsHeldItem")){

            GiveCommand.giveItem(player, heldItem);

        }

        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%minion_type%", minion.getType());
        MessageSender.sendMessageFromData(player, null, "Pickup", placeholders);

    }

}
