/*
 * Permission-based placement limits and value lookups. Config lists hold "permission value"
 * entries. These are parsed into a map, sorted by value, and walked until the player holds a
 * listed permission. getLimitFromPlayer turns the PLAYER and ISLAND lists, or a per-type list,
 * into a limit, and the isUnder* checks compare that limit with the player's minion count from
 * MinionData or with an island count from the hook manager. Integer.MAX_VALUE marks a bypassed
 * limit.
 */
package com.zenveza.minions.methods;

import com.zenveza.minions.Core;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.support.hooks.HookManager;
import com.zenveza.objects.Minion;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PermissionMethods {
    /**
     * Read once when the class is initialized, so Core's instance must already exist before any
     * method here runs.
     */
    static Core c = Core.getInstance();

    // checks all limits
    public static boolean canPlaceViaLimits(final Player player, final Location location, final String minionType) {
        if(isUnderAllLimits(player, location, minionType)) {
            return(true);
        }
        if(isUnderPlayerLimit(player, location) && isUnderIslandLimit(player, location) && isUnderMinionLimit(player, location, minionType)) {
            return(true);
        }
        return(false);

    }

    public static boolean isUnderAllLimits(final Player player, final Location location, final String minionType) {
        // With no minion type, only the player and island limits are checked.
        if(minionType == null) {
            if(isUnderPlayerLimit(player, location) && isUnderIslandLimit(player, location))  {
                return(true);
            }
            return(false);
        }
        if(isUnderPlayerLimit(player, location) && isUnderIslandLimit(player, location) && isUnderMinionLimit(player, location, minionType)) {
            return(true);
        }
        return(false);

    }

    public static boolean isUnderPlayerLimit(Player player, Location location) {
        int limit = getLimitFromPlayer(player, "PLAYER");
        List<Minion> playersMinions = MinionData.getInstance().getPlayersMinions(player.getUniqueId());
        // Integer.MAX_VALUE means the limit was bypassed. The comparison is strictly greater, so a
        // limit of 3 with 3 minions still passes and 4 fails.
        if(limit < Integer.MAX_VALUE) {
            if(playersMinions.size() > limit) {
                return(false);
            }
        }
        return(true);
    }

    public static boolean isUnderIslandLimit(Player player, Location location) {
       int limit = getLimitFromPlayer(player, "ISLAND");
       if(limit < Integer.MAX_VALUE) {
           // When the hook reports no count (null), the island check passes.
           Integer islandAmount = HookManager.getInstance().getMinionAmount(location);
           if (islandAmount != null && islandAmount.intValue() > limit) {
               return(false);
           }
       }
        return(true);


    }
    public static boolean isUnderMinionLimit(Player player, Location location, String minionType) {
        int limit = getLimitFromPlayer(player, minionType);
        List<Minion> playersMinions = MinionData.getInstance().getPlayersMinions(player.getUniqueId());
        if(limit < Integer.MAX_VALUE) {

            // Types are matched with case-sensitive equals against the given string.
            List<Minion> typedMinions = playersMinions.stream().filter(minion -> minion.getType().equals(minionType)).collect(Collectors.toList());
            if (typedMinions.size() > limit) {
                return (false);
            }
        }
        return(true);

    }
    //Returns the limit from a subset of permissions in the config specified by "type"
    public static Integer getLimitFromPlayer(Player player, String type) {
        //The general bypass lifts every limit, the island and player bypasses their own
        boolean bypassIsland = player.hasPermission(c.getConfig().getString("Limit_Settings.Bypass_Island_Limit"));
        boolean bypassPlayer = player.hasPermission(c.getConfig().getString("Limit_Settings.Bypass_Player_Limit"));
        boolean bypassLimit = player.hasPermission(c.getConfig().getString("Limit_Settings.Bypass_Limit"));
        // The general bypass lifts every type; the island and player bypasses only lift their own
        // type.
        if((bypassIsland && "ISLAND".equalsIgnoreCase(type)) || (bypassPlayer && "PLAYER".equalsIgnoreCase(type)) || bypassLimit == true) {
            return(Integer.MAX_VALUE);
        }
        List<String> permsList = null;
        switch (type.toUpperCase()) {

            case "PLAYER": {
                permsList = c.getConfig().getStringList("Limit_Settings.Player_Limits");
                break;
            }
           case "ISLAND": {
               permsList = c.getConfig().getStringList("Limit_Settings.Island_Limits");
               break;
           }
        }
        // Any type other than PLAYER or ISLAND is looked up under
        // Limit_Settings.Minion_Types.<type>, and only when that path is set.
        if(permsList == null) {
            if(c.getConfig().isSet("Limit_Settings.Minion_Types."+type)) {
                permsList = c.getConfig().getStringList("Limit_Settings.Minion_Types."+type);
            }
        }
        if(permsList != null) {
            // The list is sorted from high to low, so the first permission the player holds gives
            // the highest limit; e.g. entries "perm.a 5" and "perm.b 10" held together give 10.
            Map<Object, Object> sortedPerms = sortMapHigh(convertPermissionsStringsToMap(permsList));
            for(Map.Entry<Object, Object> entry : sortedPerms.entrySet()) {
                String permNode = String.valueOf(entry.getKey());
                Integer limit = Double.valueOf(String.valueOf(entry.getValue())).intValue(); ;

                if(player.hasPermission(permNode)) {
                    return(limit);
                }
            }
        }
        // A player who holds none of the listed permissions, or has no list for the type, gets 0,
        // which fails the checks once they own any minion.
        return(0);

    }





    /**
     * The list is sorted from low to high, so the first matching permission gives the smallest
     * value; -1 means no listed permission matched.
     */
    public static double getLowestValue(Player player, List<String> list) {
        Map<Object, Object> sortedPerms = sortMapLow(convertPermissionsStringsToMap(list));
        for(Map.Entry<Object, Object> entry : sortedPerms.entrySet()) {
            String permNode = String.valueOf(entry.getKey());
            Double value = Double.valueOf(String.valueOf(entry.getValue())); ;

            if(player.hasPermission(permNode)) {
                return(value);
            }
        }
        return(-1);
    }

    //get the players highest possible value
    public static double getHighestValue(Player player, List<String> list) {
        Map<Object, Object> sortedPerms = sortMapHigh(convertPermissionsStringsToMap(list));
        for(Map.Entry<Object, Object> entry : sortedPerms.entrySet()) {
            String permNode = String.valueOf(entry.getKey());
            Double value = Double.valueOf(String.valueOf(entry.getValue())); ;

            if(player.hasPermission(permNode)) {
                return(value);
            }
        }
        return(-1);
    }


    /**
     * Each entry is split on spaces into node and value; entries with no space or a non-numeric
     * second token are skipped, and any further tokens are ignored. A node that appears twice
     * keeps its last value.
     */
    public static Map<String, Double> convertPermissionsStringsToMap(List<String> list) {
        Map<String, Double> converted = new HashMap<>();
        for(String s : list) {
            if(s.contains(" ")) {
                if(s.split(" ").length > 1) {
                    String[] split = s.split(" ");
                    if(NumberUtil.isNumber(split[1]) || NumberUtil.isDouble(split[1]))
                    converted.put(split[0], Double.valueOf(split[1]));
                }
            }

        }

    return(converted);
    }



    //sort high to low
    public static Map<Object, Object> sortMapHigh(Map<String, Double> map) {
        // LinkedHashMap keeps the sorted order for iteration; equal values come out in whatever
        // order the source HashMap yields.
        return (map.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new)));
    }

    //sort low to high
    public static Map<Object, Object> sortMapLow(Map<String, Double> map) {
        return (map.entrySet().stream().sorted(Map.Entry.comparingByValue())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new)));
    }

}
