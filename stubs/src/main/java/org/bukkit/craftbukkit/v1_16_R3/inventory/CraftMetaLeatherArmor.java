// Stand-in: the server's leather armour meta (CraftBukkit); undyed armour has the default leather colour.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Objects;
import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeatherArmor extends CraftItemMeta implements LeatherArmorMeta {
  static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(160, 101, 64);
  private Color color = DEFAULT_LEATHER_COLOR;

  @Override public Color getColor() {
    return color;
  }

  @Override public void setColor(Color color) {
    this.color = color == null ? DEFAULT_LEATHER_COLOR : color;
  }

  @Override public boolean isEmpty() {
    return super.isEmpty() && color.equals(DEFAULT_LEATHER_COLOR);
  }

  @Override public CraftMetaLeatherArmor clone() {
    return (CraftMetaLeatherArmor) super.clone();
  }

  @Override public boolean equals(Object o) {
    return super.equals(o) && color.equals(((CraftMetaLeatherArmor) o).color);
  }

  @Override public int hashCode() {
    return Objects.hash(super.hashCode(), color);
  }
}
