package com.zenveza.minions.support.hooks.prevention;

import com.palmergames.bukkit.towny.object.TownyPermission;
import com.palmergames.bukkit.towny.utils.PlayerCacheUtil;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TownyHook {

    /**
     * Asks Towny whether the player may build at the location, as placing a block there would.
     */
    public static boolean canUserBuild(Player player, Location location) {
        return PlayerCacheUtil.getCachePermission(player, location, location.getBlock().getType(), TownyPermission.ActionType.BUILD);
    }
}
