// Stand-in: Bukkit API (org.bukkit.World), members the plug-ins call.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
  String getName();

  UUID getUID();

  Block getBlockAt(int x, int y, int z);

  Block getBlockAt(Location location);

  Chunk getChunkAt(int x, int z);

  Chunk getChunkAt(Location location);

  boolean isChunkLoaded(int x, int z);

  Entity spawnEntity(Location location, EntityType type);

  <T extends Entity> T spawn(Location location, Class<T> type);

  Item dropItem(Location location, ItemStack item);

  Item dropItemNaturally(Location location, ItemStack item);

  List<Entity> getEntities();

  List<LivingEntity> getLivingEntities();

  List<Player> getPlayers();

  Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

  Location getSpawnLocation();

  int getMaxHeight();
}
