/*
 * Tells operators about a newer release when they join the server. The handler does nothing unless
 * the update check is enabled. For an operator, while the update flag is set, it schedules a
 * one-shot task 60 ticks later that sends eight chat lines built from stored message text plus the
 * running version, the latest version and two download links. The message text is decoded once, in
 * the static initializer of the anonymous task class, and is shared by every later join.
 */
package dev.eldetro.dsw.update;

import dev.eldetro.dsw.DeluxeSellwands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DSWJoinNotifier implements Listener {

    private DeluxeSellwands main;

    public DSWJoinNotifier(DeluxeSellwands main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        // The boolean is turned into 1 or 0 and tested for zero, so this simply returns when
        // checkUpdate is false.
        if (isZero(DeluxeSellwands.checkUpdate ? 1 : 0)) {
            return;
        }

        Player p = e.getPlayer();

        if (isNonZero(p.isOp() ? 1 : 0) && isNonZero(DeluxeSellwands.update ? 1 : 0)) {
            new BukkitRunnable() {
                private static String[] messages;

                private static int[] indices;

                static {
                    // initIndices must run before initMessages, because the message array is sized
                    // by indices[8] and every slot assignment and decode loop reads indices.
                    initIndices();
                    initMessages();
                }

                public void run() {
                    p.sendMessage(messages[indices[0]]);
                    p.sendMessage(messages[indices[1]]);
                    // The third line places the running version and the latest version between
                    // three stored fragments; the next two lines each append one download link to
                    // a stored prefix.
                    p.sendMessage(String.valueOf(new StringBuilder(messages[indices[2]]).append(main.version).append(messages[indices[3]]).append(DeluxeSellwands.latestUpdate).append(messages[indices[4]])));
                    p.sendMessage(String.valueOf(new StringBuilder(messages[indices[5]]).append(DeluxeSellwands.downloadLink)));
                    p.sendMessage(String.valueOf(new StringBuilder(messages[indices[6]]).append(DeluxeSellwands.downloadLink1)));
                    p.sendMessage(messages[indices[7]]);
                }

                // Base64-decodes the text as UTF-8, then XORs each character with a key character.
                // The key position advances with the text position and wraps by modulo the key
                // length, so with a three-character key, characters three positions apart use the
                // same key character.
                private static String xorDecode(final String text, final String key) {
                    final String value = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    final StringBuilder sb = new StringBuilder();
                    final char[] target = key.toCharArray();
                    int i = indices[0];
                    final char[] charArray;
                    final int length = (charArray = value.toCharArray()).length;
                    int j = indices[0];
                    while (isLessThan(j, length)) {
                        sb.append((char) (charArray[j] ^ target[i % target.length]));
                        ++i;
                        ++j;
                    }
                    return String.valueOf(sb);
                }

                // Hashes the password with MessageDigest and uses the whole digest as the secret
                // key, then decrypts the Base64-decoded text in mode indices[2], which is 2,
                // Cipher.DECRYPT_MODE. Any failure is printed and yields null instead of a
                // message.
                private static String decryptWithDigestKey(final String encrypted, final String password) {
                    try {
                        final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
                        final Cipher cipher = Cipher.getInstance("");
                        cipher.init(indices[2], secretKeySpec);
                        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                // Same as decryptWithDigestKey, except the digest is cut or padded to 8 bytes with
                // Arrays.copyOf, the key length DES requires.
                private static String decryptDesWithDigestKey(final String encrypted, final String password) {
                    try {
                        final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                        final Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(indices[2], secretKeySpec);
                        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                private static void initIndices() {
                    // Indices 1, 2 and 3 come from the lengths of one-, two- and three-space
                    // strings; the other slots are fixed integer expressions.
                    indices = new int[9];
                    indices[0] = (0x8a ^ 0xa4) & ~(0xe ^ 0x20);
                    indices[1] = " ".length();
                    indices[2] = "  ".length();
                    indices[3] = "   ".length();
                    indices[4] = 0x3f ^ 0x12 ^ (0xa0 ^ 0x89);
                    indices[5] = 5 ^ 0;
                    indices[6] = 6 ^ 0x21 ^ (0x79 ^ 0x58);
                    indices[7] = 0x7b ^ 0x36 ^ (0xe3 ^ 0xa9);
                    indices[8] = 0x36 ^ 6 ^ (0x26 ^ 0x1e);
                }

                private static boolean isLessThan(final int arg1, final int arg2) {
                    return arg1 < arg2;
                }

                private static void initMessages() {
                    // Eight slots are filled here, one for each line that run sends.
                    messages = new String[indices[8]];
                    messages[indices[0]] = xorDecode("", "");
                    messages[indices[1]] = decryptWithDigestKey("", "");
                    messages[indices[2]] = decryptDesWithDigestKey("", "");
                    messages[indices[3]] = decryptWithDigestKey("", "");
                    messages[indices[4]] = decryptWithDigestKey("", "");
                    messages[indices[5]] = decryptWithDigestKey("", "");
                    messages[indices[6]] = decryptDesWithDigestKey("", "");
                    messages[indices[7]] = xorDecode("", "");
                }
            }.runTaskLater(main, 60L);

        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

}
