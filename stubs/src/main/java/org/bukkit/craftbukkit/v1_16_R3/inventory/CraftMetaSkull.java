// Stand-in: the server's player head meta (CraftBukkit): the owning player.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Objects;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftItemMeta implements SkullMeta {
  private OfflinePlayer owner;

  @Override public String getOwner() {
    return owner == null ? null : owner.getName();
  }

  @Override public OfflinePlayer getOwningPlayer() {
    return owner;
  }

  @Override public boolean setOwningPlayer(OfflinePlayer owner) {
    this.owner = owner;
    return true;
  }

  @Override public boolean isEmpty() {
    return super.isEmpty() && owner == null;
  }

  @Override public CraftMetaSkull clone() {
    return (CraftMetaSkull) super.clone();
  }

  @Override public boolean equals(Object o) {
    return super.equals(o) && Objects.equals(owner == null ? null : owner.getUniqueId(),
        ((CraftMetaSkull) o).owner == null ? null : ((CraftMetaSkull) o).owner.getUniqueId());
  }

  @Override public int hashCode() {
    return Objects.hash(super.hashCode(), owner == null ? null : owner.getUniqueId());
  }
}
