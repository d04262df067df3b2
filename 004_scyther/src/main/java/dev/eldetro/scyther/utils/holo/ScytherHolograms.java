/*
 * Builds a temporary hologram above a block, with one line for each entry of a configured string
 * list chosen by the scyther type, and hands it to a TemporaryHologramsTask for later removal.
 * Entries that contain a marker become item lines showing the given ItemStack. The other entries
 * become colour-translated text lines whose placeholders are replaced by the level, uses, weeds,
 * prices and collection cap passed in. Config keys, placeholders and the marker come from a static
 * string table. A static initializer fills that table after a static int table that supplies every
 * index and size it uses.
 */
package dev.eldetro.scyther.utils.holo;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.tasks.TemporaryHologramsTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ScytherHolograms {

    /**
     * Each instance creates its own task in the constructor, so holograms spawned through
     * different ScytherHolograms objects are tracked by different tasks.
     */
    TemporaryHologramsTask despawnHologramTask;
    /**
     * Per-instance formatter whose maximum fraction digits are reset on every spawn, so a change
     * to Scyther.maximumFractionDigits takes effect at the next hologram; the drop multiplier is
     * formatted with Scyther.nf instead.
     */
    NumberFormat nf = NumberFormat.getInstance();

   public ScytherHolograms() {

       despawnHologramTask = new TemporaryHologramsTask();
   }

    /**
     * The scytherType decides the branch: the type equal to strings[constants[1]] gets the full
     * placeholder set, and any other type gets only level, drop multiplier and cap. A null
     * scytherType throws NullPointerException, because equals is called on it.
     */
    public  void spawnHologram(final Scyther scyther, final Block block, final ItemStack hologramItem, final Player player, final int scytherLevel, final String scytherType, final Double collectionCap, final int weeds, final int uses, final Double price_harvester, final Double price_bonedrops, final Double price_dropmultiplier) {
        // This changes the caller's ItemStack in place, and that same stack object is passed to
        // every item line added below.
        hologramItem.setAmount(constants[0]);
        nf.setMaximumFractionDigits(Scyther.maximumFractionDigits);

        // Offsets of 0.5 on x and z centre the hologram over the block, and the hologram sits
        // three blocks above it.
        final Hologram scytherHologram = HologramsAPI.createHologram(scyther, block.getLocation().add(0.5, 3, 0.5));

        if (scytherType.equals(strings[constants[1]])) {
            // one hologram line per configured line; lines containing the item marker become item lines
            for (int i = constants[1]; !isGreaterThan(i, scyther.configFile.getStringList(String.valueOf(new StringBuilder(strings[constants[14]]).append(scytherType).append(strings[constants[15]]))).size() - constants[0]); i++) {
                // The bound, this marker test and the text each build their own key as prefix plus
                // scytherType plus suffix, and each re-reads the list on every pass. A true
                // contains maps to 1, which isZero rejects, so marked entries fall through to the
                // item line.
                if (isZero(scyther.configFile.getStringList(String.valueOf(new StringBuilder(strings[constants[0]]).append(scytherType).append(strings[constants[2]]))).get(i).contains(strings[constants[3]]) ? 1 : 0)) {
                    // The colour code character is constants[4] cast to char. Each replace swaps
                    // every occurrence of its placeholder, and a placeholder missing from the
                    // entry is simply left unchanged.
                    scytherHologram.insertTextLine(i, ChatColor.translateAlternateColorCodes((char)constants[4], scyther.configFile.getStringList(String.valueOf(new StringBuilder(strings[constants[5]]).append(scytherType).append(strings[constants[6]]))).get(i)
                            .replace(strings[constants[7]], Integer.toString(weeds))
                            .replace(strings[constants[8]], Integer.toString(uses))
                            .replace(strings[constants[9]], Scyther.nf.format(price_dropmultiplier))
                            .replace(strings[constants[10]], nf.format(price_harvester))
                            .replace(strings[constants[11]], nf.format(price_bonedrops))
                            .replace(strings[constants[12]], Integer.toString(scytherLevel))
                            .replace(strings[constants[13]], nf.format(collectionCap))));
                    // Skips the item insertion, so each index receives exactly one line and the
                    // hologram keeps the order of the config list.
                    continue;
                }

                // Reached only when the entry contains the marker; the entry's own text is not
                // shown.
                scytherHologram.insertItemLine(i, hologramItem);
            }

        } else {
            // Runs from constants[1] up to and including the list size minus constants[0], which
            // is the last valid index of the list.
            for (int i = constants[1]; !isGreaterThan(i, scyther.configFile.getStringList(String.valueOf(new StringBuilder(strings[constants[24]]).append(scytherType).append(strings[constants[25]]))).size() - constants[0]); i++) {
                if (isZero(scyther.configFile.getStringList(String.valueOf(new StringBuilder(strings[constants[16]]).append(scytherType).append(strings[constants[17]]))).get(i).contains(strings[constants[18]]) ? 1 : 0)) {
                    // Only three placeholders are filled here, so tokens for uses, weeds,
                    // harvester or bonedrop prices stay literal in this branch.
                    scytherHologram.insertTextLine(i, ChatColor.translateAlternateColorCodes((char)constants[4], scyther.configFile.getStringList(String.valueOf(new StringBuilder(strings[constants[19]]).append(scytherType).append(strings[constants[20]]))).get(i)
                            .replace(strings[constants[21]], Integer.toString(scytherLevel))
                            .replace(strings[constants[22]], Scyther.nf.format(price_dropmultiplier))
                            .replace(strings[constants[23]], nf.format(collectionCap))));
                    continue;
                }

                scytherHologram.insertItemLine(i, hologramItem);
            }
        }

        // The display time is read with getInt, which gives 0 when the key is absent. It is stored
        // against the hologram before registration, so the entry already exists when the task
        // receives the hologram.
        despawnHologramTask.temporaryHologramsTime.put(scytherHologram, scyther.configFile.getInt(strings[constants[26]]));
        despawnHologramTask.addToDespawnHologram(scyther, scytherHologram);
    }

    // Base64 text decrypted with DES, key taken from the first 8 bytes of the key's digest
    private static String decryptDes(String message, String key) {
        // Any failure, such as an unknown algorithm, bad Base64, a wrong key or bad padding, is
        // caught here. The stack trace is printed and null is returned, so the matching string
        // slot holds null.
        try {
            byte[] digestOfPassword = key.getBytes(StandardCharsets.UTF_8);
            // Arrays.copyOf cuts the digest to constants[9] bytes, or pads it with zeros if the
            // digest is shorter.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(digestOfPassword), constants[9]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            // Cipher.getInstance with only an algorithm name uses the provider's default mode and
            // padding.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKey);
            // The input is Base64-decoded first, then deciphered, and the plain bytes are read as
            // UTF-8.
            String output = new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text decrypted with the full digest of the key
    private static String decryptString(String message, String key) {
        try {
            byte[] digestOfPassword = key.getBytes(StandardCharsets.UTF_8);
            // Unlike decryptDes, the digest is not truncated, so the key length equals the digest
            // length.
            byte[] keyBytes = MessageDigest.getInstance("").digest(digestOfPassword);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKey);
            String output = new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text XORed character by character with the repeating key
    private static String decodeXor(String enc, String key) {
        // This helper has no catch block, so malformed Base64 throws IllegalArgumentException
        // straight to its caller.
        enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyArray = key.toCharArray();
        // j indexes the key and n2 indexes the text. Both start from the same slot and advance
        // together, so j % keyArray.length repeats the key cyclically.
        int j = constants[1];
        char[] chArray = enc.toCharArray();
        int n = chArray.length;
        int n2 = constants[1];
        while (isLessThan(n2, n)) {
            char c = chArray[n2];
            // Each output char is the input char XOR the current key char; applying the same key
            // again would restore the input.
            sb.append((char)(c ^ keyArray[j % keyArray.length]));
            ++j;
            ++n2;
        }
        return String.valueOf(sb);
    }

    /**
     * Fills all 28 slots of the int table. It must run before initStrings, because the string
     * table's size and every index into it come from here.
     */
    private static void initConstants() {
        constants = new int[28];
        // This slot is the length of a one-space string, which is 1. spawnHologram uses it as the
        // item amount and subtracts it from the list size to get the last index.
        ScytherHolograms.constants[0] = " ".length();
        ScytherHolograms.constants[1] = (103 + 118 - 171 + 95 ^ 50 + 16 - 52 + 183) & (108 + 9 - -31 + 78 ^ 6 + 14 - -71 + 91 ^ -" ".length());
        // This slot is a two-space length. It is used as the cipher mode in both cipher helpers
        // and as an index into the string table.
        ScytherHolograms.constants[2] = "  ".length();
        ScytherHolograms.constants[3] = "   ".length();
        ScytherHolograms.constants[4] = 0x98 ^ 0xBE;
        ScytherHolograms.constants[5] = 0x4D ^ 0x7A ^ (0xF6 ^ 0xC5);
        ScytherHolograms.constants[6] = 0x1B ^ 0x28 ^ (0xB7 ^ 0x81);
        ScytherHolograms.constants[7] = 79 + 96 - 147 + 99 ^ (0x18 ^ 0x61);
        ScytherHolograms.constants[8] = 0x8A ^ 0xAF ^ (0x69 ^ 0x4B);
        ScytherHolograms.constants[9] = 0x81 ^ 0x89;
        ScytherHolograms.constants[10] = 0xF2 ^ 0xC0 ^ (0x60 ^ 0x5B);
        ScytherHolograms.constants[11] = 0xB6 ^ 0x90 ^ (0xB2 ^ 0x9E);
        ScytherHolograms.constants[12] = 0xB1 ^ 0xBA;
        ScytherHolograms.constants[13] = 0xAC ^ 0xA0;
        ScytherHolograms.constants[14] = 0x89 ^ 0x84;
        ScytherHolograms.constants[15] = 0x73 ^ 0x7D;
        ScytherHolograms.constants[16] = 81 + 74 - 73 + 47 ^ 88 + 44 - 98 + 108;
        ScytherHolograms.constants[17] = 0x5E ^ 0x4E;
        ScytherHolograms.constants[18] = 0x31 ^ 0x54 ^ (0xF5 ^ 0x81);
        ScytherHolograms.constants[19] = 0 ^ 0x2F ^ (0x5B ^ 0x66);
        ScytherHolograms.constants[20] = 0x47 ^ 0x54;
        ScytherHolograms.constants[21] = 75 + 80 - 35 + 15 ^ 118 + 1 - 84 + 112;
        ScytherHolograms.constants[22] = 51 + 21 - 37 + 130 ^ 38 + 109 - 46 + 75;
        ScytherHolograms.constants[23] = 0xCA ^ 0x8C ^ (0x60 ^ 0x30);
        ScytherHolograms.constants[24] = 0x4B ^ 0x5C;
        ScytherHolograms.constants[25] = 39 + 7 - 30 + 111 ^ (0xE4 ^ 0x83);
        ScytherHolograms.constants[26] = 0x1E ^ 0xB ^ (0x24 ^ 0x28);
        ScytherHolograms.constants[27] = 0xBB ^ 0xA1;
    }

    /**
     * Sizes the table from constants[27], then fills each slot from one of three decoders; a slot
     * whose cipher decode fails holds null.
     */
    private static void initStrings() {
        strings = new String[ScytherHolograms.constants[27]];
        ScytherHolograms.strings[ScytherHolograms.constants[1]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[0]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[2]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[3]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[5]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[6]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[7]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[8]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[9]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[10]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[11]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[12]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[13]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[14]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[15]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[16]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[17]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[18]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[19]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[20]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[21]] = decodeXor("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[22]] = decryptString("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[23]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[24]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[25]] = decryptDes("", "");
        ScytherHolograms.strings[ScytherHolograms.constants[26]] = decryptString("", "");
    }

    /**
     * Tests an int flag against 0; spawnHologram uses it on a 1/0 result of contains.
     */
    private static boolean isZero(final int b) {
        return b == 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    /**
     * spawnHologram negates this test, so its loops continue while the index is at most the bound.
     */
    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    /**
     * The two static tables are filled once, when the class is initialized, and are shared by
     * every instance.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        // Constants must come first, because initStrings reads constants[27] and the index slots.
        initConstants();
        initStrings();
    }
}
