/*
 * Answers SuperiorSkyblock questions for a location: may a player build, who are the island's
 * members, and how many minion locations saved by members lie inside it. Each method requires the
 * location's world to be the islands world, compared by reference, and an island at that spot.
 * Otherwise building is allowed, the list is empty and the count is 0.
 */
package com.zenveza.minions.support.hooks.skyblock;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPrivilege;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.methods.ConversionMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SuperiorSBHook {

    public static boolean canUserBuild(Player player, Location location) {
        if(SuperiorSkyblockAPI.getIslandsWorld() == location.getWorld()) {
            Island is = SuperiorSkyblockAPI.getIslandAt(location);
            if(is != null) {
                SuperiorPlayer sp = SuperiorSkyblockAPI.getPlayer(player);
                // With a SuperiorPlayer, only members or coops are checked against the privilege
                // named Build, and anyone else is refused. A null player record falls through to
                // true.
                if(sp != null) {
                    if (is.isMember(sp) || is.isCoop(sp)) {
                        return is.hasPermission(sp, IslandPrivilege.getByName("Build"));
                    }
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static List<UUID> getIslandMembers(Location location) {
        List<UUID> islandMembers = new ArrayList<>();
        if(SuperiorSkyblockAPI.getIslandsWorld() == location.getWorld()) {
            Island is = SuperiorSkyblockAPI.getIslandAt(location);
            if(is != null) {
                // Members are the players in the list from getIslandMembers(true), mapped to their
                // UUIDs.
                is.getIslandMembers(true).stream().forEach(SP ->islandMembers.add(SP.getUniqueId()));
            }
        }
        return islandMembers;
    }

    public static Integer getMinionAmount(Location location) {
        if(SuperiorSkyblockAPI.getIslandsWorld() == location.getWorld()) {
            Island is = SuperiorSkyblockAPI.getIslandAt(location);
            if(is != null) {
                int count = 0;
                for (UUID uuid : getIslandMembers(location)) {
                    YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(uuid);
                    if (yaml != null && !yaml.getKeys(false).isEmpty()) {
                        for (String minionType : yaml.getConfigurationSection("").getKeys(false)) {
                            for (String locationData : yaml.getConfigurationSection(minionType).getKeys(false)) {
                                // Each location string from a member's file adds one when isInside
                                // places it in this island, so three members with one in-island
                                // entry each give 3.
                                if (is.isInside(ConversionMethods.getLocationFromString(locationData))) {
                                    count++;
                                }
                            }
                        }
                    }
                }
                return count;
            }
        }
        return 0;
    }
}
