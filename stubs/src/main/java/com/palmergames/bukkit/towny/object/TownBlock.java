// Stand-in: Towny API (TownBlock): one 16x16 plot with the residents who may build on it.
package com.palmergames.bukkit.towny.object;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

/**
 * Cells are fixed at 16 blocks, with floor division putting block -1 in cell -1, and builders are
 * a plain resident set.
 */
public class TownBlock {

    private final String world;
    private final int x;
    private final int z;
    private final Set<UUID> residents = new HashSet<>();

    public TownBlock(int x, int z, String world) {
        this.x = x;
        this.z = z;
        this.world = world;
    }

    public void addResident(UUID uuid) {
        residents.add(uuid);
    }

    public boolean hasResident(UUID uuid) {
        return residents.contains(uuid);
    }

    public boolean contains(Location location) {
        return location.getWorld() != null && location.getWorld().getName().equals(world)
                && Math.floorDiv(location.getBlockX(), 16) == x && Math.floorDiv(location.getBlockZ(), 16) == z;
    }
}
