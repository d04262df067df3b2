/*
 * Checks BentoBox islands for a location: whether a player may place blocks there, which UUIDs are
 * members, and how many minion locations saved in members' user files fall inside the island. Each
 * method first requires getIWM().inWorld to accept the location and then looks up the island
 * there. Where that check fails or there is no island, building is allowed, the member list is
 * empty and the count is 0.
 */
package com.zenveza.minions.support.hooks.skyblock;

import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.methods.ConversionMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import world.bentobox.bentobox.BentoBox;
import world.bentobox.bentobox.api.user.User;
import world.bentobox.bentobox.database.objects.Island;
import world.bentobox.bentobox.lists.Flags;
import world.bentobox.bentobox.managers.IslandsManager;

public class BentoboxHook {

    //Define the main class instance
    static BentoBox bentoInstance = BentoBox.getInstance();

    public static boolean canUserBuild(Player player, Location location) {
        IslandsManager islandManager = bentoInstance.getIslands();
        if (bentoInstance.getIWM().inWorld(location)) {
            Optional<Island> island = islandManager.getIslandAt(location);
            if (island.isPresent()) {
                Island is = island.get();
                // Permission is the island's PLACE_BLOCKS flag for this player, as BentoBox judges
                // it.
                return is.isAllowed(User.getInstance(player.getUniqueId()), Flags.PLACE_BLOCKS);
            }
        }
        return true;
    }

    public static List<UUID> getIslandMembers(Location location) {
        List<UUID> islandMembers = new ArrayList<>();
        IslandsManager islandManager = bentoInstance.getIslands();
        if (bentoInstance.getIWM().inWorld(location)) {
            Optional<Island> island = islandManager.getIslandAt(location);
            if (island.isPresent()) {
                Island is = island.get();
                // Members are taken from the keys of the island's member map.
                is.getMembers().keySet().stream().forEach(uuid -> islandMembers.add(uuid));
            }
        }
        return islandMembers;
    }

    public static Integer getMinionAmount(Location location) {
        IslandsManager islandManager = bentoInstance.getIslands();
        if (bentoInstance.getIWM().inWorld(location)) {
            Optional<Island> island = islandManager.getIslandAt(location);
            if (island.isPresent()) {
                Island is = island.get();
                int count = 0;
                // getIslandMembers resolves the same island again from the location. Each member's
                // minion-type sections are walked, and every location string inside the island
                // adds one, so a member with entries at two island spots and one elsewhere adds 2.
                for (UUID uuid : getIslandMembers(location)) {
                    YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(uuid);
                    if (yaml != null && !yaml.getKeys(false).isEmpty()) {
                        for (String minionType : yaml.getConfigurationSection("").getKeys(false)) {
                            for (String locationData : yaml.getConfigurationSection(minionType).getKeys(false)) {
                                if (is.inIslandSpace(ConversionMethods.getLocationFromString(locationData))) {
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
