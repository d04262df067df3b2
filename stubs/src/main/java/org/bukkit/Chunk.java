// Stand-in: Bukkit API (org.bukkit.Chunk).
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
  int getX();

  int getZ();

  World getWorld();

  Entity[] getEntities();

  boolean isLoaded();

  boolean load();
}
