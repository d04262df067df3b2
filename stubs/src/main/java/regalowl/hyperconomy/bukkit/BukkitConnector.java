// Stand-in: HyperConomy plug-in main class (getHC, getBukkitCommon).
package regalowl.hyperconomy.bukkit;

import regalowl.hyperconomy.HyperConomy;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitConnector extends JavaPlugin {

    private final HyperConomy hc = new HyperConomy();
    private final BukkitCommon common = new BukkitCommon();

    public HyperConomy getHC() {
        return hc;
    }

    public BukkitCommon getBukkitCommon() {
        return common;
    }
}
