/*
 * Raises a harvest money value by a percentage taken from the player's permissions.
 * Scyther.moneyBoostDecider is compared, ignoring case, against entries of the messages table. One
 * match uses the lowest numeric permission suffix and the other uses the highest; if neither
 * matches, the value is returned unchanged. The static initializer must fill constants before
 * messages, because initMessages sizes and indexes its array from constants, and the decode
 * helpers read constants as well. The debug flag, set last, decides whether each step is echoed to
 * the player in chat.
 */
package dev.eldetro.scyther.utils.harvest;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class ScytherMoneyBoost {

    /**
     * Boxed flag derived from constants[0] once both tables exist; each debug check in
     * moneyAfterBoost unboxes it.
     */
    static Boolean debug;
    /**
     * Lookup table of strings filled by initMessages; any entry whose decryption throws is stored
     * as null.
     */
    private static String[] messages;
    /**
     * Integer table used as array indices, sentinels, key lengths and cipher modes throughout the
     * class.
     */
    private static int[] constants;
    
    static {
        // Order matters: initMessages indexes through constants, so swapping these two calls would
        // read from an unset array.
        initConstants();
        initMessages();
        debug = ScytherMoneyBoost.constants[0] != 0;
    }

    /**
     * Adds minPercent or maxPercent percent of the input to itself: with 200.0 and a 15 percent
     * suffix, the increase is 200.0 * 15 / 100.0 = 30.0, and the result is 230.0. The input is
     * unboxed, so a null averageMonetaryValue throws.
     */
    public static Double moneyAfterBoost(Double averageMonetaryValue, Player player){
        // The first matching branch wins, so if both table entries compared here were equal, only
        // the minimum rule would ever apply.
        if (isTrue(Scyther.moneyBoostDecider.equalsIgnoreCase(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[0]]) ? 1 : 0)) {
            if (isTrue(ScytherMoneyBoost.debug ? 1 : 0)) {
                player.sendMessage(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[1]]);
            }
            final int minPercent = getPermissionMin(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[2]], player);
            if (isTrue(ScytherMoneyBoost.debug ? 1 : 0)) {
                player.sendMessage(String.valueOf(new StringBuilder(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[3]]).append(minPercent)));
            }
            // The division uses 100.0, so the percentage is applied in floating point and is not
            // truncated as integer division would be.
            final Double amountToMultiplyBy = averageMonetaryValue * minPercent / 100.0;
            if (isTrue(ScytherMoneyBoost.debug ? 1 : 0)) {
                player.sendMessage(String.valueOf(new StringBuilder(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[4]]).append(amountToMultiplyBy)));
            }
            return averageMonetaryValue + amountToMultiplyBy;
        }
        else if (isTrue(Scyther.moneyBoostDecider.equalsIgnoreCase(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[5]]) ? 1 : 0)) {
            if (isTrue(ScytherMoneyBoost.debug ? 1 : 0)) {
                player.sendMessage(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[6]]);
            }
            final int maxPercent = getPermissionMax(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[7]], player);
            if (isTrue(ScytherMoneyBoost.debug ? 1 : 0)) {
                player.sendMessage(String.valueOf(new StringBuilder(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[8]]).append(maxPercent)));
            }
            final Double amountToMultiplyBy2 = averageMonetaryValue * maxPercent / 100.0;
            if (isTrue(ScytherMoneyBoost.debug ? 1 : 0)) {
                player.sendMessage(String.valueOf(new StringBuilder(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[9]]).append(amountToMultiplyBy2)));
            }
            return averageMonetaryValue + amountToMultiplyBy2;
        }
        return averageMonetaryValue;
    }
    
    /**
     * Reports the percentage that moneyAfterBoost would apply, using the same decider comparison
     * and the same permission helpers, without touching any money value. If the decider matches
     * neither entry, the result stays at constants[0].
     */
    public static int getBoostPercentage(final Player player) {
        int boostPercentage = ScytherMoneyBoost.constants[0];
        if (isTrue(Scyther.moneyBoostDecider.equalsIgnoreCase(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[10]]) ? 1 : 0)) {
            boostPercentage = getPermissionMin(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[11]], player);
            "".length();
            if ("  ".length() > "  ".length()) {
                return ("   ".length() & ("   ".length() ^ -" ".length()));
            }
        }
        else if (isTrue(Scyther.moneyBoostDecider.equalsIgnoreCase(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[12]]) ? 1 : 0)) {
            boostPercentage = getPermissionMax(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[13]], player);
        }
        return boostPercentage;
    }
    
    // Lowest numeric suffix among the player's permissions starting with the given prefix.
    private static int getPermissionMin(final String s, final Player player) {
        if (isTrue(player.isOp() ? 1 : 0)) {
            return ScytherMoneyBoost.constants[0];
        }
        // An AtomicInteger holds the running result because the forEach lambda cannot reassign a
        // captured local.
        final AtomicInteger lowest = new AtomicInteger();
        lowest.set(ScytherMoneyBoost.constants[14]);
        // Only permissions granted as true are kept. They are lower-cased before the prefix test,
        // so a prefix containing capitals never matches. replace swaps every occurrence of the
        // prefix, not only the leading one, for messages[15].
        player.getEffectivePermissions().stream().filter(PermissionAttachmentInfo::getValue).map(PermissionAttachmentInfo::getPermission).map(String::toLowerCase).filter(str -> str.startsWith(s)).map(str -> str.replace(s, ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[15]])).forEach(str -> {
            // A suffix equal to messages[16] forces the constants[17] value and ends processing of
            // that permission.
            if (isTrue(str.equalsIgnoreCase(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[16]]) ? 1 : 0)) {
                lowest.set(ScytherMoneyBoost.constants[17]);
                return;
            }
            // Once the result holds constants[18] or constants[17], later suffixes are ignored, so
            // that value sticks whatever order the permissions arrive in.
            if (isNotEqual(lowest.get(), ScytherMoneyBoost.constants[18]) && !isEqual(lowest.get(), ScytherMoneyBoost.constants[17])) {
                try {
                    final int value = Integer.parseInt(str);
                    if (isLess(value, lowest.get())) {
                        lowest.set(value);
                    }
                }
                catch (NumberFormatException ex) {
                    return;
                }
                "".length();
                if (" ".length() < ((0x73 ^ 0x67) & ~(0x1c ^ 0x8))) {
                    return;
                }
            }
        });
        if (isEqual(lowest.get(), ScytherMoneyBoost.constants[14])) {
            return ScytherMoneyBoost.constants[0];
        }
        return lowest.get();
    }
    
    // Highest numeric suffix among the player's permissions starting with the given prefix.
    private static int getPermissionMax(final String s, final Player player) {
        if (isTrue(player.isOp() ? 1 : 0)) {
            return ScytherMoneyBoost.constants[0];
        }
        // A new AtomicInteger starts at 0, so with no matching permission the result is 0, and
        // negative suffixes can never raise it.
        final AtomicInteger highest = new AtomicInteger();
        player.getEffectivePermissions().stream().filter(PermissionAttachmentInfo::getValue).map(PermissionAttachmentInfo::getPermission).map(String::toLowerCase).filter(str -> str.startsWith(s)).map(str2 -> str2.replace(s, ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[19]])).forEach(str -> {
            if (isTrue(str.equalsIgnoreCase(ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[20]]) ? 1 : 0)) {
                highest.set(ScytherMoneyBoost.constants[17]);
                return;
            }
            if (isNotEqual(highest.get(), ScytherMoneyBoost.constants[18]) && !isEqual(highest.get(), ScytherMoneyBoost.constants[17])) {
                try {
                    final int value = Integer.parseInt(str);
                    if (isGreater(value, highest.get())) {
                        highest.set(value);
                    }
                }
                catch (NumberFormatException ex) {
                    return;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        });
        return highest.get();
    }
    
    /**
     * Base64-decodes the data as UTF-8 text, then XORs each character with the key, cycling
     * through the key; for example, with a three-character key, data index 4 uses key character 4
     * % 3 = 1.
     */
    private static String xorDecode(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ScytherMoneyBoost.constants[0];
        final char[] dataChars;
        final int length = (dataChars = data.toCharArray()).length;
        int i = ScytherMoneyBoost.constants[0];
        while (isLess(i, length)) {
            final char c = dataChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    /**
     * The key is the message digest of the UTF-8 key text, cut by Arrays.copyOf to constants[8]
     * bytes for the DES key. The call returns null after printing the stack trace on any failure,
     * so callers may receive null.
     */
    private static String decryptDes(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ScytherMoneyBoost.constants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is the length of a two-space string, which is 2, the numeric value of
            // Cipher.DECRYPT_MODE.
            cipher.init(ScytherMoneyBoost.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Like decryptDes, except that the whole digest becomes the key, with no truncation, and the
     * digest, key and cipher algorithms come from this method's literals.
     */
    private static String decryptDesRaw(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ScytherMoneyBoost.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * isTrue and the comparison helpers below wrap single int operators; isTrue treats any
     * non-zero value as true.
     */
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    /**
     * Creates 22 entries; constants[21] later sets the size of messages, and constants[15], [16],
     * [19] and [20] serve as its indices beyond 13.
     */
    private static void initConstants() {
        (ScytherMoneyBoost.constants = new int[22])[0] = (0x89 ^ 0x9C) & ~(0x44 ^ 0x51);
        ScytherMoneyBoost.constants[1] = " ".length();
        ScytherMoneyBoost.constants[2] = "  ".length();
        ScytherMoneyBoost.constants[3] = "   ".length();
        ScytherMoneyBoost.constants[4] = 78 + 30 - -6 + 18 ^ 57 + 60 - 4 + 15;
        ScytherMoneyBoost.constants[5] = (0x1F ^ 0x1A);
        ScytherMoneyBoost.constants[6] = (7 ^ 1);
        ScytherMoneyBoost.constants[7] = (0xD ^ 0xA);
        ScytherMoneyBoost.constants[8] = 109 + 80 - 96 + 48 ^ 17 + 119 - 21 + 18;
        ScytherMoneyBoost.constants[9] = 114 + 90 - 52 + 0 ^ 99 + 26 - 38 + 58;
        ScytherMoneyBoost.constants[10] = (0x95 ^ 0xB8 ^ (0xB3 ^ 0x94));
        ScytherMoneyBoost.constants[11] = (0xE0 ^ 0x80 ^ (0xC2 ^ 0xA9));
        ScytherMoneyBoost.constants[12] = 36 + 114 - 11 + 36 ^ 145 + 137 - 270 + 151;
        ScytherMoneyBoost.constants[13] = (0x4C ^ 0xC ^ (0xDF ^ 0x92));
        ScytherMoneyBoost.constants[14] = -" ".length() & (~0 & 0x7FFFFFFF);
        ScytherMoneyBoost.constants[15] = 94 + 155 - 202 + 156 ^ 85 + 40 - -42 + 30;
        ScytherMoneyBoost.constants[16] = (0x25 ^ 6 ^ (0xB3 ^ 0x9F));
        ScytherMoneyBoost.constants[17] = ~0x4410 & 0x47F7;
        ScytherMoneyBoost.constants[18] = -" ".length();
        ScytherMoneyBoost.constants[19] = (0xA2 ^ 0xB2);
        ScytherMoneyBoost.constants[20] = (0x36 ^ 0x4B ^ (0x3E ^ 0x52));
        ScytherMoneyBoost.constants[21] = (0x46 ^ 0x54);
    }
    
    /**
     * Indices 0 to 13 are written directly; the last four entries go to positions taken from
     * constants, so those constants must fall inside the array size set by constants[21].
     */
    private static void initMessages() {
        (ScytherMoneyBoost.messages = new String[ScytherMoneyBoost.constants[21]])[0] = decryptDes("", "");
        ScytherMoneyBoost.messages[1] = decryptDesRaw("", "");
        ScytherMoneyBoost.messages[2] = decryptDes("", "");
        ScytherMoneyBoost.messages[3] = decryptDesRaw("", "");
        ScytherMoneyBoost.messages[4] = decryptDes("", "");
        ScytherMoneyBoost.messages[5] = xorDecode("", "");
        ScytherMoneyBoost.messages[6] = decryptDes("", "");
        ScytherMoneyBoost.messages[7] = decryptDesRaw("", "");
        ScytherMoneyBoost.messages[8] = decryptDesRaw("", "");
        ScytherMoneyBoost.messages[9] = xorDecode("", "");
        ScytherMoneyBoost.messages[10] = decryptDes("", "");
        ScytherMoneyBoost.messages[11] = decryptDesRaw("", "");
        ScytherMoneyBoost.messages[12] = decryptDes("", "");
        ScytherMoneyBoost.messages[13] = decryptDes("", "");
        ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[15]] = xorDecode("", "");
        ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[16]] = xorDecode("", "");
        ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[19]] = xorDecode("", "");
        ScytherMoneyBoost.messages[ScytherMoneyBoost.constants[20]] = decryptDes("", "");
    }
}
