/*
 * Answers IridiumSkyblock questions for a location: build permission, island member UUIDs, and the
 * number of saved minion locations inside the island. Every method first checks that the
 * location's world is an island world and finds the island there. A miss is treated as allowed to
 * build, no members and a count of 0.
 */
package com.zenveza.minions.support.hooks.skyblock;

import com.iridium.iridiumskyblock.IridiumSkyblock;
import com.iridium.iridiumskyblock.Island;
import com.iridium.iridiumskyblock.User;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.methods.ConversionMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class IridiumSBHook {

    public static boolean canUserBuild(Player player, Location location) {
        if(IridiumSkyblock.getIslandManager().isIslandWorld(location.getWorld())) {
            Island island = IridiumSkyblock.getIslandManager().getIslandViaLocation(location);
            User user = User.getUser(player.getPlayer());
            // A player with no IridiumSkyblock user record is allowed, the same as a location with
            // no island. Otherwise the island's breakBlocks permission for that user decides.
            if(island != null && user != null) {
                return island.getPermissions(user).breakBlocks;
            }
        }
        return true;
    }

    public static List<UUID> getIslandMembers(Location location) {
        List<UUID> islandMembers = new ArrayList<>();
        if(IridiumSkyblock.getIslandManager().isIslandWorld(location.getWorld())) {
            Island island = IridiumSkyblock.getIslandManager().getIslandViaLocation(location);
            if (island != null) {
                // Members are stored as strings and parsed with UUID.fromString, which throws
                // IllegalArgumentException for any string not in UUID form.
                island.getMembers().stream().forEach(string -> islandMembers.add(UUID.fromString(string)));
            }
        }
        return islandMembers;
    }

    public static Integer getMinionAmount(Location location) {
        if(IridiumSkyblock.getIslandManager().isIslandWorld(location.getWorld())) {
            Island island = IridiumSkyblock.getIslandManager().getIslandViaLocation(location);
            if (island != null) {
                int count = 0;
                for (UUID uuid : getIslandMembers(location)) {
                    YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(uuid);
                    if (yaml != null && !yaml.getKeys(false).isEmpty()) {
                        for (String minionType : yaml.getConfigurationSection("").getKeys(false)) {
                            for (String locationData : yaml.getConfigurationSection(minionType).getKeys(false)) {
                                // Every location string from members' user files that isInIsland
                                // places inside this island is counted, so entries on other
                                // islands are skipped.
                                if (island.isInIsland(ConversionMethods.getLocationFromString(locationData))) {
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
