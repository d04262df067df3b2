package com.zenveza.minions.support.hooks.prevention;

import com.zenveza.minions.Core;

import me.angeschossen.lands.api.integration.LandsIntegration;
import me.angeschossen.lands.api.role.enums.RoleSetting;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LandsHook {
    /**
     * This is static and built only once, so later constructions reuse the first integration.
     */
    private static LandsIntegration landsIntegration;

    public LandsHook(Core core) {
       if(landsIntegration == null) {
           landsIntegration = new LandsIntegration(core);
       }
    }

    public static LandsHook instance;

    /**
     * The instance is created lazily from the Core instance on first use.
     */
    public static LandsHook getInstance() {
        if (instance == null) {
            instance = new LandsHook(Core.getInstance());
        }
        return instance;
    }

    /**
     * Provides the can user build veriable which will determine if a certain user can build in a location based on their role
     * @return Boolean
     */
    public boolean canUserBuild(Player player, Location location) {
        if (landsIntegration.isClaimed(location)) {
            // Building in a claim is decided by the player's BLOCK_BREAK role setting in that
            // area.
            return landsIntegration.getAreaByLoc(location).canSetting(player.getUniqueId(), RoleSetting.BLOCK_BREAK);
        }
        // Unclaimed land always allows building.
        return true;
    }
}
