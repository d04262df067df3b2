/*
 * Builds a harvester hoe ItemStack for one of three tool types. It gives the item a coloured
 * display name, lore, an optional glow enchant, item flags and custom model data, then tags it
 * with NBT values. A static initializer first fills an int table and then a string table decoded
 * by three helper decoders. Every config key, placeholder token, console line and NBT key that the
 * builder uses is read from that string table by index. createHarvesterHoe picks a branch from the
 * type argument and whether ScytherAPI reports that feature enabled, returns null when none
 * applies, and chains NBTEditor.set calls to attach the item's state.
 */
package dev.eldetro.scyther.api;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.utils.NBTEditor;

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
 * All members are static, so callers use createHarvesterHoe without creating an instance.
 */
public class ScytherCustomModelCreation {

    // Decoded string table, filled once when the class loads
    private static String[] messages;

    // Small integers used as table indices and call arguments
    private static int[] constants;

    /**
     * Base64-decodes the message into UTF-8 text, then XORs each char with a key char chosen by a
     * running index modulo the key length, so the key repeats as often as needed.
     */
    private static String xorDecode(String message, String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The start index is constants[2], which is 0, so the first message char pairs with the
        // first key char.
        int keyIdx = ScytherCustomModelCreation.constants[2];
        for (final char c2 : message.toCharArray()) {
            // With a three-char key, message chars 0 through 4 use key chars 0, 1, 2, 0, 1,
            // because keyIdx % 3 wraps after index 2.
            sb.append((char)(c2 ^ keyChars[keyIdx % keyChars.length]));
            ++keyIdx;
        }
        return String.valueOf(sb);
    }

    static {
        // Constants must be filled before strings, since initStrings sizes the table from
        // constants[59] and every decoder reads constants for its start index, cipher mode or key
        // length.
        initConstants();
        initStrings();
    }

    /**
     * Predicate helpers like this one take ints, so boolean conditions below are turned into 1 or
     * 0 before being tested.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Fills 60 slots: slot 0 is -1 (the negated length of a one-space string) and slot 1 is 38.
     * Slots 2 to 39 hold 0 to 37 and slots 40 to 59 hold 39 to 58. So constants[k] is k-2 for k
     * from 2 to 39 and k-1 for k from 40 to 59, and slot 59 (58) gives the string table's size.
     */
    private static void initConstants() {
        (ScytherCustomModelCreation.constants = new int[60])[0] = -" ".length();
        ScytherCustomModelCreation.constants[1] = 38;
        ScytherCustomModelCreation.constants[2] = 0;
        ScytherCustomModelCreation.constants[3] = " ".length();
        ScytherCustomModelCreation.constants[4] = "  ".length();
        ScytherCustomModelCreation.constants[5] = "   ".length();
        ScytherCustomModelCreation.constants[6] = 4;
        ScytherCustomModelCreation.constants[7] = 5;
        ScytherCustomModelCreation.constants[8] = 6;
        ScytherCustomModelCreation.constants[9] = 7;
        ScytherCustomModelCreation.constants[10] = 8;
        ScytherCustomModelCreation.constants[11] = 9;
        ScytherCustomModelCreation.constants[12] = 10;
        ScytherCustomModelCreation.constants[13] = 11;
        ScytherCustomModelCreation.constants[14] = 12;
        ScytherCustomModelCreation.constants[15] = 13;
        ScytherCustomModelCreation.constants[16] = 14;
        ScytherCustomModelCreation.constants[17] = 15;
        ScytherCustomModelCreation.constants[18] = 16;
        ScytherCustomModelCreation.constants[19] = 17;
        ScytherCustomModelCreation.constants[20] = 18;
        ScytherCustomModelCreation.constants[21] = 19;
        ScytherCustomModelCreation.constants[22] = 20;
        ScytherCustomModelCreation.constants[23] = 21;
        ScytherCustomModelCreation.constants[24] = 22;
        ScytherCustomModelCreation.constants[25] = 23;
        ScytherCustomModelCreation.constants[26] = 24;
        ScytherCustomModelCreation.constants[27] = 25;
        ScytherCustomModelCreation.constants[28] = 26;
        ScytherCustomModelCreation.constants[29] = 27;
        ScytherCustomModelCreation.constants[30] = 28;
        ScytherCustomModelCreation.constants[31] = 29;
        ScytherCustomModelCreation.constants[32] = 30;
        ScytherCustomModelCreation.constants[33] = 31;
        ScytherCustomModelCreation.constants[34] = 32;
        ScytherCustomModelCreation.constants[35] = 33;
        ScytherCustomModelCreation.constants[36] = 34;
        ScytherCustomModelCreation.constants[37] = 35;
        ScytherCustomModelCreation.constants[38] = 36;
        ScytherCustomModelCreation.constants[39] = 37;
        ScytherCustomModelCreation.constants[40] = 39;
        ScytherCustomModelCreation.constants[41] = 40;
        ScytherCustomModelCreation.constants[42] = 41;
        ScytherCustomModelCreation.constants[43] = 42;
        ScytherCustomModelCreation.constants[44] = 43;
        ScytherCustomModelCreation.constants[45] = 44;
        ScytherCustomModelCreation.constants[46] = 45;
        ScytherCustomModelCreation.constants[47] = 46;
        ScytherCustomModelCreation.constants[48] = 47;
        ScytherCustomModelCreation.constants[49] = 48;
        ScytherCustomModelCreation.constants[50] = 49;
        ScytherCustomModelCreation.constants[51] = 50;
        ScytherCustomModelCreation.constants[52] = 51;
        ScytherCustomModelCreation.constants[53] = 52;
        ScytherCustomModelCreation.constants[54] = 53;
        ScytherCustomModelCreation.constants[55] = 54;
        ScytherCustomModelCreation.constants[56] = 55;
        ScytherCustomModelCreation.constants[57] = 56;
        ScytherCustomModelCreation.constants[58] = 57;
        ScytherCustomModelCreation.constants[59] = 58;
    }

