/*
 * Runs the console commands set for a reached level, 10 ticks after the call. runLevelCommands
 * schedules a one-shot Bukkit task that reads the level's command list from
 * Scyther.expRequiredPerLevel and dispatches each command with the player's name put in. The
 * static initialiser fills the integer table first and then the single placeholder string that the
 * substitution uses.
 */
package dev.eldetro.scyther.tasks;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class LevelUpCommands {
    public static void runLevelCommands(Scyther plugin, Player player, int level) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // level must have an entry in Scyther.expRequiredPerLevel; an empty command list
                // ends the task without dispatching anything.
                if (isEmpty(Scyther.expRequiredPerLevel.get(level).getCommands())) {
                    return;
                }
                for (String command : Scyther.expRequiredPerLevel.get(level).getCommands()) {
                    // Each command runs as the console sender, in list order, with every
                    // occurrence of placeholders[0] replaced by the player's name.
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace(placeholders[0], player.getName()));
                }
            }
            private static boolean isEmpty(final Collection collection) {  
        		return collection.isEmpty();  
        	}  
            private static String[] placeholders;
            // Decodes an obfuscated DES-encrypted string literal
            private static String decrypt(String string, String secret){
                try {
                    // The key is the first 8 bytes (intConstants[2]) of the 16-byte MD5 digest of
                    // secret, which matches the DES key length.
                    SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[2]), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE; any exception is
                    // printed and null is returned.
                    cipher.init(intConstants[3], key);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            private static int[] intConstants;
            private static void initIntConstants() {
                intConstants = new int[4];
                intConstants[0] = 0;
                // >>> binds tighter than ^, so this is (1 >>> 1) ^ 1 = 0 ^ 1 = 1, which gives
                // placeholders a length of one.
                intConstants[1] = 1 >>> 0x1 ^ 0x1;
                intConstants[2] = 1 << 0x3;
                intConstants[3] = 1 << 0x1;
            }
            static {
                // initIntConstants must run first because initStrings and decrypt index
                // intConstants; in the other order class initialisation would fail on a null
                // array.
                initIntConstants();
                initStrings();
            }
            private static void initStrings() {
                placeholders = new String[intConstants[1]];
                placeholders[intConstants[0]] = decrypt("5htVp2yli28=", "yeRom");
            }
        }.runTaskLater(plugin, 10L);
    }
}
