/*
 * Answers island questions for AcidIsland worlds: which island holds a location, whether a player
 * may build there, who its members are, and how many saved minion locations lie inside it. Each
 * public method first resolves the island through getIslandFromLocation. A location outside the
 * island or nether world, or not on an island, counts as no island: building is allowed, the
 * member list is empty and the minion count is 0.
 */
package com.zenveza.minions.support.hooks.skyblock;

import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.methods.ConversionMethods;
import com.wasteofplastic.acidisland.ASkyBlockAPI;
import com.wasteofplastic.acidisland.Island;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class AcidIslandHook {

    //Accesses the ASkyblock and AcidIsland API
    static ASkyBlockAPI instance = ASkyBlockAPI.getInstance();
    /**
     * Get island from location. Returns null if not found
     * @param location
     * @return
     */
    public static Island getIslandFromLocation(Location location) {
        if ((instance.getIslandWorld() == location.getWorld() || instance.getNetherWorld() == location.getWorld())&& instance.islandAtLocation(location)) {
            if (instance.getIslandAt(location) != null) {
                return instance.getIslandAt(location);
            }
        }
        return null;
    }

    /**
     * Return if a user can build within a particular location
     * @param player
     * @param location
     * @return
     */
    public static boolean canUserBuild(Player player, Location location) {
        Island island = getIslandFromLocation(location);
        if(island != null) {
            UUID islandOwner = instance.getOwner(location);
            // Building is refused only when the island has no owner or the player is neither the
            // owner nor on the owner's team, and also the island's centre is not among the
            // player's coop islands. For example, a visitor with no coop entry gets false, while a
            // coop player passes even on an unowned island.
            if((islandOwner == null || (!islandOwner.equals(player.getUniqueId()) && !instance.getTeamMembers(islandOwner).contains(player.getUniqueId()))) && !instance.getCoopIslands(player).contains(instance.getIslandAt(location).getCenter())) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Return a list of member UUID's
     * @param location
     * @return
     */
    public static List<UUID> getIslandMembers(Location location) {
        List<UUID> islandMembers = new ArrayList<>();
        Island island = getIslandFromLocation(location);
        if (island == null) return islandMembers;
        if(!island.getMembers().isEmpty()) {
            islandMembers.addAll(island.getMembers());
        }
        return islandMembers;
    }

    /**
     * Returns the amount of minions in a particular island
     * @param location
     * @return
     */
    public static Integer getMinionAmount(Location location) {
        Island island = getIslandFromLocation(location);
        if (island == null) return 0;
        int count = 0;
        for (UUID uuid : getIslandMembers(location)) {
            YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(uuid);
            if (yaml != null && !yaml.getKeys(false).isEmpty()) {
                // Each top-level key of a member's file is a minion type whose child keys are
                // location strings. Every string that ConversionMethods turns into a location
                // inside this island adds one, so two members with three such entries each give 6.
                for(String minionType : yaml.getConfigurationSection("").getKeys(false)) {
                    for (String locationData : yaml.getConfigurationSection(minionType).getKeys(false)) {
                        if(island.inIslandSpace(ConversionMethods.getLocationFromString(locationData))) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
}
