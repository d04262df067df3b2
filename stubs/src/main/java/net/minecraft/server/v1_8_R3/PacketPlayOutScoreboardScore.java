// Stand-in: NMS v1_8_R3 (net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore), compile-only, the members Adapter_1_8_R3 names.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet {
  public enum EnumScoreboardAction {
    CHANGE, REMOVE
  }
}
