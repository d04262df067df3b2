// Stand-in: the server's block data (CraftBukkit): the material, and for levers whether they are on.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Powerable;

public class CraftBlockData implements BlockData {
  private final Material material;

  CraftBlockData(Material material) {
    this.material = material;
  }

  static BlockData of(CraftBlock block) {
    return block.getType() == Material.LEVER ? new Lever(block) : new CraftBlockData(block.getType());
  }

  @Override public Material getMaterial() {
    return material;
  }

  /** A lever's data: reads and sets the on state kept by the world. */
  static final class Lever extends CraftBlockData implements Powerable {
    private final CraftBlock block;

    Lever(CraftBlock block) {
      super(Material.LEVER);
      this.block = block;
    }

    @Override public boolean isPowered() {
      return block.isLeverOn();
    }

    @Override public void setPowered(boolean powered) {
      block.setLeverOn(powered);
    }
  }
}
