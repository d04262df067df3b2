// Stand-in: Bukkit API (org.bukkit.block.data.Powerable), a block that is on or off (levers).
package org.bukkit.block.data;

public interface Powerable extends BlockData {
  boolean isPowered();

  void setPowered(boolean powered);
}
