// Stand-in: CraftBukkit v1_14_R1 (org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack), compile-only, the members the auction NMS helper names.
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
  public static net.minecraft.server.v1_14_R1.ItemStack asNMSCopy(ItemStack item) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }

  public static ItemStack asBukkitCopy(net.minecraft.server.v1_14_R1.ItemStack item) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
