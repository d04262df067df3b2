// Stand-in: Bukkit API (org.bukkit.material.CocoaPlant), a cocoa pod's size and the side it hangs from, as legacy data.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

@Deprecated
public class CocoaPlant extends MaterialData {
  private static final BlockFace[] FACES = {BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST};

  public enum CocoaPlantSize {
    SMALL, MEDIUM, LARGE
  }

  /** Legacy data: the size in bits 2-3, the side in bits 0-1. */
  public CocoaPlant(byte data) {
    super(Material.COCOA, data);
  }

  public CocoaPlant(CocoaPlantSize size, BlockFace facing) {
    this((byte) ((size.ordinal() << 2) | faceIndex(facing)));
  }

  private static int faceIndex(BlockFace facing) {
    for (int i = 0; i < FACES.length; i++) {
      if (FACES[i] == facing) {
        return i;
      }
    }
    return 0;
  }

  public BlockFace getFacing() {
    return FACES[getData() & 3];
  }
}
