// Stand-in: IridiumSkyblock API (IslandManager), islands kept in memory in the server's first world.
package com.iridium.iridiumskyblock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Every island gets a fixed size of 50, and a lookup returns the first match in creation order.
 */
public class IslandManager {

    private final List<Island> islands = new ArrayList<>();

    public Island createIsland(Location center, User owner) {
        Island island = new Island(center, owner, 50);
        islands.add(island);
        return island;
    }

    public boolean isIslandWorld(World world) {
        return world != null && world.equals(Bukkit.getWorlds().get(0));
    }

    public Island getIslandViaLocation(Location location) {
        return islands.stream().filter(island -> island.isInIsland(location)).findFirst().orElse(null);
    }
}
