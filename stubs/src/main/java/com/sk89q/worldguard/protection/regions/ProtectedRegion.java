// Stand-in: WorldGuard API (ProtectedRegion): a cuboid region with members.
package com.sk89q.worldguard.protection.regions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

/**
 * min must not exceed max on any axis, or nothing is contained; unlike WorldGuard's regions, this
 * one holds its own world.
 */
public class ProtectedRegion {

    private final String id;
    private final Location min;
    private final Location max;
    private final Set<UUID> members = new HashSet<>();

    public ProtectedRegion(String id, Location min, Location max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    public String getId() {
        return id;
    }

    public void addMember(UUID uuid) {
        members.add(uuid);
    }

    public boolean isMember(UUID uuid) {
        return members.contains(uuid);
    }

    public boolean contains(Location location) {
        return location.getWorld() != null && location.getWorld().equals(min.getWorld())
                && location.getBlockX() >= min.getBlockX() && location.getBlockX() <= max.getBlockX()
                && location.getBlockY() >= min.getBlockY() && location.getBlockY() <= max.getBlockY()
                && location.getBlockZ() >= min.getBlockZ() && location.getBlockZ() <= max.getBlockZ();
    }
}
