package net.evririo.board.user;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * Used to gather and create instances of {@link KiteUser KiteUsers}.
 * A {@link KiteUser KiteUser} represents an online player and manages Group assignment
 * for that player.
 */
public interface UserManager {

    /**
     * Used to return the {@link KiteUser KiteUser} of the specified player. If there
     * isn't an existing {@link KiteUser KiteUser} instance for the specified player,
     * a new one will be created.
     * 
     * @param player Bukkit {@link Player Player} to get a {@link KiteUser KiteUser} instance for.
     * @return {@link KiteUser KiteUser} instance for the specified {@link Player Player}.
     */
    KiteUser getUser(Player player);

    /**
     * Used to return a {@link Collection Collection} of the current {@link KiteUser KiteUsers}.
     * 
     * @return Current {@link KiteUser KiteUsers}.
     */
    Collection<KiteUser> getUsers();
}
