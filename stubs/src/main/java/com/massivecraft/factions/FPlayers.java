// Stand-in: FactionsUUID API (FPlayers), the faction players by UUID.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * An unknown player gets a new FPlayer in the wilderness, kept only in memory.
 */
public class FPlayers {

    private static final FPlayers instance = new FPlayers();

    private final Map<UUID, FPlayer> players = new HashMap<>();

    public static FPlayers getInstance() {
        return instance;
    }

    public FPlayer getByPlayer(Player player) {
        return players.computeIfAbsent(player.getUniqueId(), uuid -> new FPlayer());
    }
}
