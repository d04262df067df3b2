// Stand-in: NMS v1_8_R3 (net.minecraft.server.v1_8_R3.PlayerConnection), compile-only, the members Adapter_1_8_R3 names.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
  public void sendPacket(Packet packet) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
