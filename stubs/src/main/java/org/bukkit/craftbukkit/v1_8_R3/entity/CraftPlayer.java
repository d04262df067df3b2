// Stand-in: CraftBukkit v1_8_R3 (org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer), compile-only, the member Adapter_1_8_R3 names.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

public class CraftPlayer {
  public EntityPlayer getHandle() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
