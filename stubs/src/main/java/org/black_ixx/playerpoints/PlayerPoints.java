// Stand-in: PlayerPoints API (org.black_ixx.playerpoints.PlayerPoints), compile-only, the members the plug-ins call.
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
  public PlayerPointsAPI getAPI() {
    throw new UnsupportedOperationException("compile-only stand-in");
  }
}
