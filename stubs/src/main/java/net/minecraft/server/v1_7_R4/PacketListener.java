// Stand-in: NMS v1_7_R4 (net.minecraft.server.v1_7_R4.PacketListener), compile-only, the members the auction packets name.
package net.minecraft.server.v1_7_R4;

public interface PacketListener {
}
