// Stand-in: SuperiorSkyblock2 plug-in main class, so the plug-in can run on the stand-in server.
package com.bgsoftware.superiorskyblock;

import org.bukkit.plugin.java.JavaPlugin;

public class SuperiorSkyblockPlugin extends JavaPlugin {
}
