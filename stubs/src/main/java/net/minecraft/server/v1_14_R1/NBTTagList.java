// Stand-in: NMS v1_14_R1 (net.minecraft.server.v1_14_R1.NBTTagList), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_14_R1;

public class NBTTagList implements NBTBase {
  public boolean add(NBTBase value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
