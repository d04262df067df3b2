// Stand-in: Bukkit API (org.bukkit.block.ShulkerBox).
package org.bukkit.block;

public interface ShulkerBox extends Container {
}
