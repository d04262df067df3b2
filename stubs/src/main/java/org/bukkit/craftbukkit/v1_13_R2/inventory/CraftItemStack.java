// Stand-in: CraftBukkit v1_13_R2 (org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack), compile-only, the members the auction NMS helper names.
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
  public static net.minecraft.server.v1_13_R2.ItemStack asNMSCopy(ItemStack item) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public static ItemStack asBukkitCopy(net.minecraft.server.v1_13_R2.ItemStack item) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
