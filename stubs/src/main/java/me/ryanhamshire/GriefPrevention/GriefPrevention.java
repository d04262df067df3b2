// Stand-in: GriefPrevention plug-in main class (instance, dataStore).
package me.ryanhamshire.GriefPrevention;

import org.bukkit.plugin.java.JavaPlugin;

public class GriefPrevention extends JavaPlugin {

    public static GriefPrevention instance;

    public DataStore dataStore = new DataStore();

    public GriefPrevention() {
        instance = this;
    }
}
