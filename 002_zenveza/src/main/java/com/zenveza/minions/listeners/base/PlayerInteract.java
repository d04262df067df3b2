package com.zenveza.minions.listeners.base;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.InteractWithMinionEvent;
import com.zenveza.minions.events.PlayerPlaceMinionEvent;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.TemporaryData;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.minions.methods.MinionEntityMethods;
import com.zenveza.objects.Minion;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerInteract implements Listener {

    public final Core pl;


    public PlayerInteract(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /*
    When a player places down a minion egg
        If a player clicks on a block
            Cancel if the item was denied
            Cancel if the block was denied
            if the player is in minion linking
                cancel and link the chest
            if item in hand is null, return
            if block is null return
            if itemhandnbt does NOT contain the MinionType nbt tag, return
            cancel all interact events
            call PlayerPlaceMinionEvent
                if event is cancelled, return
                remove one of the items and place the minion
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event){

        // Earlier denials by other listeners are respected: no linking or placement happens when
        // either use is already denied.
        if(event.useItemInHand() == Event.Result.DENY) return;

        if(event.useInteractedBlock() == Event.Result.DENY) return;

        Player player = event.getPlayer();
        ItemStack itemInHand = event.getItem();
        Block clickedBlock = event.getClickedBlock();
        Map<UUID, Map<String, Minion>> playerLinking = TemporaryData.getInstance().playersLinkingChests;

        if(playerLinking.containsKey(player.getUniqueId())){ //Check if player clicked a chest while linking minions

            //Check if the clicked block is a chest or a trapped chest
            if(clickedBlock == null) return;

            if(clickedBlock.getType() != VersionMaterial.valueOf("CHEST").getMaterial()
                    && clickedBlock.getType() != VersionMaterial.valueOf("TRAPPED_CHEST").getMaterial()){

                return;

            }

            //Link all the selected minions
            MessageSender.sendMessageFromData(player, null, "Link", null);
            // Every minion selected by the player gets this chest under its stored type key, so
            // one click links all of them.
            Map<String, Minion> linkedMinions = playerLinking.get(player.getUniqueId());
            linkedMinions.entrySet().forEach(entry -> {

                String type = entry.getKey();
                Minion minion = entry.getValue();
                minion.addLinkedChest(type, clickedBlock.getLocation());

            });

            // Removing the entry ends linking. The click is then fully denied so the chest does
            // not open.
            playerLinking.remove(player.getUniqueId()); //Remove the player from currently linking minions
            event.setCancelled(true);
            event.setUseInteractedBlock(Event.Result.DENY);
            event.setUseItemInHand(Event.Result.DENY);

            return;

        }

        if(itemInHand == null) return; //Item in their hand is null so return

        if(clickedBlock == null) return;

        if(!ItemNBT.getNBTUtils().itemContainsNBTTag(itemInHand, "MinionType")) return;

        // Block at (10, 64, -3) gives (10.5, 65, -2.5): centred on top of the clicked block,
        // whichever face was clicked.
        Location location = clickedBlock.getLocation(); //Center minion on block
        location.setX(location.getBlockX() + 0.5);
        location.setY(location.getBlockY() + 1);
        location.setZ(location.getBlockZ() + 0.5);
        location.setYaw((float) MinionEntityMethods.getDirection(MinionEntityMethods.getDirection(player)));

        // Cancelled before the place event is called, so the egg is never used on the block even
        // if placement is then rejected.
        event.setCancelled(true); //Cancel all other events
        event.setUseInteractedBlock(Event.Result.DENY);
        event.setUseItemInHand(Event.Result.DENY);

        // Call PlayerPlaceMinionEvent
        PlayerPlaceMinionEvent placeEvent = new PlayerPlaceMinionEvent(player, itemInHand, location); //Calling the event that a player placed down a minion
        Bukkit.getPluginManager().callEvent(placeEvent);
        if(placeEvent.isCancelled()) return; //Don't remove the items if the event is cancelled

        // Creative players keep the item.
        if (player.getGameMode() == GameMode.CREATIVE) return;

        // A stack loses one; a single item is removed from the inventory.
        if (itemInHand.getAmount() > 1) { //Remove the item from the player
            itemInHand.setAmount(itemInHand.getAmount() - 1);
        } else {
            player.getInventory().removeItem(itemInHand);
        }


    }

    /**
     * Holds players for 5 ticks after a right-click on a minion, so repeated events within that
     * window call the interact event only once.
     */
    List<UUID> usersWhoClicked = new ArrayList<>(); //Players who right clicked a minion within the last few ticks
    @EventHandler
    public void onMinionInteract(PlayerInteractAtEntityEvent event){

        Player player = event.getPlayer();
        Entity entity = event.getRightClicked();

        ItemStack interactionItem = null;

        // Legacy servers have one hand. Newer ones report which hand fired the event, and that
        // hand's item is passed on.
        if(Core.isLegacy()){

            if(player.getInventory().getItemInHand() != null){

                interactionItem = player.getInventory().getItemInHand();

            }

        }else{

            if(event.getHand() == EquipmentSlot.HAND){

                if(player.getInventory().getItemInMainHand() != null){

                    interactionItem = player.getInventory().getItemInMainHand();

                }

            }else{

                if(player.getInventory().getItemInOffHand() != null){

                    interactionItem = player.getInventory().getItemInOffHand();

                }

            }

        }

        if(!entity.getType().equals(EntityType.ARMOR_STAND)) return;

        if(!MinionData.getInstance().loadedMinions.containsKey(entity.getUniqueId())) return;

        // Every right-click on a minion is cancelled, including throttled ones, so the armor stand
        // itself is never manipulated.
        event.setCancelled(true);

        if(usersWhoClicked.contains(player.getUniqueId())) return;


        Minion minion = MinionData.getInstance().loadedMinions.get(entity.getUniqueId());
        // Unloaded minions get no interact event, and the player is not added to the throttle
        // list.
        if(minion.isLoaded()){

            InteractWithMinionEvent interactEvent = new InteractWithMinionEvent(player, minion, entity.getLocation(), interactionItem);
            Bukkit.getPluginManager().callEvent(interactEvent); //Call InteractWithMinionEvent
            usersWhoClicked.add(player.getUniqueId());

        }

        // Removal is scheduled on every click that gets this far. 5 ticks is a quarter second at
        // the normal 20 ticks per second.
        new BukkitRunnable(){

            @Override
            public void run() {

                usersWhoClicked.remove(player.getUniqueId());

            }

        }.runTaskLater(pl, 5);

    }

}
