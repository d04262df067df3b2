// Stand-in: CraftBukkit v1_7_R4 (org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer), compile-only, the member the auction packets name.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;

public class CraftPlayer {
  public EntityPlayer getHandle() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
