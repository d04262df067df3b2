/*
 * Keeps the movement threads in step with chunk loading. Both handlers scan every loaded minion
 * and match it to the event's chunk by world name and by block coordinates shifted into chunk
 * coordinates. On unload, matching minions leave their threads. On load, a matching minion rejoins
 * a thread if it is enabled and not starved, and either its owner is online or an offline-work
 * setting is on.
 */
package com.zenveza.minions.listeners.base;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.DisplayConfigurations;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.threads.MovementThread;
import com.zenveza.objects.Minion;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

/**
 * Minions in an unloaded chunk stop moving, and start again when the chunk loads, if their owner
 * is online or settings let them work offline.
 */
public class ChunkLoading implements Listener {

    public final Core pl;

    public ChunkLoading(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    @EventHandler
    public void onChunkUnload(ChunkUnloadEvent event){

        // Every chunk unload checks every loaded minion, so the cost grows with the number of
        // loaded minions.
        for(Minion minion : MinionData.getInstance().loadedMinions.values()){

            if(isInChunk(minion, event.getChunk())){

                ThreadsHolder.getInstance().removeMinionFromThreads(minion);

            }

        }

    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event){

        YamlConfiguration entitySettings = DisplayConfigurations.getInstance().getYaml("settings");
        // Either setting lets a minion resume when its owner is offline.
        boolean workOffline = entitySettings.getBoolean("Work_Offline") || entitySettings.getBoolean("Offline_Movement");

        for(Minion minion : MinionData.getInstance().loadedMinions.values()){

            if(isInChunk(minion, event.getChunk()) && minion.isEnabled() && !minion.isStarved()
                    && (workOffline || Bukkit.getPlayer(minion.getOwner()) != null)){

                // The thread comes from ThreadsHolder for this minion. The check below only adds
                // the minion there if it is not already listed in that thread's delays.
                MovementThread mt = ThreadsHolder.getInstance().getMovementThread(minion);
                // Without this check, a chunk that loads again could add the same minion to the
                // thread twice.
                if(!mt.getMinionDelays().containsKey(minion)){

                    mt.addMinion(minion);

                }

            }

        }

    }

    private boolean isInChunk(Minion minion, Chunk chunk){

        Location location = minion.getEntity().getLocation();
        // Shifting right by 4 is a floor division by 16, so negative coordinates also land in the
        // right chunk: block x -1 gives chunk -1, x 15 gives 0 and x 16 gives 1.
        return location.getWorld().getName().equals(chunk.getWorld().getName())
                && (location.getBlockX() >> 4) == chunk.getX() && (location.getBlockZ() >> 4) == chunk.getZ();

    }

}
