// Stand-in: AcidIsland API (ASkyBlockAPI), islands kept in memory in the server's first world.
package com.wasteofplastic.acidisland;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * getNetherWorld always gives null here, as if no nether were set up, and a lookup scans
 * ownedIslands in hash order, so with overlapping islands the one found is not fixed.
 */
public class ASkyBlockAPI {

    private static final ASkyBlockAPI instance = new ASkyBlockAPI();
    private final HashMap<UUID, Island> ownedIslands = new HashMap<>();

    public static ASkyBlockAPI getInstance() {
        return instance;
    }

    /** Islands by owner; put one here to create it. */
    public HashMap<UUID, Island> getOwnedIslands() {
        return ownedIslands;
    }

    public World getIslandWorld() {
        return Bukkit.getWorlds().get(0);
    }

    public World getNetherWorld() {
        return null;
    }

    public boolean islandAtLocation(Location location) {
        return getIslandAt(location) != null;
    }

    public Island getIslandAt(Location location) {
        for (Island island : ownedIslands.values()) {
            if (island.inIslandSpace(location)) return island;
        }
        return null;
    }

    public UUID getOwner(Location location) {
        Island island = getIslandAt(location);
        return island == null ? null : island.getOwner();
    }

    public List<UUID> getTeamMembers(UUID owner) {
        Island island = ownedIslands.get(owner);
        return island == null ? new ArrayList<>() : island.getMembers();
    }

    public List<Location> getCoopIslands(Player player) {
        List<Location> centers = new ArrayList<>();
        for (Island island : ownedIslands.values()) {
            if (island.getCoops().contains(player.getUniqueId())) centers.add(island.getCenter());
        }
        return centers;
    }
}
