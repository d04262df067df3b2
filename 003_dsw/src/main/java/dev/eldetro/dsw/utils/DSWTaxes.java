/*
 * Deducts a permission-based percentage tax from a sale amount. moneyAfterTaxing reads
 * DeluxeSellwands.taxDecider and, for each of two decoded mode names, asks DeluxeSellwands for the
 * lowest or highest numeric permission value under a decoded node to use as the rate. The static
 * initializer fills the index table, then the decoded text table, then sets debug. When debug is
 * true, each step sends its values to the player.
 */
package dev.eldetro.dsw.utils;

import dev.eldetro.dsw.DeluxeSellwands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

public class DSWTaxes {

    /**
     * Package-visible switch for the per-step chat messages; it must never be set to null because
     * every check unboxes it.
     */
    static Boolean debug;
    private static int[] ints;
    private static String[] strings;

    /**
     * Returns value minus value × rate / 100; for 200.0 at a rate of 15 that is 200 − 30 = 170.0.
     * When taxDecider matches neither mode, the result is 0.0 rather than the untaxed value, and a
     * null value fails with a NullPointerException on unboxing.
     */
    public static Double moneyAfterTaxing(final Double value, final Player player) {
        double money = 0.0;
        if (isNonZero(DeluxeSellwands.taxDecider.equalsIgnoreCase(strings[ints[0]]) ? 1 : 0)) {
            if (isNonZero(DSWTaxes.debug ? 1 : 0)) {
                player.sendMessage(strings[ints[1]]);
            }
            // This mode uses the minimum permission value; a rate above 100 makes the result
            // negative, and a negative rate raises it.
            final int taxRate = DeluxeSellwands.getPermissionMin(strings[ints[2]], player);
            if (isNonZero(DSWTaxes.debug ? 1 : 0)) {
                player.sendMessage(strings[ints[3]] + taxRate);
            }
            final double taxAmount = value * taxRate / 100.0;
            if (isNonZero(DSWTaxes.debug ? 1 : 0)) {
                player.sendMessage(strings[ints[4]] + taxAmount);
            }
            money = value - taxAmount;
        } else if (isNonZero(DeluxeSellwands.taxDecider.equalsIgnoreCase(strings[ints[5]]) ? 1 : 0)) {
            if (isNonZero(DSWTaxes.debug ? 1 : 0)) {
                player.sendMessage(strings[ints[6]]);
            }
            // This mode uses the maximum permission value; the arithmetic below is the same as in
            // the first branch.
            final int taxRate = DeluxeSellwands.getPermissionMax(strings[ints[7]], player);
            if (isNonZero(DSWTaxes.debug ? 1 : 0)) {
                player.sendMessage(strings[ints[8]] + taxRate);
            }
            final double taxAmount = value * taxRate / 100.0;
            if (isNonZero(DSWTaxes.debug ? 1 : 0)) {
                player.sendMessage(strings[ints[9]] + taxAmount);
            }
            money = value - taxAmount;
        }
        return money;
    }

    /**
     * The key's digest becomes the key bytes, and the Base64 data is decrypted in mode 2, which is
     * Cipher.DECRYPT_MODE; any error prints the trace and returns null.
     */
    private static String decryptWithDigestKey(final String data, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ints[2], secretKeySpec);
            final String s = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return s;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // initInts must come first because initStrings sizes and indexes its array from ints, and
        // debug is read from ints[0].
        initInts();
        initStrings();
        DSWTaxes.debug = (DSWTaxes.ints[0] != 0);
    }

    /**
     * Cuts the digest to 8 bytes (ints[8]) for a DES key before decrypting; failures print the
     * trace and return null.
     */
    private static String decryptDes(final String data, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ints[2], secretKeySpec);
            final String s = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return s;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes to UTF-8 text and XORs character k with key character k modulo the key
     * length.
     */
    private static String xorDecode(final String data, final String key) {
        int i = ints[0];
        StringBuilder stringBuilder = new StringBuilder();
        final String original = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final char[] array = key.toCharArray();
        final char[] charArray2 = original.toCharArray();
        int length2 = charArray2.length;
        char c;
        int length3 = ints[0];
        while (lessThan(length3, length2)) {
            c = charArray2[length3];
            stringBuilder.append((char) (c ^ array[i % array.length]));
            "".length();
            ++i;
            "".length();
            ++length3;
            "".length();
            if ("  ".length() >= (0x3B ^ 0x63 ^ (0x6B ^ 0x35))) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Ten slots, 0 to 9, sized from ints[10]; moneyAfterTaxing reads mode names at 0 and 5,
     * permission nodes at 2 and 7, and debug chat text at the rest.
     */
    private static void initStrings() {
        strings = new String[ints[10]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = xorDecode("", "");
        strings[ints[2]] = decryptWithDigestKey("", "");
        strings[ints[3]] = decryptWithDigestKey("", "");
        strings[ints[4]] = xorDecode("", "");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[6]] = xorDecode("", "");
        strings[ints[7]] = decryptWithDigestKey("", "");
        strings[ints[8]] = xorDecode("", "");
        strings[ints[9]] = decryptDes("", "");
    }

    private static void initInts() {
        ints = new int[11];
        // 0x47 ^ 0x74 is 0x33 and 0x11 ^ 0x26 is 0x37; 0x33 has no bits outside 0x37, so the
        // result is 0 and debug starts false.
        ints[0] = (0x47 ^ 0x74) & ~(0x11 ^ 0x26);
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 6;
        ints[7] = 7;
        ints[8] = 8;
        ints[9] = 9;
        ints[10] = 10;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }
}
