// Stand-in: NMS v1_14_R1 (net.minecraft.server.v1_14_R1.NBTBase), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_14_R1;

public interface NBTBase {
}
