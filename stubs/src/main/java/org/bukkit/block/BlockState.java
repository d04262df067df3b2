// Stand-in: Bukkit API (org.bukkit.block.BlockState), members the plug-ins call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface BlockState {
  Block getBlock();

  Material getType();

  void setType(Material type);

  Location getLocation();

  World getWorld();

  int getX();

  int getY();

  int getZ();

  org.bukkit.material.MaterialData getData();

  void setData(org.bukkit.material.MaterialData data);

  org.bukkit.block.data.BlockData getBlockData();

  boolean update();

  boolean update(boolean force);
}
