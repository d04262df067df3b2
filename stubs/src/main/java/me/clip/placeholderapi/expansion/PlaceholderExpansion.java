// Stand-in: PlaceholderAPI (me.clip.placeholderapi.expansion.PlaceholderExpansion): an expansion that answers %identifier_params%.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
  public abstract String getIdentifier();

  public abstract String getAuthor();

  public abstract String getVersion();

  public boolean canRegister() {
    return true;
  }

  public boolean persist() {
    return false;
  }

  /** The value for params, or null when this expansion has none. */
  public String onPlaceholderRequest(Player player, String params) {
    return null;
  }

  /** Registers this expansion unless it can't register or has no identifier. */
  public boolean register() {
    return canRegister() && PlaceholderAPI.registerExpansion(this);
  }
}
