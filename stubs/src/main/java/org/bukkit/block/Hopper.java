// Stand-in: Bukkit API (org.bukkit.block.Hopper).
package org.bukkit.block;

public interface Hopper extends Container {
}
