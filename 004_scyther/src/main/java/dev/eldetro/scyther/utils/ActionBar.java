/*
 * Sends text to a player's action bar. The static initializer fills an int table and a string
 * table, then uses them to resolve server classes by reflection and bind two constructor handles
 * and a message-type value. It tries a constructor that takes an enum message type first, and
 * falls back to one that takes a byte if any class or constructor lookup fails. sendActionBar
 * either hands the message to the Spigot chat API, when the server version string matches a table
 * entry, or builds a packet through the bound handles and passes it to ReflectionUtils.sendPacket.
 */
package dev.eldetro.scyther.utils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionBar {

    /**
     * Filled only by initStrings and read only through intConstants indices, so each slot's
     * position must match the index used in the static block and in sendActionBar.
     */
    private static String[] stringTable;
    private static final Object CHAT_MESSAGE_TYPE;
    private static final MethodHandle CHAT_COMPONENT_TEXT; // (String) -> Component
    private static final MethodHandle PACKET; // (Component, Type) -> Packet
    /**
     * Holds the numbers 0 to 9. Slot 2 also serves as the mode for Cipher.init and as the byte
     * message type in the fallback branch, and slot 8 serves as the key length in decryptDes.
     */
    private static int[] intConstants;

    static {
        // The order is required: initStrings indexes through intConstants, and every lookup below
        // reads both tables.
        initIntConstants();
        initStrings();
        final MethodHandles.Lookup lookup = MethodHandles.lookup();

        // These two classes are resolved outside the try, so both branches can use them in the
        // packet constructor signature.
        Class<?> chatComponentClass = ReflectionUtils.getNMSClass(stringTable[intConstants[0]]);
        Class<?> iChatBaseComponentClass = ReflectionUtils.getNMSClass(stringTable[intConstants[1]]);

        MethodHandle chatComponentText = null;
        MethodHandle packet = null;
        Object chatMessageType = null;
        try {
            // The enum class name is built as prefix + server version + suffix. If this class or
            // either constructor below is missing, control moves to the byte-based fallback.
            Class<?> chatMessageTypeClass = Class.forName(stringTable[intConstants[2]] + ReflectionUtils.VERSION + stringTable[intConstants[3]]);

            // Find the correct ChatMessageType
            for (Object messageType : chatMessageTypeClass.getEnumConstants()) {
                // Takes the first constant whose toString equals the table entry. If none matches,
                // chatMessageType stays null and is passed on unchanged.
                if (isNonZero(messageType.toString().equals(stringTable[intConstants[4]]) ? 1 : 0)) {
                    chatMessageType = messageType;
                    break;
                }
            }
            Class<?> textComponentClass = ReflectionUtils.getNMSClass(stringTable[intConstants[5]]);
            chatComponentText = lookup.findConstructor(textComponentClass, MethodType.methodType(void.class, String.class));
            packet = lookup.findConstructor(chatComponentClass, MethodType.methodType(void.class, iChatBaseComponentClass, chatMessageTypeClass));
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            try {
                // The fallback constructor takes a byte, so the value of intConstants[2] is boxed
                // as a Byte and stored in the same Object slot.
                chatMessageType = (byte) intConstants[2];

                Class<?> chatTextClass = ReflectionUtils.getNMSClass(stringTable[intConstants[6]]);
                chatComponentText = lookup.findConstructor(chatTextClass, MethodType.methodType(void.class, String.class));
                packet = lookup.findConstructor(chatComponentClass, MethodType.methodType(void.class, iChatBaseComponentClass, byte.class));
            } catch (NoSuchMethodException | IllegalAccessException ex) {
                // Handles that could not be found keep their current value
            }
        }

        // The final fields are assigned once, after both branches, so a lookup failure leaves a
        // handle null instead of aborting class initialization.
        CHAT_MESSAGE_TYPE = chatMessageType;
        CHAT_COMPONENT_TEXT = chatComponentText;
        PACKET = packet;
    }

    public static void sendActionBar(@Nonnull Player player, @Nullable String message) {

        // When the version string contains the table entry, the message is converted from legacy
        // colour-coded text and sent through the Spigot API, and no packet is built.
        if (isNonZero(Bukkit.getVersion().contains(stringTable[intConstants[7]]) ? 1 : 0)) {
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
            return;
        }

        Objects.requireNonNull(player, stringTable[intConstants[8]]);

        Object packet = null;
        try {
            // Both invocations share one try block, so a failure while building the component also
            // skips the packet constructor.
            Object chatComponent = CHAT_COMPONENT_TEXT.invoke(message);
            packet = PACKET.invoke(chatComponent, CHAT_MESSAGE_TYPE);
        } catch (Throwable e) {
            // The packet stays null when it cannot be built
        }
        // The packet is wrapped in a one-element array for ReflectionUtils.sendPacket, and it is
        // passed on even when it is null.
        ReflectionUtils.sendPacket(player, new Object[]{packet});
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        // "All".length() is 3, so the table holds 0 through 9 in index order.
        intConstants[3] = "All".length();
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
    }

    /**
     * Base64-decodes the input and reads the bytes as UTF-8 text. Each char is then XORed with the
     * password char at the same position modulo the password length, so with a 2-char password the
     * text chars 0, 1 and 2 use key chars 0, 1 and 0.
     */
    private static String decryptXor(String encryptedText, String password) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] key = password.toCharArray();
        int passwordIndex = intConstants[0];
        for (char characterInText : encryptedText.toCharArray()) {
            char keyChar = key[passwordIndex % key.length];
            result.append((char) (characterInText ^ keyChar));
            passwordIndex++;
        }
        return String.valueOf(result);

    }

    // Decrypts with a key made from the digest of the password
    private static String decryptCipher(String encryptedText, String password) {
        // Any exception prints a stack trace and returns null, which leaves the matching
        // stringTable slot null.
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the password digest to intConstants[8] bytes, which is 8, the DES key size.
     * Arrays.copyOf truncates a longer digest and zero-pads a shorter one. Mode 2 is
     * Cipher.DECRYPT_MODE, and any failure prints the trace and returns null.
     */
    private static String decryptDes(String encryptedText, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Allocates intConstants[9] slots and fills each of them. Slots 0, 1 and 7 use DES, slots 2,
     * 3, 4 and 8 use the digest-keyed cipher, and slots 5 and 6 use the XOR routine.
     */
    private static void initStrings() {
        stringTable = new String[intConstants[9]];
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[1]] = decryptDes("", "");
        stringTable[intConstants[2]] = decryptCipher("", "");
        stringTable[intConstants[3]] = decryptCipher("", "");
        stringTable[intConstants[4]] = decryptCipher("", "");
        stringTable[intConstants[5]] = decryptXor("", "");
        stringTable[intConstants[6]] = decryptXor("", "");
        stringTable[intConstants[7]] = decryptDes("", "");
        stringTable[intConstants[8]] = decryptCipher("", "");
    }
}
