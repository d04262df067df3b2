// Stand-in: the server's block (CraftBukkit): a position in a CraftWorld.
package org.bukkit.craftbukkit.v1_16_R3.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.inventory.ItemStack;

public class CraftBlock implements Block {
  private final CraftWorld world;
  private final int x;
  private final int y;
  private final int z;

  public CraftBlock(CraftWorld world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override public Material getType() {
    return world.getType(x, y, z);
  }

  @Override public void setType(Material type) {
    world.setType(x, y, z, type);
  }

  /**
   * The applyPhysics flag is ignored here, so false still behaves like setType(type); in
   * CraftBukkit false skips the physics update of the block and its neighbours.
   */
  @Override public void setType(Material type, boolean applyPhysics) {
    setType(type);
  }

  @Override public int getX() {
    return x;
  }

  @Override public int getY() {
    return y;
  }

  @Override public int getZ() {
    return z;
  }

  @Override public World getWorld() {
    return world;
  }

  @Override public Chunk getChunk() {
    return world.getChunkAt(x >> 4, z >> 4);
  }

  @Override public Location getLocation() {
    return new Location(world, x, y, z);
  }

  @Override public Block getRelative(BlockFace face) {
    return getRelative(face.getModX(), face.getModY(), face.getModZ());
  }

  @Override public Block getRelative(int modX, int modY, int modZ) {
    return new CraftBlock(world, x + modX, y + modY, z + modZ);
  }

  @Override public BlockState getState() {
    return CraftBlockState.of(this);
  }

  /** The legacy data of the block (a crop's age), 0 until set. */
  @Override public byte getData() {
    return world.getData(x, y, z);
  }

  public void setData(byte data) {
    world.setData(x, y, z, data);
  }

  @Override public org.bukkit.block.data.BlockData getBlockData() {
    return CraftBlockData.of(this);
  }

  public boolean isLeverOn() {
    return world.isLeverOn(x, y, z);
  }

  public void setLeverOn(boolean on) {
    world.setLeverOn(x, y, z, on);
  }

  /** A redstone block, redstone torch or lever that is on gives power to itself and the blocks beside it. */
  private boolean isPowerSource() {
    Material type = getType();
    return type == Material.REDSTONE_BLOCK || type == Material.REDSTONE_TORCH || type == Material.REDSTONE_WALL_TORCH
        || isLeverOn();
  }

  /**
   * Here only redstone blocks, redstone torches and levers that are on count as power, on this
   * block or its six neighbours; the server also counts redstone wire, repeaters, buttons,
   * pressure plates and other sources.
   */
  @Override public boolean isBlockPowered() {
    if (isPowerSource()) {
      return true;
    }
    for (BlockFace face : new BlockFace[] {BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.SOUTH,
        BlockFace.EAST, BlockFace.WEST}) {
      if (((CraftBlock) getRelative(face)).isPowerSource()) {
        return true;
      }
    }
    return false;
  }

  /** Powered, or beside a powered solid block. */
  @Override public boolean isBlockIndirectlyPowered() {
    if (isBlockPowered()) {
      return true;
    }
    for (BlockFace face : new BlockFace[] {BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.SOUTH,
        BlockFace.EAST, BlockFace.WEST}) {
      Block beside = getRelative(face);
      if (beside.getType().isSolid() && beside.isBlockPowered()) {
        return true;
      }
    }
    return false;
  }

  @Override public boolean isEmpty() {
    return getType().isAir();
  }

  @Override public boolean breakNaturally() {
    if (isEmpty()) {
      return false;
    }
    for (ItemStack drop : getDrops()) {
      world.dropItemNaturally(getLocation(), drop);
    }
    setType(Material.AIR);
    return true;
  }

  /** The block's own item, as a block with no special loot drops. */
  @Override public Collection<ItemStack> getDrops() {
    Collection<ItemStack> drops = new ArrayList<>();
    if (!isEmpty() && getType().isItem()) {
      drops.add(new ItemStack(getType()));
    }
    return drops;
  }

  @Override public boolean equals(Object o) {
    return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x
        && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
  }

  @Override public int hashCode() {
    return Objects.hash(world.getName(), x, y, z);
  }

  @Override public String toString() {
    return "CraftBlock{" + getType() + " at " + x + "," + y + "," + z + "}";
  }
}
