// Stand-in: Bukkit API (org.bukkit.inventory.meta.SkullMeta), the owner of a player head.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
  @Deprecated
  String getOwner();

  OfflinePlayer getOwningPlayer();

  boolean setOwningPlayer(OfflinePlayer owner);

  SkullMeta clone();
}
