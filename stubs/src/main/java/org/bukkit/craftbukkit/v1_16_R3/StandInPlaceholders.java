// Stand-in: PlaceholderAPI's player expansion, as commonly installed with it: %player_name%, %player_displayname%, %player_world%, %player_health%.
package org.bukkit.craftbukkit.v1_16_R3;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public class StandInPlaceholders extends PlaceholderExpansion {
  @Override public String getIdentifier() {
    return "player";
  }

  @Override public String getAuthor() {
    return "stand-in";
  }

  @Override public String getVersion() {
    return "stand-in";
  }

  @Override public String onPlaceholderRequest(Player player, String params) {
    if (player == null) {
      return null;
    }
    // Only these four placeholders are answered here; PlaceholderAPI's player expansion also
    // answers many more, such as the player's UUID.
    switch (params.toLowerCase()) {
      case "name":
        return player.getName();
      case "displayname":
        return player.getDisplayName();
      case "world":
        return player.getWorld().getName();
      case "health":
        return String.valueOf(player.getHealth());
      default:
        return null;
    }
  }
}
