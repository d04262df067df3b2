// Stand-in: Bukkit API (org.bukkit.block.data.BlockData), a block's state.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
  Material getMaterial();
}
