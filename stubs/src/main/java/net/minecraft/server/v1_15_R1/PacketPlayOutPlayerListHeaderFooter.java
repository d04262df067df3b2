// Stand-in: NMS v1_15_R1 (net.minecraft.server.v1_15_R1.PacketPlayOutPlayerListHeaderFooter), compile-only, the members Adapter_1_15_R1 names.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
  public IChatBaseComponent header;
  public IChatBaseComponent footer;
}
