// Stand-in: CraftBukkit v1_15_R1 (org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer), compile-only, the member Adapter_1_15_R1 names.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import net.minecraft.server.v1_15_R1.EntityPlayer;

public class CraftPlayer {
  public EntityPlayer getHandle() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
