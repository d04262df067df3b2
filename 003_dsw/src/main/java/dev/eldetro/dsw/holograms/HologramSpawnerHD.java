/*
 * Builds HolographicDisplays holograms centred one block above a block for four messages, filling
 * their lines from config lists with '&' colour codes translated; for two of the messages it also
 * replaces quantity and value placeholders. Config paths and tokens come from a string table built
 * at class initialization with the same index table and decoding helpers as the CMI variant.
 * Unlike that variant, the countdown lives on the plugin: each method stores the configured
 * seconds in plugin.temporaryHologramsTime and then passes the hologram to
 * plugin.addToDespawnHologram.
 */
package dev.eldetro.dsw.holograms;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import dev.eldetro.dsw.DeluxeSellwands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;

public class HologramSpawnerHD {

    /**
     * Config paths and placeholder tokens; it has 16 slots, filled once in initStrings and indexed
     * through constants.
     */
    private static String[] strings;
    /**
     * constants[0] is 0, constants[1] is 38 ('&' as a char), constants[3] is 2
     * (Cipher.DECRYPT_MODE), constants[9] is 8 (the DES key length), constants[17] is 16, and
     * every other entry k holds k - 1.
     */
    private static int[] constants;

    /**
     * Base64-decodes the input, then XORs each char with the key's chars in a cycle starting at
     * index 0.
     */
    private static String decryptXor(String encrypted, String key) {
        String decodedKey = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : decodedKey.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    /**
     * Uses the first 8 bytes of the key's digest as a DES key and decrypts the Base64-decoded
     * input; any exception is printed and null is returned.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[9]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    /**
     * Uses the whole key digest as key material; a failure prints the stack trace and returns
     * null.
     */
    private static String decryptCipher(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static void initConstants() {
        constants = new int[18];
        // 0 & anything is 0.
        constants[0] = 0 & (0x25 | 0x37);
        constants[1] = 38;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
        constants[16] = 15;
        // 158 ^ 142 is 10011110 ^ 10001110 = 00010000, which is 16, the length of the string
        // table.
        constants[17] = 158 ^ 142;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // Sixteen slots, 0 to 15, match the indices assigned below through constants[0] and
        // constants[2] to constants[16].
        strings = new String[constants[17]];
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptXor("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[8]] = decryptXor("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decryptCipher("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[12]] = decryptCipher("", "");
        strings[constants[13]] = decryptXor("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptCipher("", "");
    }

    public static void spawnInspectHologram(DeluxeSellwands plugin, Block block, String value, String quantity) {
        // The plugin is passed as the hologram's owner, and the location is offset to sit one
        // block above the block's centre.
        Hologram hologram = HologramsAPI.createHologram(plugin, block.getLocation().add(0.5, 1, 0.5));
        // Iterates i from 0 to size - 1; an empty list adds no lines. The bound comes from the
        // list at strings[constants[4]] and the text from the list at strings[constants[0]], so
        // the text list must be at least as long.
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[4]]).size() - constants[2]); i++) {
            // With i rising from 0, each insert at index i appends after the lines already added,
            // so the config order is kept.
            hologram.insertTextLine(i,
                    ChatColor.translateAlternateColorCodes(
                            (char) constants[1], plugin.configFile.getStringList(strings[constants[0]]).get(i)
                                    .replace(strings[constants[2]], quantity)
                                    .replace(strings[constants[3]], value)));
        }
        // The seconds are stored before plugin.addToDespawnHologram is called, so the entry is
        // there for its countdown.
        plugin.temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[5]]));
        plugin.addToDespawnHologram(hologram);
    }

    public static void spawnSaleHologram(DeluxeSellwands plugin, Block block, String value, String quantity) {
        Hologram hologram = HologramsAPI.createHologram(plugin, block.getLocation().add(0.5, 1, 0.5));
        // Same steps as the inspect hologram, with other slots: bound list 12, line list 9,
        // quantity token 10, value token 11, seconds 13.
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[12]]).size() - constants[2]); i++) {
            hologram.insertTextLine(i, ChatColor.translateAlternateColorCodes(
                    (char) constants[1], plugin.configFile.getStringList(strings[constants[9]]).get(i)
                            .replace(strings[constants[10]], quantity)
                            .replace(strings[constants[11]], value)));
        }
        plugin.temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[13]]));
        plugin.addToDespawnHologram(hologram);
    }

    public static void spawnErrorHologram(DeluxeSellwands plugin, Block block) {
        Hologram hologram = HologramsAPI.createHologram(plugin, block.getLocation().add(0.5, 1, 0.5));
        // Uses bound list 7, line list 6 and seconds 8; no placeholders are replaced.
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[7]]).size() - constants[2]); i++) {
            hologram.insertTextLine(i,
                    ChatColor.translateAlternateColorCodes(
                            (char) constants[1], plugin.configFile.getStringList(strings[constants[6]]).get(i)));
        }
        plugin.temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[8]]));
        plugin.addToDespawnHologram(hologram);
    }

    public static void spawnSaleErrorHologram(DeluxeSellwands plugin, Block block) {
        Hologram hologram = HologramsAPI.createHologram(plugin, block.getLocation().add(0.5, 1, 0.5));
        // Uses bound list 15, line list 14 and seconds 16; the lines are only colour-translated.
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[15]]).size() - constants[2]); i++) {
            hologram.insertTextLine(i, ChatColor.translateAlternateColorCodes((char) constants[1], plugin.configFile.getStringList(strings[constants[14]]).get(i)));
        }
        plugin.temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[16]]));
        plugin.addToDespawnHologram(hologram);
    }
}
