// Stand-in: IridiumSkyblock API (Island): a square island with members as UUID strings.
package com.iridium.iridiumskyblock;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;

public class Island {

    private final Location center;
    private final int size;
    private final Set<String> members = new HashSet<>();

    public Island(Location center, User owner, int size) {
        this.center = center;
        this.size = size;
        members.add(owner.getUniqueId().toString());
    }

    /** Member UUIDs as strings; the set is the island's own. */
    public Set<String> getMembers() {
        return members;
    }

    public Permissions getPermissions(User user) {
        Permissions permissions = new Permissions();
        permissions.breakBlocks = members.contains(user.getUniqueId().toString());
        permissions.interact = members.contains(user.getUniqueId().toString());
        return permissions;
    }

    public boolean isInIsland(Location location) {
        return location != null && location.getWorld() != null && location.getWorld().equals(center.getWorld())
                && Math.abs(location.getBlockX() - center.getBlockX()) <= size
                && Math.abs(location.getBlockZ() - center.getBlockZ()) <= size;
    }
}
