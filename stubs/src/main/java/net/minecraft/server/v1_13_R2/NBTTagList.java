// Stand-in: NMS v1_13_R2 (net.minecraft.server.v1_13_R2.NBTTagList), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_13_R2;

public class NBTTagList implements NBTBase {
  public boolean add(NBTBase value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
