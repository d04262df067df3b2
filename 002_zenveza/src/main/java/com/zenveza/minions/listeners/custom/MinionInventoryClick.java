/*
 * Runs the actions configured for a clicked slot of a minion's inventory. The slot is looked up in
 * the inventory's slot settings, its actions run for the click type with the minion's
 * placeholders, and placeholder items are refreshed afterwards.
 */
package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.MinionInventoryClickEvent;
import com.zenveza.objects.Minion;
import com.zenveza.objects.MinionInventory;
import com.zenveza.objects.SlotSettings;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;

public class MinionInventoryClick implements Listener {

    public final Core pl;

    public MinionInventoryClick(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    @EventHandler
    public void onMinionInvClick(MinionInventoryClickEvent event){

        Player player = event.getWhoClicked();
        Minion minion = event.getMinion();
        MinionInventory minionInv = event.getMinionInventory();
        int slot = event.getClickedSlot();

        // Slots without settings do nothing.
        if(!minionInv.getSlotKeys().containsKey(slot)){

            return;

        }

        SlotSettings itemSetting = minionInv.getSlotKeys().get(slot);
        ClickType click = event.getClickType();

        // An action stored under ClickType.UNKNOWN acts as a catch-all: when present, every click
        // on the slot runs as UNKNOWN, so a right click there runs the UNKNOWN actions instead of
        // any RIGHT ones.
        if(itemSetting.getActions().containsKey(ClickType.UNKNOWN)){

            click = ClickType.UNKNOWN;

        }

        itemSetting.runActions(click, minion, player, minion.getPlaceHolders()); //Launch the actions attached to the item

        // The refresh runs only for slots that hold placeholder items, and only after the actions
        // have run.
        if(minionInv.getItemsWithPlaceholders().containsKey(slot)){

            minionInv.updateInventoryItems(); //Update the inventory items if the clicked slot was one of the placeholder items

        }

    }

}
