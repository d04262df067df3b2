// Stand-in: SuperiorSkyblock2 API (SuperiorSkyblockAPI), islands kept in memory in the server's first world.
package com.bgsoftware.superiorskyblock.api;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SuperiorSkyblockAPI {

    private static final List<Island> islands = new ArrayList<>();
    private static final Map<UUID, SuperiorPlayer> players = new HashMap<>();

    /**
     * Here the islands world is just the server's first loaded world, while SuperiorSkyblock2
     * creates and uses its own islands world.
     */
    public static World getIslandsWorld() {
        return Bukkit.getWorlds().get(0);
    }

    public static Island getIslandAt(Location location) {
        for (Island island : islands) {
            if (island.isInside(location)) return island;
        }
        return null;
    }

    public static SuperiorPlayer getPlayer(Player player) {
        return players.computeIfAbsent(player.getUniqueId(), SuperiorPlayer::new);
    }

    /** Creates an island of the given radius around center, owned by owner. */
    public static Island createIsland(Player owner, Location center, int radius) {
        Island island = new Island(getPlayer(owner), center, radius);
        islands.add(island);
        return island;
    }
}
