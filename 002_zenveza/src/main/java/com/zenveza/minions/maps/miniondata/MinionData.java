/*
 * Tracks the minions and minion inventories currently loaded in memory, and tears them down. A
 * shared instance holds a map from entity UUID to Minion and a list of minion inventories, and
 * every lookup scans these with equals. unloadMinion ties the parts together in order: it detaches
 * the minion from its movement thread, closes and forgets its inventory, and can delete the
 * owner's saved YAML entry. It then drops the minion from the map and removes the entity.
 */
package com.zenveza.minions.maps.miniondata;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.objects.Minion;
import com.zenveza.objects.MinionInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class MinionData {

	/**
	 * Created on the first getInstance call, with no locking around the creation.
	 */
	public static MinionData instance;
	
	public static MinionData getInstance() {
		if(instance == null) {
			instance = new MinionData();
		}
		return instance;
	}
	
    /**
     * getPlayersMinions and getMinionFromLocation scan its values, and unloadMinion removes
     * entries by the minion's entity ID.
     */
    public Map<UUID, Minion> loadedMinions = new ConcurrentHashMap<>(); // Key = Entity UUID \\ Value = Minion object
    
    /**
     * Searched one entry at a time, either by minion or by the wrapped Bukkit inventory.
     */
    public List<MinionInventory> loadedInventories = new ArrayList<>();
    
    
    
    /**
     * Returns the first inventory whose minion equals the argument, or null when none matches.
     */
    public MinionInventory getInventoryForMinion(Minion minion) {
		return loadedInventories.stream().filter(minionInventory -> minionInventory.getMinion().equals(minion)).findAny().orElse(null);
    }

    public MinionInventory getMinionInventoryFromInventory(Inventory inventory) {
        return loadedInventories.stream().filter(minionInventory -> minionInventory.getInventory().equals(inventory)).findAny().orElse(null);
    }
    
    /**
     * True exactly when some loaded MinionInventory wraps the given inventory.
     */
    public boolean isMinionInventory(Inventory inventory) {
        MinionInventory minionInv = getMinionInventoryFromInventory(inventory);
        if(minionInv != null) {
            return true;
        }
        return false;
    }
    
    public void removeMinionInventory(Minion minion) {
        MinionInventory minionInv = getInventoryForMinion(minion);
        if(minion != null) {
            loadedInventories.remove(minionInv);
        }
    }
    
    /**
     * Scans every loaded minion and returns a new list, which is empty when the owner has none.
     */
    public List<Minion> getPlayersMinions(UUID uuid){
        return loadedMinions.values().stream().filter(minion -> minion.getOwner().equals(uuid)).collect(Collectors.toList());
    }
    
    /**
     * Tries an exact match first, where world, coordinates, yaw and pitch are all equal. It then
     * falls back to each entity's block location, so a block location such as (10, 64, 3) still
     * finds a minion standing at (10.5, 64.0, 3.5).
     */
    public Minion getMinionFromLocation(Location location) {
    	
    	Minion minion = null;
    	
    	minion = loadedMinions.values().stream().filter(candidate -> 
    		candidate.getEntity().getLocation().equals(location)).findAny().orElse(null);
    	
    	if(minion != null) {
    		return minion;
    	}
    	
    	return loadedMinions.values().stream().filter(candidate -> 
			candidate.getEntity().getLocation().getBlock().getLocation().equals(location)).findAny().orElse(null);
    }
    
    public void unloadMinion(Minion minion, boolean unloadData){
        Entity minionEntity = minion.getEntity();
        // Captured up front and reused for the chunk check at the end.
        Location loc = minionEntity.getLocation();
        
        
        ThreadsHolder.getInstance().removeMinionFromThreads(minion);
        
        MinionInventory minionInv = getInventoryForMinion(minion);
        if(minionInv != null) {
            Inventory inv = minionInv.getInventory();
            // The viewers are copied because closing an inventory changes its live viewer list.
            // The close itself is deferred to a task on the server's main thread.
            List<HumanEntity> viewers = new ArrayList<>();
            viewers.addAll(inv.getViewers());
            if(!viewers.isEmpty()) {
                new BukkitRunnable() {
                    public void run() {
                        viewers.forEach(viewer -> viewer.closeInventory());
                        viewers.clear();
                    }    
                }.runTask(Core.getInstance());
            }
            removeMinionInventory(minion);
        }
        
        if(unloadData) {
            
            // The saved entry lives at TYPE.<world>_<x>_<y>_<z>_<yaw> in the owner's YAML. Dots
            // are swapped for "|" because the YAML API uses "." as its path separator, so world
            // "w" at x 10.5, y 64.0, z 3.5 and yaw 90.0 gives "<TYPE>.w_10|5_64|0_3|5_90|0".
            String minionType = minion.getType().toUpperCase();
            UUID ownerID = minion.getOwner();
            if(UserConfigurations.getInstance().hasData(ownerID)) {
                YamlConfiguration usersSavedMinions = UserConfigurations.getInstance().getYaml(ownerID);
                if(usersSavedMinions.isSet(minionType)) {
                    String locationString = minionEntity.getWorld().getName() + "_" + minionEntity.getLocation().getX() + "_" + 
                            minionEntity.getLocation().getY() + "_" +  minionEntity.getLocation().getZ() + 
                                "_" + minionEntity.getLocation().getYaw();
                    String path = minionType + "." + locationString.replace(".", "|");
                    usersSavedMinions.set(path, null);
                    // Once the type section has no keys left, the whole type key is cleared so
                    // that no empty section is saved.
                    if(usersSavedMinions.getConfigurationSection(minionType).getKeys(true).isEmpty()) {
                        usersSavedMinions.set(minionType, null);
                    }
                    UserConfigurations.getInstance().saveYaml(ownerID, false);
                }
            }
        }
        
        loadedMinions.remove(minion.getEntityID());
        // Shifting block coordinates right by 4 gives chunk coordinates, so block x 37 is in chunk
        // 2. The chunk is loaded so that the entity can be removed from it.
        if(!loc.getWorld().isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4)) {
        	loc.getChunk().load();
        }
        minionEntity.remove();
    }
    
}
