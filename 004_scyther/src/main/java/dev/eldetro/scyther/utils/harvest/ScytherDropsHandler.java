/*
 * Gives a harvested drop to a player and handles whatever does not fit in the inventory. The
 * static block first fills an integer table and then, from it, a table of config keys and a sound
 * name, built by three string decoders. For each call, addDrops sets the stack size, adds the
 * stack to the inventory and walks the leftovers that Bukkit reports. A leftover is dropped at the
 * harvested block only when the API setting allows it. The first leftover also triggers a
 * configurable title, action bar and sound, and the check field, reset at the start of every call,
 * keeps that notice to once per call.
 */
package dev.eldetro.scyther.utils.harvest;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.utils.ActionBar;
import dev.eldetro.scyther.utils.SoundFeedback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ScytherDropsHandler {

    /**
     * Set at the start of each addDrops call and changed once the full-inventory notice has been
     * sent; returnChecker exposes the value the last call left.
     */
    public int check;
    private static int[] intConstants;
    private static String[] decodedStrings;

    static {
        // Order matters: initStrings sizes and indexes its array from intConstants, and the
        // decoders read intConstants too, so the integer table must be filled first.
        initIntConstants();
        initStrings();
    }

    private static void initStrings() {
        decodedStrings = new String[intConstants[7]];
        decodedStrings[intConstants[0]] = decryptDes("", "");
        decodedStrings[intConstants[1]] = decryptWithDigestKey("", "");
        decodedStrings[intConstants[3]] = decryptWithDigestKey("", "");
        decodedStrings[intConstants[4]] = decodeXorBase64("", "");
        decodedStrings[intConstants[5]] = decodeXorBase64("", "");
        decodedStrings[intConstants[6]] = decodeXorBase64("", "");
    }

    /**
     * Hashes the key text, cuts the digest to intConstants[8] bytes to form a DES key,
     * Base64-decodes the input and runs the cipher in mode intConstants[3] (2, the value of
     * Cipher.DECRYPT_MODE). Any exception is printed and null is returned, so the matching
     * decodedStrings slot would hold null.
     */
    private static String decryptDes(String cipherTextBase64, String keyText) {
        try {
            MessageDigest sha = MessageDigest.getInstance(new String(new byte[0], StandardCharsets.UTF_8));
            byte[] keyBytes = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates a longer digest, or pads a shorter one with zero bytes, to
            // exactly the requested length.
            keyBytes = Arrays.copyOf(keyBytes, intConstants[8]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            byte[] cipherData = Base64.getDecoder().decode(cipherTextBase64.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = cipher.doFinal(cipherData);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDes, but the whole digest becomes the key and the key and cipher
     * algorithms are both chosen by name, with no truncation. Failures are likewise printed and
     * turned into null.
     */
    private static String decryptWithDigestKey(String cipherTextBase64, String keyText) {
        try {
            MessageDigest sha = MessageDigest.getInstance(new String(new byte[0], StandardCharsets.UTF_8));
            byte[] keyBytes = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, new String(new byte[0], StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(new String(new byte[0], StandardCharsets.UTF_8));
            cipher.init(intConstants[3], secretKey);
            byte[] cipherData = Base64.getDecoder().decode(cipherTextBase64.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = cipher.doFinal(cipherData);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text and XORs each character with the passphrase character
     * at the same position, cycling through the passphrase. It has no catch, so invalid Base64
     * throws out of the static initializer.
     */
    private static String decodeXorBase64(String cipherTextBase64, String passphrase) {
        cipherTextBase64 = new String(
                Base64.getDecoder().decode(cipherTextBase64.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        );
        StringBuilder decryptedPhrase = new StringBuilder();
        char[] passphraseArray = passphrase.toCharArray();
        int i = intConstants[0];
        char[] charArray;
        int length = (charArray = cipherTextBase64.toCharArray()).length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char encryptedChar = charArray[index];
            // i % length repeats the passphrase: with a two-character passphrase "ab", characters
            // 0, 1 and 2 are XORed with 'a', 'b' and 'a'.
            decryptedPhrase.append((char) (encryptedChar ^ passphraseArray[i % passphraseArray.length]));
            i++;
            index++;
        }
        return String.valueOf(decryptedPhrase);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Returns check as addDrops last left it.
     */
    public int returnChecker() {
        return this.check;
    }

    /**
     * Entries 1, 3 and 4 are the lengths of one-, two- and three-space strings (1, 2 and 3). Entry
     * 3 doubles as the cipher mode, entry 8 as the DES key length, entry 7 as the string table
     * size, and entry 2 is cast to the char that marks colour codes.
     */
    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = (0x81 ^ 0xB8 ^ (0xD8 ^ 0x80)) & (0x8E ^ 0xA4 ^ (0xF2 ^ 0xB9) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = 7 ^ 0x21;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x31 ^ 0x7B ^ (0x24 ^ 0x6A);
        intConstants[6] = 0x73 ^ 0x46 ^ (0xF1 ^ 0xC1);
        intConstants[7] = 0x36 ^ 0x30;
        intConstants[8] = 0x87 ^ 0x8F;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Changes the amount on the caller's own stack before adding it. When everything fits, addItem
     * returns an empty map, the loop never runs, and no notice or drop happens.
     */
    public void addDrops(final ItemStack drop, int amount, final Scyther instance, final Player player, final Block block) {
        drop.setAmount(amount);
        this.check = intConstants[0];
        final PlayerInventory playerInv = player.getInventory();
        // Bukkit returns the stacks that did not fit, keyed by their position in the argument
        // array.
        final HashMap<Integer, ItemStack> leftoverDrops = playerInv.addItem(new ItemStack[] { drop });
        final Iterator iterator = leftoverDrops.entrySet().iterator();
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            final Map.Entry<Integer, ItemStack> leftoverDrop = (Map.Entry<Integer, ItemStack>) iterator.next();
            // When the API setting is off, this method does not place the leftover anywhere.
            if (isNonZero(ScytherAPI.isDropItemsOnFullInventoryEnabled() ? 1 : 0)) {
                player.getWorld().dropItem(block.getLocation(), leftoverDrop.getValue());
            }
            // The full-inventory notice is sent only once per call
            if (isZero(this.check)) {
                // The title and subtitle come from two config string keys, and their colour codes
                // are translated using the char from intConstants[2].
                if (isNonZero(instance.configFile.getBoolean(decodedStrings[intConstants[0]]) ? 1 : 0)) {
                    player.sendTitle(ChatColor.translateAlternateColorCodes((char)intConstants[2], instance.configFile.getString(decodedStrings[intConstants[1]])), ChatColor.translateAlternateColorCodes((char)intConstants[2], instance.configFile.getString(decodedStrings[intConstants[3]])));
                }
                if (isNonZero(instance.configFile.getBoolean(decodedStrings[intConstants[4]]) ? 1 : 0)) {
                    // The action bar has its own config toggle, separate from the title's.
                    ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char)intConstants[2], instance.configFile.getString(decodedStrings[intConstants[5]])));
                }
                // The sound plays whenever the notice block runs, regardless of the title and
                // action bar toggles.
                SoundFeedback.playSound(instance, player, decodedStrings[intConstants[6]]);
                // Blocks the notice for the remaining leftovers in this call; the next call clears
                // it again at the start.
                this.check = intConstants[1];
            }
        }
    }
}
