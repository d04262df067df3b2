package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.MinionTypeConfigurations;
import com.zenveza.minions.events.GiveCommandEvent;
import com.zenveza.minions.items.ItemCreation;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.minions.messages.MessageSender;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class GiveCommand implements Listener {

    public final Core pl;

    public GiveCommand(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /*
    When /minion give is used
        if the event is cancelled, return
        if the minion type has no item configuration, tell the sender and return
        give the player the minion items, dropping what does not fit at their feet
     */
    @EventHandler
    public void onGive(GiveCommandEvent event){

        if(event.isCancelled()) return;

        Player player = event.getPlayer();
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%minion_type%", event.getMinionType());
        placeholders.put("%player%", player.getName());
        placeholders.put("%amount%", String.valueOf(event.getAmount()));

        if(MinionTypeConfigurations.getInstance().getYaml(event.getMinionType(), "item") == null){

            MessageSender.sendMessageFromData(null, event.getSender(), "Give.Invalid_Type", placeholders);
            return;

        }

        for(int count = 0; count < event.getAmount(); count++){

            giveItem(player, getMinionItem(event.getMinionType()));

        }

        MessageSender.sendMessageFromData(null, event.getSender(), "Give.Sent", placeholders);
        MessageSender.sendMessageFromData(player, null, "Give.Received", placeholders);

    }

    /**
     * The minion item of a type, built from the type's item configuration and tagged MinionType,
     * which is what placing it looks for.
     */
    public static ItemStack getMinionItem(String minionType){

        YamlConfiguration itemYaml = MinionTypeConfigurations.getInstance().getYaml(minionType, "item");
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%minion_type%", minionType.toUpperCase());
        ItemStack item = ItemCreation.createItem(itemYaml.getConfigurationSection(""), placeholders);
        return ItemNBT.getNBTUtils().addNBTTagString(item, "MinionType", minionType.toUpperCase(), null);

    }

    /**
     * What does not fit in the inventory drops at the player's feet.
     */
    public static void giveItem(Player player, ItemStack item){

        player.getInventory().addItem(item).values().forEach(leftover -> player.getWorld().dropItemNaturally(player.getLocation(), leftover));

    }

}
