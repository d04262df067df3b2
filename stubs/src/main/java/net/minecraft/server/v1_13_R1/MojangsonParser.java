// Stand-in: NMS v1_13_R1 (net.minecraft.server.v1_13_R1.MojangsonParser), compile-only, the members the auction NMS helper names.
package net.minecraft.server.v1_13_R1;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class MojangsonParser {
  public static NBTTagCompound parse(String text) throws CommandSyntaxException {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
