// Stand-in: TokenManager API (me.realized.tokenmanager.api.TokenManager), compile-only, the members the plug-ins call.
package me.realized.tokenmanager.api;

import java.util.OptionalLong;
import org.bukkit.entity.Player;

public interface TokenManager {
  OptionalLong getTokens(Player player);

  boolean removeTokens(Player player, long amount);

  boolean addTokens(Player player, long amount);
}
