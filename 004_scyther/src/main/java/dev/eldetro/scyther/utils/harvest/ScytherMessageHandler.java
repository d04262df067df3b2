/*
 * Builds the harvest feedback a player sees, as chat lines and action-bar text read from the
 * plugin's configuration, with placeholder tokens replaced by harvest statistics, XP and use
 * counts. Every config key and token is an entry of the static strings array, which the static
 * initializer fills once at class load by passing each entry through one of three decoding
 * helpers. The constants table holds the array indices, the array size, the color-code character
 * and the cipher mode, so it must be built before the strings. sendFeedback handles the
 * per-harvest message. The two short senders show fixed, non-world-specific action-bar notices.
 */
package dev.eldetro.scyther.utils.harvest;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.utils.ActionBar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ScytherMessageHandler {

    /**
     * Decoded keys and tokens, indexed only through constants; an entry can be null if its cipher
     * helper failed during class loading.
     */
    private static String[] strings;
    private static int[] constants;
    /**
     * Overwritten at the start of every sendFeedback call and then read by each replacement chain
     * later in that call.
     */
    String usesString;

    static {
        // Order matters: initStrings reads constants[45] for the array size and constants entries
        // for every index, and the decoders read constants[1], constants[3] and constants[9].
        initConstants();
        initStrings();
    }

    public void sendFeedback(String worldPath, Scyther plugin, Player player, int autoCollectedAmount, int autoSellAmount, ItemStack hoe, Double sellAmount, int uses, int totalBlocksHarvested, int totalCropsHarvested, double rateOfIncrement, double multiplier, double totalXP) {
        // Scyther.nf is a shared static formatter, so this setting also applies to any other code
        // that formats with it afterwards.
        Scyther.nf.setMaximumFractionDigits(Scyther.maximumFractionDigits);

        // A negative use count is shown as configured text instead of a number, for example -1
        // becomes the translated config string rather than "-1".
        if (isNegative(uses)) usesString = ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(strings[constants[3]]));
        else usesString = String.valueOf(uses);

        String totalXPString = null;
        String totalXPForNextLevelString = null;

        // At the maximum hoe level both XP placeholders show fixed text from the levels file, so
        // no next-level XP is looked up.
        if(isEqual(ScytherAPI.getHarvesterHoeLevel(hoe), Scyther.maxHarvesterLevel)) {
            totalXPString = ChatColor.translateAlternateColorCodes((char) constants[0], plugin.levelsFile.getString(strings[constants[4]]));
            totalXPForNextLevelString = ChatColor.translateAlternateColorCodes((char) constants[0], plugin.levelsFile.getString(strings[constants[5]]));
        }
        else {
            totalXPString = Scyther.nf.format(totalXP);

            totalXPForNextLevelString = Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(ScytherAPI.getHarvesterHoeLevel(hoe)));
        }

        // The chat block is switched per world by a boolean at worldPath plus a key suffix, so
        // worldPath must be a config path prefix.
        if(plugin.configFile.getBoolean(worldPath + strings[constants[6]])) {
            // Autosell takes precedence in chat; autocollect output is shown only when the hoe is
            // not on autosell and autoSellAmount is zero.
            if(ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                for (Iterator iterator = plugin.configFile.getStringList(worldPath + strings[constants[7]]).iterator(); iterator.hasNext(); ) {
                    String text = (String) iterator.next();
                    // Color codes are translated before the tokens are replaced, so inserted
                    // values are not color-translated except the last one, which is translated on
                    // its own. Each String.replace swaps every literal occurrence of its token.
                    String messageToDisplay = ChatColor.translateAlternateColorCodes((char) constants[0], text).replace(strings[constants[8]], Integer.toString(totalBlocksHarvested)).replace(strings[constants[9]], Integer.toString(totalCropsHarvested)).replace(strings[constants[10]], Scyther.nf.format(rateOfIncrement)).replace(strings[constants[11]], Scyther.nf.format(multiplier)).replace(strings[constants[12]], totalXPString).replace(strings[constants[13]], totalXPForNextLevelString).replace(strings[constants[14]], Scyther.nf.format(sellAmount)).replace(strings[constants[15]], Integer.toString(autoCollectedAmount)).replace(strings[constants[16]], usesString).replace(strings[constants[17]], ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(worldPath + strings[constants[18]])));
                    player.sendMessage(messageToDisplay);
                }
            }
            else if(ScytherAPI.isHarvesterItemOnAutocollect(hoe) && isZero(autoSellAmount)) {
                for (Iterator iterator = plugin.configFile.getStringList(worldPath + strings[constants[19]]).iterator(); iterator.hasNext(); ) {
                    String text = (String) iterator.next();
                    // Carries a smaller set of placeholders than the autosell template: amount
                    // collected, uses, both XP values and one extra configured string.
                    String messageToDisplay = ChatColor.translateAlternateColorCodes((char) constants[0], text).replace(strings[constants[20]], Integer.toString(autoCollectedAmount)).replace(strings[constants[21]], usesString).replace(strings[constants[22]], totalXPString).replace(strings[constants[23]], totalXPForNextLevelString).replace(strings[constants[24]], ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(worldPath + strings[constants[25]])));
                    player.sendMessage(messageToDisplay);
                }
            }
        }

        // The action-bar block has its own per-world switch and is independent of the chat switch
        // above.
        if(plugin.configFile.getBoolean(worldPath + strings[constants[26]])) {
            // The branch order is reversed from the chat block: a hoe on both autocollect and
            // autosell with autoSellAmount zero gets the autosell chat lines but the autocollect
            // action bar.
            if(ScytherAPI.isHarvesterItemOnAutocollect(hoe) && isZero(autoSellAmount)) {
                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(worldPath + strings[constants[27]])).replace(strings[constants[28]], Integer.toString(autoCollectedAmount)).replace(strings[constants[29]], usesString).replace(strings[constants[30]], totalXPString).replace(strings[constants[31]], totalXPForNextLevelString).replace(strings[constants[32]], ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(worldPath + strings[constants[33]]))));
            }
            else if(ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                // Here the token for sellAmount is the strings entry at index constants[0], the
                // same index used elsewhere as the color-code character.
                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(worldPath + strings[constants[34]])).replace(strings[constants[35]], Integer.toString(totalBlocksHarvested)).replace(strings[constants[36]], Integer.toString(totalCropsHarvested)).replace(strings[constants[37]], Scyther.nf.format(rateOfIncrement)).replace(strings[constants[38]], Scyther.nf.format(multiplier)).replace(strings[constants[0]], Scyther.nf.format(sellAmount)).replace(strings[constants[39]], totalXPString).replace(strings[constants[40]], totalXPForNextLevelString).replace(strings[constants[41]], Integer.toString(autoCollectedAmount)).replace(strings[constants[42]], usesString).replace(strings[constants[43]], ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(worldPath + strings[constants[44]]))));
            }
        }
    }

    // Index and mode table; constants[0] is also the '&' color code character.
    private static void initConstants() {
        // Sized so that constants[45] can serve as the strings array length; each entry is a
        // constant integer expression evaluated once.
        constants = new int[46];
        constants[0] = 0x83 ^ 0x8b ^ (0x4f ^ 0x61);
        constants[1] = (127 + 4 - 8 + 7 ^ 92 + 96 - 36 + 15) & (0x3d ^ 0x4e ^ (0x12 ^ 0x44) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x90 ^ 0x9f ^ (0x69 ^ 0x62);
        constants[6] = 0x20 ^ 0x25;
        constants[7] = 0x4a ^ 0x28 ^ (0x56 ^ 0x32);
        constants[8] = 9 + 74 - -56 + 14 ^ 86 + 85 - 32 + 19;
        constants[9] = 6 ^ 0x10 ^ (0x52 ^ 0x4c);
        constants[10] = 0xb ^ 0x4f ^ (0xe6 ^ 0xab);
        constants[11] = 0x80 ^ 0x8a;
        constants[12] = 166 + 101 - 142 + 75 ^ 93 + 161 - 188 + 129;
        constants[13] = 0x34 ^ 0x38;
        constants[14] = 0xcd ^ 0x98 ^ (0xee ^ 0xb6);
        constants[15] = 0xbc ^ 0xb2;
        constants[16] = 4 + 154 - 21 + 65 ^ 138 + 14 - 29 + 74;
        constants[17] = 73 + 65 - 28 + 23 ^ 17 + 124 - -8 + 0;
        constants[18] = 41 + 21 - 1 + 82 ^ 12 + 89 - 30 + 87;
        constants[19] = 0xaa ^ 0xb8;
        constants[20] = 0x2a ^ 0x2c ^ (0x95 ^ 0x80);
        constants[21] = 0x3b ^ 0x22 ^ (0x99 ^ 0x94);
        constants[22] = 32 + 121 - 36 + 18 ^ 84 + 18 - 60 + 104;
        constants[23] = 126 + 32 - 94 + 78 ^ 63 + 76 - 38 + 51;
        constants[24] = 126 + 22 - 87 + 120 ^ 22 + 72 - 49 + 117;
        constants[25] = 126 + 51 - 86 + 52 ^ 0 + 104 - -15 + 32;
        constants[26] = 58 + 33 - -26 + 18 ^ 157 + 70 - 212 + 143;
        constants[27] = 114 + 14 - 118 + 119 ^ 58 + 151 - 141 + 87;
        constants[28] = 0x45 ^ 0x5e;
        constants[29] = 0xf4 ^ 0xac ^ (0xd2 ^ 0x96);
        constants[30] = 0x61 ^ 0x7c;
        constants[31] = 0x2d ^ 0x33;
        constants[32] = 155 + 23 - 175 + 187 ^ 58 + 88 - 17 + 32;
        constants[33] = 0xb6 ^ 0x96;
        constants[34] = 0x5c ^ 0x7d;
        constants[35] = 0x62 ^ 0x40;
        constants[36] = 0xa3 ^ 0x80;
        constants[37] = 0xe4 ^ 0xc0;
        constants[38] = 0x69 ^ 8 ^ (0x5c ^ 0x18);
        constants[39] = 0x37 ^ 0x10;
        constants[40] = 40 + 151 - 176 + 151 ^ 4 + 99 - 19 + 58;
        constants[41] = 116 + 53 - 60 + 73 ^ 17 + 59 - 64 + 147;
        constants[42] = 0x6c ^ 0x40 ^ (0x64 ^ 0x62);
        constants[43] = 0x89 ^ 0xa2;
        constants[44] = 0x71 ^ 0x5d;
        constants[45] = 0x49 ^ 0x1d ^ (0x52 ^ 0x2b);
    }

    /**
     * Reads a fixed config key with no world prefix, translates color codes and shows the result
     * on the action bar.
     */
    public void sendRipeMessage(Player player, Scyther plugin) {
        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(strings[constants[1]])));
    }

    /**
     * Same flow as sendRipeMessage, using a different config key.
     */
    public void sendCropsOnlyMessage(Player player, Scyther plugin) {
        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) constants[0], plugin.configFile.getString(strings[constants[2]])));
    }

    private static boolean isNegative(int b) {
        return b < 0;
    }

    private static boolean isZero(int b) {
        return b == 0;
    }

    private static boolean isLessThan(int b, int c) {
        return b < c;
    }

    private static boolean isNonZero(int b) {
        return b != 0;
    }

    /**
     * Plain integer equality; sendFeedback passes the hoe level and the maximum harvester level,
     * not XP values.
     */
    private static boolean isEqual(int c, int totalXP) {
        return c == totalXP;
    }

    /**
     * Each entry is decoded exactly once here, and the helper used differs per entry; the cipher
     * helpers store null on failure, while decryptXor lets exceptions escape the static
     * initializer.
     */
    private static void initStrings() {
        strings = new String[constants[45]];
        strings[constants[1]] = decryptCipher("", "");
        strings[constants[2]] = decryptXor("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptXor("", "");
        strings[constants[5]] = decryptXor("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[8]] = decryptCipher("", "");
        strings[constants[9]] = decryptXor("", "");
        strings[constants[10]] = decryptCipher("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[12]] = decryptCipher("", "");
        strings[constants[13]] = decryptDes("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decryptXor("", "");
        strings[constants[16]] = decryptDes("", "");
        strings[constants[17]] = decryptCipher("", "");
        strings[constants[18]] = decryptXor("", "");
        strings[constants[19]] = decryptXor("", "");
        strings[constants[20]] = decryptXor("", "");
        strings[constants[21]] = decryptCipher("", "");
        strings[constants[22]] = decryptCipher("", "");
        strings[constants[23]] = decryptDes("", "");
        strings[constants[24]] = decryptCipher("", "");
        strings[constants[25]] = decryptDes("", "");
        strings[constants[26]] = decryptXor("", "");
        strings[constants[27]] = decryptCipher("", "");
        strings[constants[28]] = decryptXor("", "");
        strings[constants[29]] = decryptXor("", "");
        strings[constants[30]] = decryptCipher("", "");
        strings[constants[31]] = decryptXor("", "");
        strings[constants[32]] = decryptCipher("", "");
        strings[constants[33]] = decryptXor("", "");
        strings[constants[34]] = decryptCipher("", "");
        strings[constants[35]] = decryptCipher("", "");
        strings[constants[36]] = decryptDes("", "");
        strings[constants[37]] = decryptXor("", "");
        strings[constants[38]] = decryptDes("", "");
        // Fills the entry at index constants[0], which the autosell action-bar chain uses as a
        // placeholder token.
        strings[constants[0]] = decryptXor("", "");
        strings[constants[39]] = decryptDes("", "");
        strings[constants[40]] = decryptDes("", "");
        strings[constants[41]] = decryptDes("", "");
        strings[constants[42]] = decryptCipher("", "");
        strings[constants[43]] = decryptDes("", "");
        strings[constants[44]] = decryptCipher("", "");
    }

    // Decrypts Base64 data with a key taken from the digest of the given key string.
    private static String decryptCipher(String data, String key) {
        try {
            // The whole digest output becomes the key material, so the key length is the digest
            // length.
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            // Data is Base64-decoded before decryption, and the plaintext bytes are read back as
            // UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Decrypts Base64 data with DES, using the first 8 digest bytes of the key string.
    private static String decryptDes(String data, String key) {
        try {
            // Arrays.copyOf truncates the digest to the length DES needs for its key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            // With only the algorithm name, the provider's default mode and padding for DES are
            // used.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // XORs the Base64-decoded data with the repeated key characters.
    private static String decryptXor(String data, String key) {
        // Decoding turns the Base64 bytes into a UTF-8 string first, so the XOR below works on
        // chars, not raw bytes.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex starts from the same value as the loop counter and advances with it.
        int keyIndex = constants[1];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;

        for (int i = constants[1]; isLessThan(i, length); ++i) {
            char ch = dataChars[i];
            // The key index wraps by modulo, so with a three-char key the fifth data char uses the
            // key char at position (start + 4) % 3.
            result.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        // No exception is caught here, unlike the two cipher helpers, so malformed Base64 input
        // propagates to the caller.
        return String.valueOf(result);
    }
}
