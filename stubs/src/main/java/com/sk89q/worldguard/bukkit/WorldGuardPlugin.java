// Stand-in: WorldGuard plug-in main class (inst, canBuild), regions kept in memory.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

    private static WorldGuardPlugin instance;
    private final List<ProtectedRegion> regions = new ArrayList<>();

    public WorldGuardPlugin() {
        instance = this;
    }

    public static WorldGuardPlugin inst() {
        return instance;
    }

    public void addRegion(ProtectedRegion region) {
        regions.add(region);
    }

    /** Outside every region anyone may build; inside, only members of all regions there. */
    public boolean canBuild(Player player, Location location) {
        return regions.stream().filter(region -> region.contains(location)).allMatch(region -> region.isMember(player.getUniqueId()));
    }
}
