/*
 * Plays a sound named in the plugin's configuration to a player at the player's own location. The
 * value under the given key is skipped when missing or empty and otherwise mapped to a Sound
 * constant. An unknown name sends decoded string 0 to the console instead. The static block builds
 * the index table before the one-slot string table.
 */
package dev.eldetro.dsw.utils;

import dev.eldetro.dsw.DeluxeSellwands;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundFeedback {

    private static int[] intTable;
    private static String[] stringTable;

    static{
        initIntTable();
        initStringTable();
    }

    // Decodes a Base64 string and XORs it with the repeating key.
    private static String xorDecode(final String s, final String s2) {
        final String s4 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = SoundFeedback.intTable[0];
        for (int n2 : s4.toCharArray()) {
            // Character i is XORed with key[i mod key length], the same repeating-key scheme the
            // reflection utility uses.
            sb.append((char)(n2 ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    public static void playSound(final DeluxeSellwands deluxeSellwands, final Player player, final String s) {
        // getString is read three times; the first two reads ensure a non-null, non-empty name
        // before Sound.valueOf runs.
        if (!isNull(deluxeSellwands.configFile.getString(s)) && isZero(deluxeSellwands.configFile.getString(s).isEmpty() ? 1 : 0)) {
            try {
                // Volume and pitch are both 1.0. Sound.valueOf needs the exact constant name, so a
                // wrong case or spelling throws IllegalArgumentException.
                player.playSound(player.getLocation(), Sound.valueOf(deluxeSellwands.configFile.getString(s)), 1.0f, 1.0f);
            }
            catch (IllegalArgumentException ex) {
                Bukkit.getConsoleSender().sendMessage(SoundFeedback.stringTable[0]);
            }
        }
    }
    
    private static void initStringTable() {
        (SoundFeedback.stringTable = new String[SoundFeedback.intTable[1]])[0] = xorDecode("", "");
    }
    
    private static void initIntTable() {
        (SoundFeedback.intTable = new int[2])[0] = 0;
        SoundFeedback.intTable[1] = " ".length();
    }
}
