// Stand-in: Bukkit API (org.bukkit.Location): a world position with yaw and pitch.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;

public class Location implements Cloneable {
  private World world;
  private double x;
  private double y;
  private double z;
  private float yaw;
  private float pitch;

  public Location(World world, double x, double y, double z) {
    this(world, x, y, z, 0, 0);
  }

  public Location(World world, double x, double y, double z, float yaw, float pitch) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
    this.yaw = yaw;
    this.pitch = pitch;
  }

  public World getWorld() {
    return world;
  }

  public Block getBlock() {
    return world.getBlockAt(this);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public void setX(double x) {
    this.x = x;
  }

  public void setY(double y) {
    this.y = y;
  }

  public void setZ(double z) {
    this.z = z;
  }

  public int getBlockX() {
    return (int) Math.floor(x);
  }

  public int getBlockY() {
    return (int) Math.floor(y);
  }

  public int getBlockZ() {
    return (int) Math.floor(z);
  }

  public float getYaw() {
    return yaw;
  }

  public void setYaw(float yaw) {
    this.yaw = yaw;
  }

  public Location add(double x, double y, double z) {
    this.x += x;
    this.y += y;
    this.z += z;
    return this;
  }

  public Chunk getChunk() {
    return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4);
  }

  @Override public Location clone() {
    try {
      return (Location) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new Error(e);
    }
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof Location)) {
      return false;
    }
    Location other = (Location) o;
    // Coordinates are compared with ==, so 0.0 equals -0.0 and a NaN coordinate never equals
    // itself, unlike Bukkit, which compares their bit patterns.
    return Objects.equals(world, other.world) && x == other.x && y == other.y && z == other.z
        && yaw == other.yaw && pitch == other.pitch;
  }

  @Override public int hashCode() {
    return Objects.hash(world, x, y, z, yaw, pitch);
  }

  @Override public String toString() {
    return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z
        + ",pitch=" + pitch + ",yaw=" + yaw + "}";
  }
}
