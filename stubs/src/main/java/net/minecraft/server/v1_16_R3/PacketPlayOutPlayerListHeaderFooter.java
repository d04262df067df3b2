// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.PacketPlayOutPlayerListHeaderFooter), the tab list header and footer.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
  public IChatBaseComponent header;
  public IChatBaseComponent footer;
}
