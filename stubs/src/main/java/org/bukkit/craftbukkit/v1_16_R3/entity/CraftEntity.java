// Stand-in: the server's entity (CraftBukkit): id, type, place, name.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {
  private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
  private final int id = NEXT_ID.getAndIncrement();
  private final UUID uuid;
  private final EntityType type;
  private Location location;
  private boolean dead;
  private String customName;
  private boolean customNameVisible;

  public CraftEntity(EntityType type, Location location) {
    this(type, location, UUID.randomUUID());
  }

  protected CraftEntity(EntityType type, Location location, UUID uuid) {
    this.type = type;
    this.location = location.clone();
    this.uuid = uuid;
  }

  @Override public int getEntityId() {
    return id;
  }

  @Override public UUID getUniqueId() {
    return uuid;
  }

  @Override public EntityType getType() {
    return type;
  }

  @Override public Location getLocation() {
    return location.clone();
  }

  @Override public World getWorld() {
    return location.getWorld();
  }

  /**
   * Always succeeds and moves the entity at once here; CraftBukkit returns false for a dead entity
   * or one that is carrying passengers.
   */
  @Override public boolean teleport(Location location) {
    this.location = location.clone();
    return true;
  }

  @Override public void remove() {
    dead = true;
    ((CraftWorld) getWorld()).removeEntity(this);
  }

  @Override public boolean isDead() {
    return dead;
  }

  @Override public boolean isValid() {
    return !dead;
  }

  @Override public String getCustomName() {
    return customName;
  }

  @Override public void setCustomName(String name) {
    this.customName = name;
  }

  @Override public boolean isCustomNameVisible() {
    return customNameVisible;
  }

  @Override public void setCustomNameVisible(boolean flag) {
    this.customNameVisible = flag;
  }

  @Override public List<Entity> getNearbyEntities(double x, double y, double z) {
    List<Entity> near = new ArrayList<>(getWorld().getNearbyEntities(location, x, y, z));
    near.remove(this);
    return near;
  }

  @Override public Server getServer() {
    return Bukkit.getServer();
  }

  @Override public void sendMessage(String message) {
  }

  @Override public void sendMessage(String[] messages) {
    for (String message : messages) {
      sendMessage(message);
    }
  }

  @Override public String getName() {
    return customName != null ? customName : type.getName();
  }

  @Override public boolean hasPermission(String name) {
    return isOp();
  }

  @Override public boolean isOp() {
    return false;
  }

  @Override public void setOp(boolean value) {
  }

  @Override public String toString() {
    return type + " #" + id;
  }
}
