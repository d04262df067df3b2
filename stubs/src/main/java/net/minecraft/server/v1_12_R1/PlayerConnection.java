// Stand-in: NMS v1_12_R1 (net.minecraft.server.v1_12_R1.PlayerConnection), compile-only, the members Adapter_1_12_R1 names.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
  public void sendPacket(Packet packet) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
