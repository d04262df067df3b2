// Stand-in: NMS v1_7_R4 (net.minecraft.server.v1_7_R4.PlayerConnection), compile-only, the members the auction packets name.
package net.minecraft.server.v1_7_R4;

import org.bukkit.entity.Player;

public class PlayerConnection implements PacketListener {
  public void sendPacket(Packet packet) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public Player getPlayer() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
