package com.zenveza.minions.support.hooks.prevention;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class GriefPreventionHook {

    /**
     * Outside any claim building is allowed. In a claim, allowBuild gives null when the player may
     * build there and the reason otherwise.
     */
    public static boolean canUserBuild(Player player, Location location) {
        Claim claim = GriefPrevention.instance.dataStore.getClaimAt(location, false, null);
        if (claim == null) {
            return true;
        }
        return claim.allowBuild(player, location.getBlock().getType()) == null;
    }
}
