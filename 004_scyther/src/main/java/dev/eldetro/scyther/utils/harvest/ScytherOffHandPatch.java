/*
 * Decides whether a player may use the harvester item held in the main hand, based on whether the
 * off hand is free. Only a main-hand item that ScytherAPI accepts changes the outcome; then the
 * result is true exactly when the off hand is null or AIR. Otherwise the starting value derived
 * from constants[0] is returned. As in the money boost class, the static initializer fills
 * constants before messages, and both tables drive the debug chat output.
 */
package dev.eldetro.scyther.utils.harvest;

import dev.eldetro.scyther.api.ScytherAPI;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ScytherOffHandPatch {

    private static String[] messages;
    private static int[] constants;
    /**
     * Boxed flag set from constants[0] after both tables are filled; each debug check unboxes it.
     */
    static Boolean debug;
    
    static {
        initConstants();
        initMessages();
        // Must run after initConstants, which fills the array read here.
        debug = ScytherOffHandPatch.constants[0] != 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Order of checks: the main-hand test comes first, so with a non-harvester item the off hand
     * is never inspected and no debug message is sent.
     */
    public static boolean canUseHarvester(final Player player) {
        Boolean canUse = ScytherOffHandPatch.constants[0] != 0;
        if (ScytherAPI.isHarvesterItem(player.getInventory().getItemInMainHand()).booleanValue()) {
            if (ScytherOffHandPatch.debug) {
                player.sendMessage(ScytherOffHandPatch.messages[ScytherOffHandPatch.constants[0]]);
            }
            boolean offHandEmpty;
            // The null test comes before getType so that an empty slot reported as null does not
            // throw. A slot holding AIR counts as empty too.
            if (isNotNull(player.getInventory().getItemInOffHand()) && !isSame(player.getInventory().getItemInOffHand().getType(), Material.AIR)) {
                offHandEmpty = (ScytherOffHandPatch.constants[0] != 0);
                if (isTrue(ScytherOffHandPatch.debug ? 1 : 0)) {
                    player.sendMessage(String.valueOf(new StringBuilder(ScytherOffHandPatch.messages[ScytherOffHandPatch.constants[2]]).append(player.getInventory().getItemInOffHand())));
                }
            }
            else {
                // constants[1] is the length of a one-space string, which is 1, so this branch
                // sets offHandEmpty to true.
                offHandEmpty = (ScytherOffHandPatch.constants[1] != 0);
                if (isTrue(ScytherOffHandPatch.debug ? 1 : 0)) {
                    player.sendMessage(ScytherOffHandPatch.messages[ScytherOffHandPatch.constants[1]]);
                }
            }
            canUse = offHandEmpty;
            "".length();
            if ("   ".length() >= (116 + 116 - 199 + 142 ^ 106 + 82 - 52 + 35)) {
                return ((145 + 91 - 178 + 107 ^ 33 + 18 - -32 + 104) & (0xF8 ^ 0x86 ^ (0xC8 ^ 0xA8) ^ -" ".length()) & 1) != 0;
            }
        }
        return canUse;
    }
    
    /**
     * Compares references. Material is an enum, so identity matches equals for the AIR test.
     */
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    /**
     * Derives the DES key from the key's digest, cut to constants[4] bytes, and decrypts in mode
     * constants[2], which is 2 (Cipher.DECRYPT_MODE). On any exception it prints the stack trace
     * and returns null.
     */
    private static String decryptDes(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ScytherOffHandPatch.constants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ScytherOffHandPatch.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same as decryptDes, but the full digest becomes the key, with algorithm names from its own
     * literals.
     */
    private static String decryptDesRaw(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ScytherOffHandPatch.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Base64-decodes the input, then XORs each character with the key, taking key characters in
     * turn and wrapping at the key's end.
     */
    private static String xorDecode(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ScytherOffHandPatch.constants[0];
        final char[] dataChars;
        final int length = (dataChars = data.toCharArray()).length;
        int i = ScytherOffHandPatch.constants[0];
        while (isLess(i, length)) {
            final char c = dataChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (-(0x23 ^ 0x27) >= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Five entries; constants[3], the length of a three-space string, sizes messages to three.
     */
    private static void initConstants() {
        (ScytherOffHandPatch.constants = new int[5])[0] = (0x42 ^ 0x45 ^ (0x7F ^ 0x47)) & (0xD2 ^ 0x83 ^ (0x39 ^ 0x57) ^ -" ".length());
        ScytherOffHandPatch.constants[1] = " ".length();
        ScytherOffHandPatch.constants[2] = "  ".length();
        ScytherOffHandPatch.constants[3] = "   ".length();
        ScytherOffHandPatch.constants[4] = (0x24 ^ 0x3B ^ (0x9A ^ 0x8D));
    }
    
    /**
     * All three entries are set here and may be null when decryption fails, and a null message
     * would then be sent through the debug paths.
     */
    private static void initMessages() {
        (ScytherOffHandPatch.messages = new String[ScytherOffHandPatch.constants[3]])[0] = xorDecode("", "");
        ScytherOffHandPatch.messages[1] = decryptDes("", "");
        ScytherOffHandPatch.messages[2] = decryptDesRaw("", "");
    }
}
