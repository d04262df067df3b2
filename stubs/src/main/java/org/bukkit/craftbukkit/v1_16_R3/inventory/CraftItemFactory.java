// Stand-in: the server's item factory (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemFactory implements ItemFactory {
  @Override public ItemMeta getItemMeta(Material material) {
    if (material == null || material.isAir()) {
      return null;
    }
    if (material == Material.PLAYER_HEAD) {
      return new CraftMetaSkull();
    }
    // Leather horse armour gets plain meta here, whereas CraftBukkit gives it leather-armour meta.
    if (material.name().startsWith("LEATHER_") && !material.name().equals("LEATHER_HORSE_ARMOR")) {
      return new CraftMetaLeatherArmor();
    }
    return new CraftItemMeta();
  }

  @Override public boolean equals(ItemMeta meta1, ItemMeta meta2) {
    boolean empty1 = meta1 == null || ((CraftItemMeta) meta1).isEmpty();
    boolean empty2 = meta2 == null || ((CraftItemMeta) meta2).isEmpty();
    return empty1 && empty2 || !empty1 && !empty2 && meta1.equals(meta2);
  }
}