    /**
     * Hashes the key's UTF-8 bytes with a MessageDigest and uses the whole digest as the secret
     * key. It then decrypts the Base64-decoded message and reads the plaintext back as UTF-8.
     */
    private static String decryptWithKey(String message, String key) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key2 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(key2, "");
            final Cipher cipher = Cipher.getInstance("");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            cipher.init(ScytherCustomModelCreation.constants[4], secretKey);
            final byte[] messageBytes = Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(messageBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure is printed and turns into null, and that null is what lands in the
            // string table slot; a later String.replace with a null target throws
            // NullPointerException.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares two ints for equality; createHarvesterHoe uses it to test level against the -1 held
     * in constants[0].
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Allocates 58 slots and assigns each index from 0 to 57 exactly once, each through one of the
     * three decoders. Slot 38 comes from constants[1] rather than the running sequence.
     */
    private static void initStrings() {
        (ScytherCustomModelCreation.messages = new String[ScytherCustomModelCreation.constants[59]])[ScytherCustomModelCreation.constants[2]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[3]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[4]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[5]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[6]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[7]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[8]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[9]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[10]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[11]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[12]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[13]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[14]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[15]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[16]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[17]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[18]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[19]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[20]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[21]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[22]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[23]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[24]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[25]] = decryptDes("", "");
        // Slots are assigned out of order here (25 before 24, and later 29 before 28), which is
        // harmless because each slot is written independently.
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[27]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[26]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[28]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[29]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[31]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[30]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[32]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[33]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[34]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[35]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[36]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[37]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[38]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[39]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[1]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[40]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[41]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[42]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[44]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[43]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[45]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[46]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[47]] = decryptWithKey("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[48]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[49]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[50]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[51]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[52]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[53]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[54]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[56]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[57]] = xorDecode("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[55]] = decryptDes("", "");
        ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[58]] = decryptDes("", "");
    }

    /**
     * The level argument feeds both the visible text and an NBT tag. Passing -1 as level swaps the
     * number for a configured text. The method returns null when type matches no enabled tool
     * kind, so callers must check the result.
     */
    public static ItemStack createHarvesterHoe(final Scyther plugin, final Material material, final int durability, final int customModelData, final Double amount, final int count, final int level, final String type, final Boolean glow) {
        // Holds whatever replaces the level token in the name and lore: configured text for -1,
        // otherwise the number in decimal.
        String levelText = null;
        // constants[0] is -1, the sentinel level that selects configured text instead of a number.
        if (isEqual(level, ScytherCustomModelCreation.constants[0])) {
            // Reads the config string at the key in slot 0 and translates colour codes that use
            // the char with code 38 as their prefix.
            levelText = ChatColor.translateAlternateColorCodes((char)ScytherCustomModelCreation.constants[1], plugin.configFile.getString(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[2]]));
        }
        else {
            // Any other level, including 0 or other negatives, is shown as its decimal string,
            // e.g. 7 gives "7".
            levelText = Integer.toString(level);
        }
        ItemStack itemStack = new ItemStack(material);
        // The int is narrowed to short, so values above 32767 wrap: 40000 becomes -25536.
        itemStack.setDurability((short)durability);
        final ItemMeta itemMeta = itemStack.getItemMeta();
        String typeKey;
        // Both tests must hold: the type must match slot 1 ignoring case, and autocollect must be
        // enabled. If the type matches but the feature is off, control falls through to the later
        // branches and usually to the null return.
        if (isNonZero(type.equalsIgnoreCase(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[3]]) ? 1 : 0) && isNonZero(ScytherAPI.isAutocollectEnabled() ? 1 : 0)) {
            // Applies seven chained replacements to the configured name: level text, formatted
            // amount, two fixed token swaps, an XP figure, the max harvester level, and the
            // formatted count. Colour codes are translated after the substitutions, so codes
            // inside inserted values also take effect.
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes((char)ScytherCustomModelCreation.constants[1], ScytherAPI.getAutocollectName().replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[4]], levelText).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[5]], Scyther.nf.format(amount)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[6]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[7]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[8]], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(ScytherCustomModelCreation.constants[3]))).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[9]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[10]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[11]], String.valueOf(Scyther.maxHarvesterLevel)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[12]], Scyther.nf.format(count))));
            // typeKey selects this type's lore list and is stored later as an NBT tag, so it must
            // stay consistent with what readers of that tag expect.
            typeKey = ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[13]];
        }
        else if (isNonZero(type.equalsIgnoreCase(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[14]]) ? 1 : 0) && isNonZero(ScytherAPI.isAutosellEnabled() ? 1 : 0)) {
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes((char)ScytherCustomModelCreation.constants[1], ScytherAPI.getAutosellName().replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[15]], levelText).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[16]], Scyther.nf.format(amount)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[17]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[18]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[19]], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(ScytherCustomModelCreation.constants[3]))).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[20]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[21]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[22]], String.valueOf(Scyther.maxHarvesterLevel)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[23]], Scyther.nf.format(count))));
            typeKey = ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[24]];
        }
        else if (isNonZero(type.equalsIgnoreCase(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[25]]) ? 1 : 0) && isNonZero(ScytherAPI.isDirtDiggerEnabled() ? 1 : 0)) {
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes((char)ScytherCustomModelCreation.constants[1], ScytherAPI.getDirtDiggerName().replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[26]], levelText).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[27]], Scyther.nf.format(amount)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[28]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[29]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[30]], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(ScytherCustomModelCreation.constants[3]))).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[31]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[32]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[33]], String.valueOf(Scyther.maxHarvesterLevel)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[34]], Scyther.nf.format(count))));
            typeKey = ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[35]];
        }
        else {
            // No enabled type matched, so six fixed lines go to standard output before the method
            // gives up. Note that constants[1] (slot 38) sits between slots 37 and 39 in this
            // sequence.
            System.out.println(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[36]]);
            System.out.println(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[37]]);
            System.out.println(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[38]]);
            System.out.println(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[39]]);
            System.out.println(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[1]]);
            System.out.println(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[40]]);
            return null;
        }
        // Lore is rebuilt from scratch for each item. An empty or missing config list yields an
        // item with empty lore.
        final ArrayList<String> lore = new ArrayList<String>();
        // The config key is a fixed prefix from slot 40 joined with typeKey, so each tool kind
        // reads its own lore list.
        for (final String line : plugin.configFile.getStringList(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[41]] + typeKey)) {
            // Each lore line gets the same seven kinds of substitution as the name, with tokens
            // read from slots 41 to 49, followed by colour translation.
            lore.add(ChatColor.translateAlternateColorCodes((char)ScytherCustomModelCreation.constants[1], line.replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[42]], levelText).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[43]], Scyther.nf.format(amount)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[44]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[45]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[46]], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(ScytherCustomModelCreation.constants[3]))).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[47]], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[48]]).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[49]], String.valueOf(Scyther.maxHarvesterLevel)).replace(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[50]], Scyther.nf.format(count))));
        }
        itemMeta.setLore(lore);
        if (isNonZero(glow ? 1 : 0)) {
            // Adds DURABILITY at level 1, and the third argument evaluates to true, so the level
            // restriction is ignored; this only runs when glow is true.
            itemMeta.addEnchant(Enchantment.DURABILITY, ScytherCustomModelCreation.constants[3], ScytherCustomModelCreation.constants[3] != 0);
        }
        // Flag names come from the config list keyed by slot 50. ItemFlag.valueOf throws
        // IllegalArgumentException on any name that is not an exact enum constant, which aborts
        // the whole build.
        final Iterator<String> flagIterator = plugin.configFile.getStringList(ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[51]]).iterator();
        while (!isZero(flagIterator.hasNext() ? 1 : 0)) {
            final String flagName = flagIterator.next();
            // addItemFlags takes varargs, so each flag is wrapped in a fresh one-element array and
            // added one at a time.
            final ItemFlag[] array = new ItemFlag[ScytherCustomModelCreation.constants[3]];
            array[ScytherCustomModelCreation.constants[2]] = ItemFlag.valueOf(flagName);
            itemMeta.addItemFlags(array);
        }
        // Zero is treated as "no custom model data", so a model id of 0 can never be set through
        // this method.
        if (isNonZero(customModelData)) {
            itemMeta.setCustomModelData(Integer.valueOf(customModelData));
        }
        // Meta is applied before the NBT writes, so those writes start from a stack that already
        // carries the name, lore, enchant and flags.
        itemStack.setItemMeta(itemMeta);
        // Each NBTEditor.set call takes the stack returned by the previous one, and the result is
        // reassigned, so all seven tags end up on the returned stack. Keys come from slots 51 to
        // 57.
        itemStack = NBTEditor.set(itemStack, level, ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[52]]);
        itemStack = NBTEditor.set(itemStack, amount, ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[53]]);
        itemStack = NBTEditor.set(itemStack, count, ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[54]]);
        // Fresh items always start with 0.0 under the key at slot 55 and 1 under the key at slot
        // 56, whatever the arguments are.
        itemStack = NBTEditor.set(itemStack, 0.0, ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[55]]);
        itemStack = NBTEditor.set(itemStack, ScytherCustomModelCreation.constants[3], ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[56]]);
        // Stores the same typeKey that chose the lore list, tying the tag to the branch taken
        // above.
        itemStack = NBTEditor.set(itemStack, typeKey, ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[57]]);
        // Adds a random 16-char alphanumeric string (constants[18] is 16), so two hoes built from
        // equal arguments still differ in this tag.
        return NBTEditor.set(itemStack, RandomStringUtils.randomAlphanumeric(ScytherCustomModelCreation.constants[18]), ScytherCustomModelCreation.messages[ScytherCustomModelCreation.constants[58]]);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static String decryptDes(String message, String key) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key2 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            final byte[] key3 = Arrays.copyOf(key2, ScytherCustomModelCreation.constants[10]);
            final SecretKeySpec secretKey = new SecretKeySpec(key3, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ScytherCustomModelCreation.constants[4], secretKey);
            final byte[] messageBytes = Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(messageBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
