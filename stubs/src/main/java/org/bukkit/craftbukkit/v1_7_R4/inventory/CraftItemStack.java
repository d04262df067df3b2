// Stand-in: CraftBukkit v1_7_R4 (org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack), compile-only, the member the auction packets name.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
  public static net.minecraft.server.v1_7_R4.ItemStack asNMSCopy(ItemStack item) {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
