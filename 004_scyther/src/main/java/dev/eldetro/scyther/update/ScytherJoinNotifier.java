/*
 * Sends a short update notice to server operators when they join, if update checking is enabled
 * and Scyther.update says a newer release exists. The notice is built from a static string table
 * in the anonymous runnable, filled once when that class loads: initConstants must run before
 * initStrings, because the table size and every index come from numbers. Each message mixes table
 * entries with the running plugin's version, Scyther.latestUpdate and the two download links, all
 * read when the task runs.
 */
package dev.eldetro.scyther.update;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ScytherJoinNotifier implements Listener {
    /**
     * Plugin instance, used both as the owner of the scheduled task and as the source of the
     * installed version shown in the notice.
     */
    private Scyther main;

    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        // Boolean flags are turned into 0 or 1 and tested with the int helpers below, so false
        // returns here for every player.
        if (isZero(Scyther.checkUpdate ? 1 : 0))
            return;
        // Both the joining player's op status and the static update flag must be true before
        // anything is scheduled.
        if (isNonZero(event.getPlayer().isOp() ? 1 : 0) && isNonZero(Scyther.update ? 1 : 0)) {
            // Scheduled through runTaskLater with a 60-tick delay, which is three seconds at the
            // normal 20 ticks per second.
            new BukkitRunnable() {
                // Static, so the table is decoded once and shared by every notice sent later.
                private static int[] numbers;
                private static String[] strings;
                
                static {
                    initConstants();
                    initStrings();
                }
                
                public void run() {
                    // Six messages use table entries 0 to 7, and entries 2, 3 and 4 all go into
                    // the third message.
                    event.getPlayer().sendMessage(strings[numbers[0]]);
                    event.getPlayer().sendMessage(strings[numbers[1]]);
                    // Builds entry 2, then the installed version, entry 3, the latest version and
                    // entry 4, joined with no separators.
                    event.getPlayer().sendMessage(new StringBuilder(strings[numbers[2]]).append(ScytherJoinNotifier.this.main.version).append(strings[numbers[3]]).append(Scyther.latestUpdate).append(strings[numbers[4]]).toString());
                    event.getPlayer().sendMessage(new StringBuilder(strings[numbers[5]]).append(Scyther.downloadLink).toString());
                    event.getPlayer().sendMessage(new StringBuilder(strings[numbers[6]]).append(Scyther.downloadLink1).toString());
                    event.getPlayer().sendMessage(strings[numbers[7]]);
                }
                
                private static void initConstants() {
                    // Indexes 0 to 7 address the string table, and the value 8 in numbers[8] is
                    // both the table length and the DES key length.
                    numbers = new int[9];
                    numbers[0] = 0;
                    // The lengths of one, two and three spaces give 1, 2 and 3.
                    numbers[1] = " ".length();
                    numbers[2] = "  ".length();
                    numbers[3] = "   ".length();
                    numbers[4] = 4;
                    numbers[5] = 5;
                    numbers[6] = 6;
                    numbers[7] = 7;
                    numbers[8] = 8;
                }
                
                private static void initStrings() {
                    strings = new String[numbers[8]];
                    // If a cipher helper fails, it prints the stack trace and leaves its slot
                    // null.
                    strings[numbers[0]] = xorDecode("", "");
                    strings[numbers[1]] = decryptAes("", "");
                    strings[numbers[2]] = decryptAes("", "");
                    strings[numbers[3]] = decryptAes("", "");
                    strings[numbers[4]] = decryptDes("", "");
                    strings[numbers[5]] = xorDecode("", "");
                    strings[numbers[6]] = decryptAes("", "");
                    strings[numbers[7]] = decryptDes("", "");
                }
                
                // Decrypts a Base64 string with a key derived from the hashed password
                private static String decryptAes(final String s, final String pass) {
                    try {
                        // The key is the whole digest output, so its length is whatever the digest
                        // algorithm produces.
                        final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
                        final Cipher cipher = Cipher.getInstance("");
                        // numbers[2] is 2, the value of Cipher.DECRYPT_MODE.
                        cipher.init(numbers[2], key);
                        return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
                
                // Decrypts a Base64 string with DES, using the first bytes of the hashed key string
                private static String decryptDes(final String s, final String keyStr) {
                    try {
                        // Arrays.copyOf keeps only the first 8 digest bytes, which is the key size
                        // DES requires.
                        final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
                        final Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(numbers[2], key);
                        return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
                
                // Base64-decodes the string, then XORs each char with the repeating key
                private static String xorDecode(String s, final String key) {
                    // Unlike the cipher helpers, this has no catch, so a bad Base64 input throws
                    // out of the static initializer.
                    s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    final StringBuilder sb = new StringBuilder();
                    final char[] keyChars = key.toCharArray();
                    final char[] chars = s.toCharArray();
                    // The counter n rises in step with i and is wrapped by the modulo, so with a
                    // 3-char key, char 4 uses keyChars[1].
                    for (int o = chars.length, i = numbers[0], n = numbers[0]; i < o; ++i) {
                        final char c = chars[i];
                        sb.append((char)(c ^ keyChars[n % keyChars.length]));
                        ++n;
                    }
                    return String.valueOf(sb);
                }
            }.runTaskLater(this.main, 60L);
        }
    }
    
    /**
     * Used with the 0 or 1 flag conversions in onJoin.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * The plugin reference must be set before any join event arrives, because the scheduled task
     * and its message both read it.
     */
    public ScytherJoinNotifier(final Scyther scyther) {
        this.main = scyther;
    }
}
