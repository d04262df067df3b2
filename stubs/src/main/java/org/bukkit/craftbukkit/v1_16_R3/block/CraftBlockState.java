// Stand-in: the server's block states (CraftBukkit): plain blocks and containers with their inventory.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Barrel;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.block.Hopper;
import org.bukkit.block.ShulkerBox;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.inventory.Inventory;

public class CraftBlockState implements BlockState {
  protected final CraftBlock block;
  private Material type;
  private byte data;

  CraftBlockState(CraftBlock block) {
    this.block = block;
    this.type = block.getType();
    this.data = block.getData();
  }

  static BlockState of(CraftBlock block) {
    Material type = block.getType();
    if (type == Material.CHEST || type == Material.TRAPPED_CHEST) {
      return new ChestState(block);
    }
    if (type == Material.BARREL) {
      return new BarrelState(block);
    }
    if (type.name().endsWith("SHULKER_BOX")) {
      return new ShulkerBoxState(block);
    }
    if (type == Material.HOPPER) {
      return new HopperState(block);
    }
    return new CraftBlockState(block);
  }

  @Override public Block getBlock() {
    return block;
  }

  @Override public Material getType() {
    return type;
  }

  @Override public void setType(Material type) {
    this.type = type;
  }

  @Override public Location getLocation() {
    return block.getLocation();
  }

  @Override public World getWorld() {
    return block.getWorld();
  }

  @Override public int getX() {
    return block.getX();
  }

  @Override public int getY() {
    return block.getY();
  }

  @Override public int getZ() {
    return block.getZ();
  }

  @Override public org.bukkit.material.MaterialData getData() {
    return type == Material.COCOA ? new org.bukkit.material.CocoaPlant(data) : new org.bukkit.material.MaterialData(type, data);
  }

  @Override public void setData(org.bukkit.material.MaterialData data) {
    this.data = data.getData();
  }

  @Override public org.bukkit.block.data.BlockData getBlockData() {
    return block.getBlockData();
  }

  @Override public boolean update() {
    return update(false);
  }

  @Override public boolean update(boolean force) {
    if (!force && block.getType() != type) {
      return false;
    }
    block.setType(type);
    // A data value of 0 is never written back, so a state set to 0 leaves the block's old data in
    // place; the server writes the whole state on update.
    if (data != 0) {
      block.setData(data);
    }
    return true;
  }

  /** A container: its inventory lives in the world, so every state of the block shares it. */
  public static class ContainerState extends CraftBlockState implements Container {
    ContainerState(CraftBlock block) {
      super(block);
    }

    @Override public Inventory getInventory() {
      return ((CraftWorld) block.getWorld()).getContainerInventory(block, this);
    }

    /**
     * Gives the live world inventory here, so edits show on the block at once; in CraftBukkit the
     * snapshot is a copy that only reaches the block when the state is updated.
     */
    @Override public Inventory getSnapshotInventory() {
      return getInventory();
    }
  }

  public static class ChestState extends ContainerState implements Chest {
    ChestState(CraftBlock block) {
      super(block);
    }
  }

  public static class BarrelState extends ContainerState implements Barrel {
    BarrelState(CraftBlock block) {
      super(block);
    }
  }

  public static class ShulkerBoxState extends ContainerState implements ShulkerBox {
    ShulkerBoxState(CraftBlock block) {
      super(block);
    }
  }

  public static class HopperState extends ContainerState implements Hopper {
    HopperState(CraftBlock block) {
      super(block);
    }
  }
}
