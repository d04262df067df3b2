// Stand-in: BentoBox API (IslandWorldManager): the server's first world is the island world.
package world.bentobox.bentobox.managers;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class IslandWorldManager {

    public boolean inWorld(Location location) {
        return location.getWorld() != null && location.getWorld().equals(Bukkit.getWorlds().get(0));
    }
}
