// Stand-in: NMS v1_16_R2 (net.minecraft.server.v1_16_R2.PlayerConnection), compile-only, the members Adapter_1_16_R2 names.
package net.minecraft.server.v1_16_R2;

public class PlayerConnection {
  public void sendPacket(Packet packet) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
