// Stand-in: the server's world (CraftBukkit): blocks in a map (AIR until set), container inventories, entities.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the world in memory with no terrain: an unset block reads as AIR, a container's inventory
 * is made on first use and dropped when the block type changes, and entities sit in a list that
 * each query scans.
 */
public class CraftWorld implements World {
  private final String name;
  private final UUID uid;
  private final Map<List<Integer>, Material> blocks = new HashMap<>();
  private final Map<List<Integer>, CraftInventory> containers = new HashMap<>();
  private final List<Entity> entities = new CopyOnWriteArrayList<>();

  public CraftWorld(String name) {
    this.name = name;
    this.uid = UUID.nameUUIDFromBytes(("world:" + name).getBytes());
  }

  @Override public String getName() {
    return name;
  }

  @Override public UUID getUID() {
    return uid;
  }

  public synchronized Material getType(int x, int y, int z) {
    return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
  }

  /** Positions of the levers that are on. */
  private final java.util.Set<List<Integer>> leversOn = new java.util.HashSet<>();

  public synchronized boolean isLeverOn(int x, int y, int z) {
    return getType(x, y, z) == Material.LEVER && leversOn.contains(List.of(x, y, z));
  }

  public synchronized void setLeverOn(int x, int y, int z, boolean on) {
    if (on) {
      leversOn.add(List.of(x, y, z));
    } else {
      leversOn.remove(List.of(x, y, z));
    }
  }

  /** Legacy data of the blocks that have any (a crop's age); a new block type starts at 0. */
  private final Map<List<Integer>, Byte> blockData = new HashMap<>();

  public synchronized byte getData(int x, int y, int z) {
    return blockData.getOrDefault(List.of(x, y, z), (byte) 0);
  }

  public synchronized void setData(int x, int y, int z, byte data) {
    blockData.put(List.of(x, y, z), data);
  }

  public synchronized void setType(int x, int y, int z, Material type) {
    List<Integer> key = List.of(x, y, z);
    leversOn.remove(key);
    blockData.remove(key);
    Material old = blocks.getOrDefault(key, Material.AIR);
    if (type == null || type.isAir()) {
      blocks.remove(key);
    } else {
      blocks.put(key, type);
    }
    if (old != type) {
      containers.remove(key);
    }
  }

  /** The inventory of the container at that block, made on first use. */
  public synchronized Inventory getContainerInventory(CraftBlock block, Container state) {
    List<Integer> key = List.of(block.getX(), block.getY(), block.getZ());
    return containers.computeIfAbsent(key, k -> {
      Material type = block.getType();
      InventoryType inventoryType = type == Material.HOPPER ? InventoryType.HOPPER
          : type == Material.BARREL ? InventoryType.BARREL
          : type.name().endsWith("SHULKER_BOX") ? InventoryType.SHULKER_BOX : InventoryType.CHEST;
      return new CraftInventory(state, inventoryType, inventoryType.getDefaultSize(), null);
    });
  }

  @Override public Block getBlockAt(int x, int y, int z) {
    return new CraftBlock(this, x, y, z);
  }

  @Override public Block getBlockAt(Location location) {
    return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
  }

  @Override public Chunk getChunkAt(int x, int z) {
    return new CraftChunk(this, x, z);
  }

  @Override public Chunk getChunkAt(Location location) {
    return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
  }

  /**
   * Always true, where CraftBukkit reports whether the chunk is actually loaded.
   */
  @Override public boolean isChunkLoaded(int x, int z) {
    return true;
  }

  public void addEntity(Entity entity) {
    entities.add(entity);
  }

  public void removeEntity(Entity entity) {
    entities.remove(entity);
  }

  @Override public Entity spawnEntity(Location location, EntityType type) {
    CraftEntity entity;
    if (type == EntityType.ARMOR_STAND) {
      entity = new CraftArmorStand(location);
    } else if (type == EntityType.DROPPED_ITEM) {
      throw new IllegalArgumentException("Use dropItem for items");
    } else if (type.isAlive() && type != EntityType.PLAYER) {
      entity = new CraftLivingEntity(type, location);
    } else {
      entity = new CraftEntity(type, location);
    }
    addEntity(entity);
    return entity;
  }

  /**
   * Accepts only ArmorStand here; CraftBukkit spawns any spawnable entity class.
   */
  @Override public <T extends Entity> T spawn(Location location, Class<T> type) {
    EntityType entityType = type == ArmorStand.class ? EntityType.ARMOR_STAND : null;
    if (entityType == null) {
      throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
    }
    return type.cast(spawnEntity(location, entityType));
  }

  @Override public Item dropItem(Location location, ItemStack item) {
    CraftItem entity = new CraftItem(location, item.clone());
    addEntity(entity);
    return entity;
  }

  /**
   * Drops at the exact location, without the random offset CraftBukkit adds.
   */
  @Override public Item dropItemNaturally(Location location, ItemStack item) {
    return dropItem(location, item);
  }

  @Override public List<Entity> getEntities() {
    return new ArrayList<>(entities);
  }

  @Override public List<LivingEntity> getLivingEntities() {
    List<LivingEntity> living = new ArrayList<>();
    for (Entity entity : entities) {
      if (entity instanceof LivingEntity) {
        living.add((LivingEntity) entity);
      }
    }
    return living;
  }

  @Override public List<Player> getPlayers() {
    List<Player> players = new ArrayList<>();
    for (Entity entity : entities) {
      if (entity instanceof Player) {
        players.add((Player) entity);
      }
    }
    return players;
  }

  /**
   * Compares only each entity's position, where CraftBukkit tests the entity's bounding box
   * against the search box.
   */
  @Override public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
    List<Entity> near = new ArrayList<>();
    for (Entity entity : entities) {
      Location at = entity.getLocation();
      if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
          && Math.abs(at.getZ() - location.getZ()) <= z) {
        near.add(entity);
      }
    }
    return near;
  }

  /**
   * Always 0, 64, 0, unlike CraftBukkit, which returns the world's stored spawn point.
   */
  @Override public Location getSpawnLocation() {
    return new Location(this, 0, 64, 0);
  }

  @Override public int getMaxHeight() {
    return 256;
  }

  private static final class CraftChunk implements Chunk {
    private final CraftWorld world;
    private final int x;
    private final int z;

    CraftChunk(CraftWorld world, int x, int z) {
      this.world = world;
      this.x = x;
      this.z = z;
    }

    @Override public int getX() {
      return x;
    }

    @Override public int getZ() {
      return z;
    }

    @Override public World getWorld() {
      return world;
    }

    @Override public Entity[] getEntities() {
      List<Entity> inside = new ArrayList<>();
      for (Entity entity : world.entities) {
        if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) {
          inside.add(entity);
        }
      }
      return inside.toArray(new Entity[0]);
    }

    @Override public boolean isLoaded() {
      return true;
    }

    /** Chunks of the stand-in world are always loaded. */
    @Override public boolean load() {
      return true;
    }

    @Override public boolean equals(Object o) {
      return o instanceof CraftChunk && ((CraftChunk) o).world == world && ((CraftChunk) o).x == x
          && ((CraftChunk) o).z == z;
    }

    @Override public int hashCode() {
      return 31 * x + z;
    }
  }
}
