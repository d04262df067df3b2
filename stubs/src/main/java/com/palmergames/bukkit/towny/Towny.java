// Stand-in: Towny plug-in main class.
package com.palmergames.bukkit.towny;

import org.bukkit.plugin.java.JavaPlugin;

public class Towny extends JavaPlugin {
}
