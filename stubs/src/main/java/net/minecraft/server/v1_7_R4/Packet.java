// Stand-in: NMS v1_7_R4 (net.minecraft.server.v1_7_R4.Packet), compile-only, the members the auction packets name.
package net.minecraft.server.v1_7_R4;

import java.io.IOException;

public abstract class Packet {
  public abstract void a(PacketDataSerializer serializer) throws IOException;

  public abstract void b(PacketDataSerializer serializer) throws IOException;

  public abstract void handle(PacketListener listener);
}
