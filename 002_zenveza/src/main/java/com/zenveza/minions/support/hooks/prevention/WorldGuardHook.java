package com.zenveza.minions.support.hooks.prevention;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class WorldGuardHook {

    /**
     * Asks WorldGuard whether its regions let the player build at the location.
     */
    public static boolean canUserBuild(Player player, Location location) {
        return WorldGuardPlugin.inst().canBuild(player, location);
    }
}
