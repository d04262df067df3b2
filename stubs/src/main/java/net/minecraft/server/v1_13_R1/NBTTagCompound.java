// Stand-in: NMS v1_13_R1 (net.minecraft.server.v1_13_R1.NBTTagCompound), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_13_R1;

/**
 * Every method throws here; the server's NBTTagCompound reads and writes tag entries.
 */
public class NBTTagCompound implements NBTBase {
  public boolean hasKeyOfType(String key, int type) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public void setByte(String key, byte value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public void setString(String key, String value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public NBTBase set(String key, NBTBase value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public void remove(String key) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
