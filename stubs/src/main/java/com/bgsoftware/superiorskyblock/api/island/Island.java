// Stand-in: SuperiorSkyblock2 API (Island): a square island with owner, members and coops.
package com.bgsoftware.superiorskyblock.api.island;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Island {

    private final SuperiorPlayer owner;
    private final Location center;
    private final int radius;
    private final List<SuperiorPlayer> members = new ArrayList<>();
    private final List<SuperiorPlayer> coops = new ArrayList<>();

    public Island(SuperiorPlayer owner, Location center, int radius) {
        this.owner = owner;
        this.center = center;
        this.radius = radius;
    }

    public boolean isMember(SuperiorPlayer player) {
        return owner.equals(player) || members.contains(player);
    }

    public boolean isCoop(SuperiorPlayer player) {
        return coops.contains(player);
    }

    public void addMember(SuperiorPlayer player) {
        members.add(player);
    }

    public void addCoop(SuperiorPlayer player) {
        coops.add(player);
    }

    /** Members may do everything; coops only what is not building. */
    public boolean hasPermission(SuperiorPlayer player, IslandPrivilege privilege) {
        // This stub checks membership and the privilege name only, which is matched without regard
        // to case. SuperiorSkyblock2 instead checks the privilege against the player's role on the
        // island.
        if (isMember(player)) return true;
        return isCoop(player) && !privilege.getName().equalsIgnoreCase("Build");
    }

    public List<SuperiorPlayer> getIslandMembers(boolean includeOwner) {
        List<SuperiorPlayer> list = new ArrayList<>();
        if (includeOwner) list.add(owner);
        list.addAll(members);
        return list;
    }

    public boolean isInside(Location location) {
        return location != null && location.getWorld() != null && location.getWorld().equals(center.getWorld())
                && Math.abs(location.getBlockX() - center.getBlockX()) <= radius
                && Math.abs(location.getBlockZ() - center.getBlockZ()) <= radius;
    }
}
