/*
 * Ties player join and quit events to the user manager, so a user is created when a player joins
 * and saved and removed when the player leaves.
 */
package net.evririo.board.user;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import net.evririo.board.placeholder.event.EventPlaceholders;

public class UserListener implements Listener {

    private final DefaultUserManager userManager;

    public UserListener(DefaultUserManager userManager) {
        this.userManager = userManager;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        userManager.getUser(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        KiteUser user;
        // getUser creates a user if none exists, so the placeholders are cleared before removeUser
        // stops the boards, saves the user and forgets it.
        EventPlaceholders.clearEvent((user = userManager.getUser(event.getPlayer()))); // clear event placeholders
        userManager.removeUser(event.getPlayer());
    }
}
