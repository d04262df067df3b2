// Stand-in: LWC API (LWC), block protections with their owners, kept in memory.
package com.griefcraft.lwc;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class LWC {

    private static final LWC instance = new LWC();

    private final Map<Location, UUID> protections = new HashMap<>();

    public static LWC getInstance() {
        return instance;
    }

    public void protect(Block block, UUID owner) {
        protections.put(block.getLocation(), owner);
    }

    /** An unprotected block is open to all; a protected one to its owner and ops. */
    public boolean canAccessProtection(Player player, Block block) {
        UUID owner = protections.get(block.getLocation());
        return owner == null || owner.equals(player.getUniqueId()) || player.isOp();
    }
}
