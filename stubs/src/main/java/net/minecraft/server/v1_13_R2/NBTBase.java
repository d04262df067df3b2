// Stand-in: NMS v1_13_R2 (net.minecraft.server.v1_13_R2.NBTBase), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_13_R2;

public interface NBTBase {
}
