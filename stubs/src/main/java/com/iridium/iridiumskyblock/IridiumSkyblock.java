// Stand-in: IridiumSkyblock plug-in main class (getIslandManager).
package com.iridium.iridiumskyblock;

import org.bukkit.plugin.java.JavaPlugin;

public class IridiumSkyblock extends JavaPlugin {

    private static final IslandManager islandManager = new IslandManager();

    public static IslandManager getIslandManager() {
        return islandManager;
    }
}
