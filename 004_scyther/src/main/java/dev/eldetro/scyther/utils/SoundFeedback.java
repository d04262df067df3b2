package dev.eldetro.scyther.utils;

import dev.eldetro.scyther.Scyther;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays the sound that the config names at a path to a player.
 */
public class SoundFeedback {

    public static void playSound(Scyther plugin, Player player, String path) {
        String soundName = plugin.configFile.getString(path);
        // A path with no sound set plays nothing
        if (soundName == null || soundName.isEmpty()) {
            return;
        }
        Sound sound;
        try {
            sound = Sound.valueOf(soundName);
        } catch (IllegalArgumentException e) {
            // A name that is unknown on this server version plays nothing
            return;
        }
        player.playSound(player.getLocation(), sound, 1.0F, 1.0F);
    }
}
