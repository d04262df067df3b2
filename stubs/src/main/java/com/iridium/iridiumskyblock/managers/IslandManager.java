// Stand-in: IridiumSkyblock API (managers.IslandManager), the static look-up of the newer API.
package com.iridium.iridiumskyblock.managers;

import com.iridium.iridiumskyblock.IridiumSkyblock;
import com.iridium.iridiumskyblock.Island;

import org.bukkit.Location;

public class IslandManager {

    public static Island getIslandViaLocation(Location location) {
        return IridiumSkyblock.getIslandManager().getIslandViaLocation(location);
    }
}
