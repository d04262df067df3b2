/*
 * Keeps placed minions from taking damage by cancelling a damage event only when the target is an
 * armor stand whose UUID is a key of MinionData's loadedMinions map. The second handler runs the
 * same checks but first requires the damager to be a player.
 */
package com.zenveza.minions.listeners.base;

import com.zenveza.minions.Core;
import com.zenveza.minions.maps.miniondata.MinionData;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class MinionModify implements Listener {

    public final Core pl;

    public MinionModify(Core pl){

        this.pl = pl;
        // Registering here means constructing the object is enough to start receiving events, and
        // each new instance registers its handlers again.
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event){

        Entity entity = event.getEntity();
        EntityType type = entity.getType();
        UUID entityID = entity.getUniqueId();

        // The type test runs before the map lookup, so only armor stands are checked against the
        // loaded-minion map.
        if(!type.equals(EntityType.ARMOR_STAND)) return;

        if(!MinionData.getInstance().loadedMinions.containsKey(entityID)) return;


        event.setCancelled(true);

    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event){

        Entity entity = event.getEntity();
        EntityType type = entity.getType();
        UUID entityID = entity.getUniqueId();

        if(!(event.getDamager() instanceof Player)){

            return;

        }

        if(!type.equals(EntityType.ARMOR_STAND)) return;

        if(!MinionData.getInstance().loadedMinions.containsKey(entityID)) return;


        event.setCancelled(true);

    }



}
