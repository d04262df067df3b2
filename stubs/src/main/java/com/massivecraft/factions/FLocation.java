// Stand-in: FactionsUUID API (FLocation), the chunk of a location.
package com.massivecraft.factions;

import java.util.Objects;

import org.bukkit.Location;

public class FLocation {

    private final String world;
    private final int x;
    private final int z;

    public FLocation(Location location) {
        this.world = location.getWorld() == null ? "" : location.getWorld().getName();
        this.x = location.getBlockX() >> 4;
        this.z = location.getBlockZ() >> 4;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FLocation && ((FLocation) o).world.equals(world) && ((FLocation) o).x == x && ((FLocation) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, z);
    }
}
