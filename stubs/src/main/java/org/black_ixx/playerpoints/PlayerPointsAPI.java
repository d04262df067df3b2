// Stand-in: PlayerPoints API (org.black_ixx.playerpoints.PlayerPointsAPI), compile-only, the members the plug-ins call.
package org.black_ixx.playerpoints;

import java.util.UUID;

public interface PlayerPointsAPI {
  int look(UUID player);

  boolean take(UUID player, int amount);

  boolean give(UUID player, int amount);
}
