// Stand-in: NMS v1_13_R1 (net.minecraft.server.v1_13_R1.ItemStack), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_13_R1;

public class ItemStack {
  public NBTTagCompound getTag() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public void setTag(NBTTagCompound tag) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
