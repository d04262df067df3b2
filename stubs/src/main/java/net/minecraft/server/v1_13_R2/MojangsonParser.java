// Stand-in: NMS v1_13_R2 (net.minecraft.server.v1_13_R2.MojangsonParser), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_13_R2;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class MojangsonParser {
  public static NBTTagCompound parse(String text) throws CommandSyntaxException {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
