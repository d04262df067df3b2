// Stand-in: NMS v1_14_R1 (net.minecraft.server.v1_14_R1.Packet), compile-only, the members Adapter_1_14_R1 names.
package net.minecraft.server.v1_14_R1;

public interface Packet {
}
