// Stand-in: Bukkit API (org.bukkit.Sound), the sounds the plug-ins name (by valueOf from their configs).
package org.bukkit;

public enum Sound {
  // Sounds are named in the plug-ins' configs; add the constants a part names in code.
  BLOCK_NOTE_BLOCK_PLING,
  ENTITY_EXPERIENCE_ORB_PICKUP
}
