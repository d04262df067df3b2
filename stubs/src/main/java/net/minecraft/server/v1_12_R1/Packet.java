// Stand-in: NMS v1_12_R1 (net.minecraft.server.v1_12_R1.Packet), compile-only, the members Adapter_1_12_R1 names.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
