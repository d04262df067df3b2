/*
 * Builds a configured sell-wand ItemStack for the plugin from its config file. When the class
 * loads, a static block fills an int table and then a string table whose entries come from three
 * decoders (Base64 with XOR, AES and DES). createSellWand reads the display name template, lore
 * lines and item-flag names from the config under keys taken from the string table, substitutes
 * the uses text and the formatted multiplier, and applies optional glow and custom model data. It
 * then writes several NBTEditor tags onto the item, including a random alphanumeric id, and
 * returns the tagged item.
 */
package dev.eldetro.dsw.api;

import dev.eldetro.dsw.DeluxeSellwands;
import dev.eldetro.dsw.utils.NBTEditor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.RandomStringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Only static members; both tables are shared by every method and filled once, at class load.
 */
public class DeluxeSellwandsCustomModelCreation {
    /**
     * Holds the sizes, indices and small values the other methods read instead of literals; entry
     * 0 is -1 and entries 3 to 5 are 1 to 3, all from string lengths.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // Must run before initStringConstants, which sizes and indexes its array from
        // intConstants; in the other order that read would hit a null array.
        initIntConstants();
        initStringConstants();
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Decodes the encrypted string table used by createSellWand
    private static void initStringConstants() {
        // Each decoder catches its own exceptions and returns null, so a failed entry is left as
        // null in the table instead of stopping class loading.
        stringConstants = new String[intConstants[23]];
        stringConstants[intConstants[1]] = DeluxeSellwandsCustomModelCreation.decryptDes("", "");
        stringConstants[intConstants[3]] = DeluxeSellwandsCustomModelCreation.decryptDes("", "");
        stringConstants[intConstants[4]] = DeluxeSellwandsCustomModelCreation.decryptAes("", "");
        stringConstants[intConstants[5]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[6]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[7]] = DeluxeSellwandsCustomModelCreation.decryptDes("", "");
        stringConstants[intConstants[8]] = DeluxeSellwandsCustomModelCreation.decryptAes("", "");
        stringConstants[intConstants[9]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[10]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[11]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[12]] = DeluxeSellwandsCustomModelCreation.decryptAes("", "");
        stringConstants[intConstants[13]] = DeluxeSellwandsCustomModelCreation.decryptAes("", "");
        stringConstants[intConstants[14]] = DeluxeSellwandsCustomModelCreation.decryptDes("", "");
        stringConstants[intConstants[15]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[16]] = DeluxeSellwandsCustomModelCreation.decryptDes("", "");
        stringConstants[intConstants[17]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[18]] = DeluxeSellwandsCustomModelCreation.decryptAes("", "");
        stringConstants[intConstants[19]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[20]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[21]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
        stringConstants[intConstants[22]] = DeluxeSellwandsCustomModelCreation.decodeBase64Xor("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        // Twenty-four entries, each built with arithmetic on literals; index 23 gives the string
        // table's length.
        intConstants = new int[24];
        intConstants[0] = -" ".length();
        intConstants[1] = (0x48 ^ 0x45 ^ (0xe2 ^ 0xbd) & ~(0xee ^ 0xb1))
                & (7 + 72 - 16 + 74 ^ 57 + 77 - 118 + 116 ^ -" ".length());
        intConstants[2] = 0x15 ^ 0x7b ^ (0x61 ^ 0x29);
        intConstants[3] = " ".length();
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = 0x8b ^ 0x8f;
        intConstants[7] = 0xee ^ 0x9d ^ (0x70 ^ 6);
        intConstants[8] = 121 + 6 - 118 + 132 ^ 71 + 88 - 26 + 6;
        intConstants[9] = 77 + 90 - 158 + 147 ^ 118 + 150 - 249 + 136;
        intConstants[10] = 0x42 ^ 0x69 ^ (0x11 ^ 0x32);
        intConstants[11] = 0x9c ^ 0xaf ^ (0x4d ^ 0x77);
        intConstants[12] = 109 + 65 - -6 + 2 ^ 14 + 82 - 21 + 113;
        intConstants[13] = 0x5a ^ 0x3b ^ (0xff ^ 0x95);
        intConstants[14] = 0xce ^ 0xc2;
        intConstants[15] = 0xc4 ^ 0x8f ^ (0x1f ^ 0x59);
        intConstants[16] = 0x4b ^ 0x45;
        intConstants[17] = 0x3d ^ 0x22 ^ (0x8e ^ 0x9e);
        intConstants[18] = 0x32 ^ 0x22;
        intConstants[19] = (0x35 ^ 0x6d) & ~(0xd9 ^ 0x81) ^ (0x28 ^ 0x39);
        intConstants[20] = 0x3c ^ 0x2e;
        intConstants[21] = 9 ^ 0x1a;
        intConstants[22] = 0xa3 ^ 0xb7;
        intConstants[23] = 29 + 71 - 28 + 138 ^ 9 + 70 - -53 + 67;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeBase64Xor(String s, String key) {
        // The Base64 payload is decoded to bytes and read as UTF-8 text, so the XOR below works on
        // chars, not raw bytes.
        String s2 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = key.toCharArray();
        // The key position n and the text position index start from the same table entry and
        // advance together, so n % charArray.length cycles through the key once per key length.
        int n = intConstants[1];
        char[] array = s2.toCharArray();
        int length = array.length;
        int index = intConstants[1];
        while (isLessThan(index, length)) {
            char c = array[index];
            // Example: text char 0x61 XOR key char 0x62 gives 0x03, and XOR with 0x62 again
            // returns 0x61, so the same routine both encodes and decodes.
            stringBuilder.append((char) (c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++index;
            "".length();
            if (-"   ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptAes(String s, String string) {
        try {
            // The secret key is the digest of the key text's UTF-8 bytes, and the ciphertext
            // arrives as Base64 text.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            // intConstants[4] is 2, the value Cipher.init takes as decrypt mode; the DES routine
            // passes the same entry.
            instance.init(intConstants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String s, String string) {
        try {
            // Arrays.copyOf trims the digest to the length in intConstants[10], padding with zero
            // bytes if the digest were shorter.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Arguments: data becomes the item durability, customModelData 0 means none, multiplier is
     * shown through DeluxeSellwands.nf and stored in NBT, sellFunc is shown as text and stored as
     * a number, and glow adds a hidden enchantment.
     */
    public static ItemStack createSellWand(DeluxeSellwands deluxeSellwands, Material material, int data, int customModelData, Double multiplier, int sellFunc, Boolean glow) {
        Object instance = null;
        String s;
        // -1 uses the configured text instead of the number
        if (isEqual(sellFunc, intConstants[0])) {
            // If the config has no value for this key, s is null, and the later String.replace
            // calls throw a NullPointerException.
            s = deluxeSellwands.configFile.getString(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[1]]);
            "".length();
            if (null != null) {
                return null;
            }
        } else {
            // Example: sellFunc 25 yields the text "25".
            s = Integer.toString(sellFunc);
        }
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Four replacements run on the config template, for the uses text, the formatted
        // multiplier and two fixed table strings, and only then are color codes translated, so
        // codes inside the substituted values are translated as well.
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes((char) intConstants[2], deluxeSellwands.configFile.getString(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[3]]).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[4]], s).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[5]], DeluxeSellwands.nf.format(multiplier)).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[6]], DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[7]]).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[8]], DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[9]])));
        // One lore entry per config list line, in config order; an empty list gives an item with
        // empty lore.
        ArrayList list = new ArrayList();
        final Iterator<String> iterator = deluxeSellwands.configFile.getStringList(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[10]]).iterator();
        "".length();
        if ("  ".length() > (0x50 ^ 0x54)) {
            return null;
        }
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            String text = iterator.next();
            // Unlike the display name, only the uses text is substituted before color translation,
            // so color codes inside the multiplier or the two fixed strings stay untranslated in
            // the lore.
            list.add(ChatColor.translateAlternateColorCodes((char) intConstants[2], text.replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[11]], s)).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[12]], DeluxeSellwands.nf.format(multiplier)).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[13]], DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[14]]).replace(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[15]], DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[16]]));
            "".length();
        }
        itemMeta.setLore(list);
        if (isNonZero(glow ? 1 : 0)) {
            // The level comes from intConstants[3], which is 1, and the third argument is true so
            // the level restriction is ignored; HIDE_ENCHANTS keeps only the glint visible.
            itemMeta.addEnchant(Enchantment.DURABILITY, intConstants[3], intConstants[3] != 0);
            "".length();
            itemMeta.addItemFlags(new ItemFlag[] {ItemFlag.HIDE_ENCHANTS});
        }
        final Iterator<String> iterator2 = deluxeSellwands.configFile.getStringList(DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[17]]).iterator();
        "".length();
        if (((0x61 ^ 0x6e) & ~(0x54 ^ 0x5b)) != 0) {
            return null;
        }
        while (!isZero(iterator2.hasNext() ? 1 : 0)) {
            // Each config entry must match an ItemFlag constant name exactly, or Enum.valueOf
            // throws IllegalArgumentException and no item is returned.
            itemMeta.addItemFlags(new ItemFlag[] {ItemFlag.valueOf(iterator2.next())});
        }
        // Zero is the "not set" marker, so a custom model data value of 0 can never be applied.
        if (isNonZero(customModelData)) {
            itemMeta.setCustomModelData(Integer.valueOf(customModelData));
        }
        itemStack.setItemMeta(itemMeta);
        // The int is narrowed to short, so out-of-range values wrap, for example 70000 becomes
        // 4464.
        itemStack.setDurability((short)data);
        "".length();
        // Tag the wand with its NBT data and a random unique id
        return NBTEditor.set(NBTEditor.set(NBTEditor.set(NBTEditor.set(NBTEditor.set(itemStack, Integer.valueOf(sellFunc), new Object[] {DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[18]]}), multiplier, new Object[] {DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[19]]}), Integer.valueOf(intConstants[1]), new Object[] {DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[20]]}), Integer.valueOf(intConstants[1]), new Object[] {DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[21]]}), RandomStringUtils.randomAlphanumeric(intConstants[18]), new Object[] {DeluxeSellwandsCustomModelCreation.stringConstants[intConstants[22]]});
    }
}
