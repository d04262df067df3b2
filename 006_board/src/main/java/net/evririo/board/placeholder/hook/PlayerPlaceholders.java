/*
 * Replaces the literal tokens {player}, {display} and {health} with the player's name, display
 * name and health.
 */
package net.evririo.board.placeholder.hook;

import net.evririo.board.placeholder.PlaceholderHook;
import net.evririo.board.user.KiteUser;

import org.bukkit.entity.Player;

/**
 * Player placeholders
 */
public class PlayerPlaceholders implements PlaceholderHook {

    @Override
    public String getName() {
        return "Player Placeholders (Internal)";
    }

    @Override
    public String applyPlaceholders(String string, KiteUser user) {
        Player player = user.getPlayer();

        string = string.replace("{player}", player.getName());
        string = string.replace("{display}", player.getDisplayName());
        // Health is a double, so 20 health renders as "20.0".
        string = string.replace("{health}", String.valueOf(player.getHealth()));

        return string;
    }
}
