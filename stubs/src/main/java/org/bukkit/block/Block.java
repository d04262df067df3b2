// Stand-in: Bukkit API (org.bukkit.block.Block), members the plug-ins call.
package org.bukkit.block;

import java.util.Collection;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public interface Block {
  Material getType();

  void setType(Material type);

  void setType(Material type, boolean applyPhysics);

  int getX();

  int getY();

  int getZ();

  World getWorld();

  Chunk getChunk();

  Location getLocation();

  Block getRelative(BlockFace face);

  Block getRelative(int modX, int modY, int modZ);

  BlockState getState();

  boolean isEmpty();

  boolean breakNaturally();

  Collection<ItemStack> getDrops();

  org.bukkit.block.data.BlockData getBlockData();

  byte getData();

  boolean isBlockPowered();

  boolean isBlockIndirectlyPowered();
}
