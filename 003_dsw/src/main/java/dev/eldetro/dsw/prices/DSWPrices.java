/*
 * Builds the plugin's own sell-price table from a string list in main.configFile, turning each
 * entry into an ItemStack key with a Double price. The list key, the field separator and two
 * console messages live in texts, which the static initializer decodes after constants is filled.
 * Each call to sellablesList rereads the config and returns a new map; malformed entries are
 * reported to the console and skipped.
 */
package dev.eldetro.dsw.prices;

import dev.eldetro.dsw.DeluxeSellwands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DSWPrices
{
    private DeluxeSellwands main;
    private static String[] texts;
    private static int[] constants;
    
    public DSWPrices(final DeluxeSellwands main) {
        this.main = main;
    }
    
    // Decodes a Base64 text and XORs it with the repeated key
    private static String xorDecode(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // keyIndex and i start at constants[0] and advance together, so the key repeats every
        // key-length characters.
        int keyIndex = DSWPrices.constants[0];
        final char[] charArray2 = s3.toCharArray();
        final int length = charArray2.length;
        int i = DSWPrices.constants[0];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[keyIndex % charArray.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    static {
        // Constants must come first, because initTexts reads them for the array size, the indices,
        // the cipher mode and the key length.
        initConstants();
        initTexts();
    }
    
    private static void initTexts() {
        (DSWPrices.texts = new String[DSWPrices.constants[4]])[DSWPrices.constants[0]] = xorDecode("", "");
        DSWPrices.texts[DSWPrices.constants[1]] = xorDecode("", "");
        DSWPrices.texts[DSWPrices.constants[2]] = cipherDecode("", "");
        DSWPrices.texts[DSWPrices.constants[3]] = desDecode("", "");
    }
    
    // Decrypts a Base64 DES text with a key taken from the digest of the password
    private static String desDecode(final String key, final String s) {
        try {
            // The first parameter is the Base64 ciphertext and the second the password. Its digest
            // is cut or padded to constants[5] bytes for the DES key, and constants[2] (2) selects
            // Cipher.DECRYPT_MODE.
            final SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), DSWPrices.constants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DSWPrices.constants[2], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    // Decrypts a Base64 text with the full digest of the password as key
    private static String cipherDecode(final String key, final String s) {
        try {
            // Unlike desDecode, the digest is used at full length as key material. Failures print
            // a trace and leave a null text.
            final SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(DSWPrices.constants[2], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public HashMap<ItemStack, Double> sellablesList() {
        final HashMap<ItemStack, Double> hashMap = new HashMap<ItemStack, Double>();
        // The list is read under the key texts[constants[0]] on every call, so config changes show
        // up without caching.
        final Iterator<String> iterator = this.main.configFile.getStringList(DSWPrices.texts[DSWPrices.constants[0]]).iterator();
        "".length();
        if ("   ".length() == 0) {
            return null;
        }
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            // String.split treats texts[constants[1]] as a regular expression, not as a literal
            // separator.
            final String[] split = iterator.next().split(DSWPrices.texts[DSWPrices.constants[1]]);
            try {
                // The data value is narrowed to short, so out-of-range numbers wrap: 70000 becomes
                // 4464.
                final int intValue = Integer.valueOf(split[DSWPrices.constants[1]]);
                final Double n = Double.valueOf(split[DSWPrices.constants[2]]);
                // Fields MATERIAL, 3 and 1.5 give a one-item stack with data 3 mapped to 1.5. The
                // per-item price is later multiplied by the stack amount, and an entry equal to an
                // earlier key replaces its price.
                hashMap.put(new ItemStack(Material.getMaterial(split[DSWPrices.constants[0]]), DSWPrices.constants[1], (short)intValue), n);
                "".length();
                if (((97 + 73 - 126 + 145 ^ 117 + 43 - 13 + 1) & (71 + 52 - 97 + 166 ^ 106 + 122 - 184 + 100 ^ -" ".length())) <= 0) {
                    continue;
                }
                continue;
            }
            catch (NullPointerException | ArrayIndexOutOfBoundsException ex) {
                // Too few fields or a NullPointerException sends texts[constants[2]] to the
                // console, and the entry is skipped.
                Bukkit.getConsoleSender().sendMessage(DSWPrices.texts[DSWPrices.constants[2]]);
                "".length();
                if (null != null) {
                    return null;
                }
            }
            catch (IllegalArgumentException ex2) {
                // NumberFormatException from Integer.valueOf or Double.valueOf is an
                // IllegalArgumentException, so a bad number lands here and sends
                // texts[constants[3]].
                Bukkit.getConsoleSender().sendMessage(DSWPrices.texts[DSWPrices.constants[3]]);
            }
            "".length();
            if (((0xA2 ^ 0xBD ^ (0x75 ^ 0x49)) & (98 + 95 - 95 + 132 ^ 133 + 105 - 142 + 51 ^ -" ".length())) == 0x0) {
                return null;
            }
        }
        return hashMap;
    }
    
    private static void initConstants() {
        (DSWPrices.constants = new int[6])[0] = (0x40 ^ 0x70) & ~(0xA3 ^ 0x93);
        DSWPrices.constants[1] = " ".length();
        DSWPrices.constants[2] = "  ".length();
        DSWPrices.constants[3] = "   ".length();
        DSWPrices.constants[4] = 0xde ^ 0x91 ^ (0x50 ^ 0x1b);
        DSWPrices.constants[5] = 0x15 ^ 0x1d;
    }
}
