package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.CreateMinionEntityEvent;
import com.zenveza.minions.events.LoadMinionAttemptEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class LoadMinionAttempt implements Listener {

    public final Core pl;

    public LoadMinionAttempt(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /*
    When saved minion data is to be loaded
        if the event is cancelled, return
        on the main thread, call CreateMinionEntityEvent with the saved path and data
     */
    @EventHandler
    public void onLoadAttempt(LoadMinionAttemptEvent event){

        if(event.isCancelled()) return;

        // The event is usually fired from a loader thread, and entities are spawned on the main
        // thread only.
        Bukkit.getScheduler().runTask(pl, () -> {

            CreateMinionEntityEvent createEvent;
            if(event.getPlayer() != null){

                createEvent = new CreateMinionEntityEvent(event.getPlayer(), event.getMinionType(), event.getPath(), event.getData(), event.shouldMove());

            }else{

                createEvent = new CreateMinionEntityEvent(event.getUUID(), event.getMinionType(), event.getPath(), event.getData(), event.shouldMove());

            }
            Bukkit.getPluginManager().callEvent(createEvent);

        });

    }

}
