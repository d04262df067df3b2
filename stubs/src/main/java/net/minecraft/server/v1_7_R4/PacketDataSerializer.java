// Stand-in: NMS v1_7_R4 (net.minecraft.server.v1_7_R4.PacketDataSerializer), compile-only, the members the auction packets name.
package net.minecraft.server.v1_7_R4;

import java.io.IOException;

/**
 * Every method throws in this stub; the server's class reads and writes these values on a wrapped
 * Netty buffer.
 */
public class PacketDataSerializer {
  public String c(int maxLength) throws IOException {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public int readInt() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public long readLong() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public PacketDataSerializer writeInt(int value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public PacketDataSerializer writeLong(long value) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public void a(ItemStack itemStack) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public void a(String text) throws IOException {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
