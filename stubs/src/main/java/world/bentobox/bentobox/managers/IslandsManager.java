// Stand-in: BentoBox API (IslandsManager), islands kept in memory.
package world.bentobox.bentobox.managers;

import world.bentobox.bentobox.database.objects.Island;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;

public class IslandsManager {

    private final List<Island> islands = new ArrayList<>();

    public Island createIsland(Location location, UUID owner) {
        // Range is fixed at 50 here, while BentoBox reads it from the world's settings.
        Island island = new Island(location, owner, 50);
        islands.add(island);
        return island;
    }

    public Optional<Island> getIslandAt(Location location) {
        return islands.stream().filter(island -> island.inIslandSpace(location)).findFirst();
    }
}
