// Stand-in: AcidIsland API (Island): a square island with owner, members and coops.
package com.wasteofplastic.acidisland;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

/**
 * Space here is the protection square at any height, half the range each way with integer
 * division, so range 50 or 51 covers centre ±25 on x and z.
 */
public class Island {

    private final Location center;
    private final int protectionRange;
    private final UUID owner;
    private final List<UUID> members = new ArrayList<>();
    private final List<UUID> coops = new ArrayList<>();

    public Island(Location center, int protectionRange, UUID owner) {
        this.center = center;
        this.protectionRange = protectionRange;
        this.owner = owner;
        members.add(owner);
    }

    public Location getCenter() {
        return center;
    }

    public UUID getOwner() {
        return owner;
    }

    /** The owner and team members; the list is the island's own. */
    public List<UUID> getMembers() {
        return members;
    }

    public List<UUID> getCoops() {
        return coops;
    }

    public boolean inIslandSpace(Location location) {
        return location != null && location.getWorld() != null && location.getWorld().equals(center.getWorld())
                && Math.abs(location.getBlockX() - center.getBlockX()) <= protectionRange / 2
                && Math.abs(location.getBlockZ() - center.getBlockZ()) <= protectionRange / 2;
    }
}
