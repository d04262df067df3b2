// Stand-in: Bukkit API (org.bukkit.material.MaterialData), members the plug-ins call.
package org.bukkit.material;

import org.bukkit.Material;

@Deprecated
public class MaterialData {
  private final Material type;
  private final byte data;

  public MaterialData(Material type, byte data) {
    this.type = type;
    this.data = data;
  }

  public byte getData() {
    return data;
  }
}
