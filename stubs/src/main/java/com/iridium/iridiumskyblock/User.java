// Stand-in: IridiumSkyblock API (User), a player by UUID.
package com.iridium.iridiumskyblock;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * getUser builds a fresh object on each call that holds only the UUID, so it carries no island
 * data.
 */
public class User {

    private final UUID uuid;

    private User(UUID uuid) {
        this.uuid = uuid;
    }

    public static User getUser(Player player) {
        return player == null ? null : new User(player.getUniqueId());
    }

    public UUID getUniqueId() {
        return uuid;
    }
}
