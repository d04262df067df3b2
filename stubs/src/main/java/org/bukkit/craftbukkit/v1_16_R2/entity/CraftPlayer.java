// Stand-in: CraftBukkit v1_16_R2 (org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer), compile-only, the member Adapter_1_16_R2 names.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import net.minecraft.server.v1_16_R2.EntityPlayer;

public class CraftPlayer {
  public EntityPlayer getHandle() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
