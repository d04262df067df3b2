// Stand-in: Bukkit API (org.bukkit.block.Chest).
package org.bukkit.block;

public interface Chest extends Container {
}
