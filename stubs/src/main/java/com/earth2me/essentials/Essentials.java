// Stand-in: EssentialsX plug-in main class.
package com.earth2me.essentials;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements IEssentials {

    private final Worth worth = new Worth();

    @Override
    public Worth getWorth() {
        return worth;
    }
}
