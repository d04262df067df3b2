// Stand-in: Towny API (PlayerCacheUtil): wilderness allows all, a plot only its residents.
package com.palmergames.bukkit.towny.utils;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownyPermission;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Material and action are ignored here, while Towny weighs both against plot permissions.
 */
public class PlayerCacheUtil {

    public static boolean getCachePermission(Player player, Location location, Material material, TownyPermission.ActionType action) {
        TownBlock townBlock = TownyAPI.getInstance().getTownBlock(location);
        return townBlock == null || townBlock.hasResident(player.getUniqueId());
    }
}
