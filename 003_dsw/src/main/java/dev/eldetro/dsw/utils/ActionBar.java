/*
 * Shows a line of text in a player's action bar, using either the Spigot chat API or a raw server
 * packet built through reflection. The static initializer first fills the integer index table,
 * then the decoded text table, then resolves a chat-position value and two constructor handles
 * that sendActionBar later invokes. The Spigot path is taken only when the server version string
 * contains one of the decoded entries. Otherwise a packet is built from the cached handles and
 * passed to ReflectionUtils.sendPacket.
 */
package dev.eldetro.dsw.utils;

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
     * Decoded text entries filled once by initStrings; every lookup goes through an index from
     * ints, so ints must be set before this array is used.
     */
    private static String[] strings;
    /**
     * Chat-position argument for the packet constructor: an enum constant found by name, the byte
     * 2 on the fallback path, or null if neither resolved.
     */
    private static final Object CHAT_MESSAGE_TYPE;
    /**
     * Handle to the one-String constructor of a chat component class; if it stays null, invoking
     * it throws and sendActionBar only prints the trace.
     */
    private static final MethodHandle CHAT_COMPONENT_TEXT;
    /**
     * Index constants 0 to 9; initStrings sizes its array from ints[9] and fills slots 0 to 8.
     */
    private static int[] ints;
    /**
     * Handle to the packet constructor that takes a chat component and the chat-position value
     * held in CHAT_MESSAGE_TYPE.
     */
    private static final MethodHandle PACKET;

    /**
     * Each slot is decoded by one of three schemes, and the scheme chosen for a slot must match
     * how its input was encoded.
     */
    private static void initStrings() {
        strings = new String[ints[9]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptWithDigestKey("", "");
        strings[ints[2]] = xorDecode("", "");
        strings[ints[3]] = decryptWithDigestKey("", "");
        strings[ints[4]] = xorDecode("", "");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[6]] = decryptDes("", "");
        strings[ints[7]] = xorDecode("", "");
        strings[ints[8]] = decryptDes("", "");
    }

    /**
     * Base64-decodes data into UTF-8 text, then XORs each character with the key character at the
     * same position modulo the key length, so with a three-character key, characters 3, 4 and 5
     * use key[0], key[1] and key[2].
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
            if ((0xB1 ^ 0xA4 ^ (0x6E ^ 0x59)) != ((0x17 ^ 0x77 ^ "  ".length()) & (0x1E ^ 0x3E ^ (0x84 ^ 0xC6) ^ -" ".length()))) {
                continue;
            }
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initInts() {
        ints = new int[10];
        ints[0] = 0;
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 6;
        ints[7] = 7;
        ints[8] = 8;
        ints[9] = 9;
    }

    /**
     * Hashes the key, uses the whole digest as the secret key, and decrypts the Base64-decoded
     * data; any failure prints the stack trace and yields null, which is then stored in the
     * strings table.
     */
    private static String decryptWithDigestKey(final String data, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(ints[2], secretKeySpec);
            final String s = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return s;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    public static void sendActionBar(@Nonnull final Player player, @Nullable final String s) {
        // The delivery path is chosen on every call by testing Bukkit.getVersion() against decoded
        // entry 7.
        if (isNonZero(Bukkit.getVersion().contains(strings[ints[7]]) ? 1 : 0)) {
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(s));
            "".length();
            if ("  ".length() == ((0xA6 ^ 0x91 ^ (0x75 ^ 0x66)) & (0x54 ^ 0x3D ^ (0x3F ^ 0x4) ^ -" ".length()))) {
                return;
            }
        } else {
            // The player null check runs only on the packet path, with a decoded entry as its
            // message.
            Objects.requireNonNull(player, strings[ints[8]]);
            "".length();
            Object packetInstance = null;
        buildPacket:
            {
                try {
                    // Builds the component from the raw text, then builds the packet from that
                    // component plus the cached chat position; if either step throws, the trace is
                    // printed and the labelled block is left with packetInstance still null.
                    final Object chatComponentInstance = ActionBar.CHAT_COMPONENT_TEXT.invoke(s);
                    packetInstance = ActionBar.PACKET.invoke(chatComponentInstance, ActionBar.CHAT_MESSAGE_TYPE);
                } catch (final Throwable t) {
                    t.printStackTrace();
                    break buildPacket;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
            // Reached after both success and failure, so sendPacket may receive null here.
            ReflectionUtils.sendPacket(player, packetInstance);
            "".length();
        }
    }

    private static boolean greaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Same flow as decryptWithDigestKey, but the digest is cut to ints[8] = 8 bytes, the key size
     * DES takes; errors print the trace and return null.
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

    static {
        // Order matters: initStrings reads ints, and the lookups below read strings.
        initInts();
        initStrings();
        final MethodHandles.Lookup lookup = MethodHandles.lookup();
        // Both the enum-based and the byte-based constructor lookups use the packet and component
        // classes resolved here.
        final Class<?> packetPlayOutChatClass = ReflectionUtils.getNMSClass(ActionBar.strings[ActionBar.ints[0]]);
        final Class<?> chatComponentClass = ReflectionUtils.getNMSClass(ActionBar.strings[ActionBar.ints[1]]);
        Object chatType = null;
        MethodHandle chatComponentTextConstructor = null;
        MethodHandle packetConstructor = null;
        try {
            // The class name is decoded prefix + ReflectionUtils.VERSION + decoded suffix, so it
            // depends on the running server's package version.
            final Class<?> chatTypeClass = Class.forName(ActionBar.strings[ActionBar.ints[2]] + ReflectionUtils.VERSION + ActionBar.strings[ActionBar.ints[3]]);
            final Object[] enumConstants = chatTypeClass.getEnumConstants();
            int n = ActionBar.ints[0];
            "".length();
            int n2 = enumConstants.length;
            // Linear scan for the enum constant whose toString equals entry 4; if none matches,
            // chatType stays null and the constructor lookups still run.
            while (!greaterOrEqual(n, n2)) {
                final Object currentEnum = enumConstants[n];
                if (!isNonZero(currentEnum.toString().equals(ActionBar.strings[ActionBar.ints[4]]) ? 1 : 0)) {
                    ++n;
                    continue;
                }
                chatType = currentEnum;
                "".length();
                if ((0xC4 ^ 0xC0) == 0x0) {
                    break;
                }
                break;
            }
            chatComponentTextConstructor = lookup.findConstructor(ReflectionUtils.getNMSClass(ActionBar.strings[ActionBar.ints[5]]), MethodType.methodType(Void.TYPE, String.class));
            // The packet signature uses the component class from entry 1, while the String
            // constructor above comes from the class named by entry 5.
            packetConstructor = lookup.findConstructor(packetPlayOutChatClass, MethodType.methodType(Void.TYPE, chatComponentClass, chatTypeClass));
        } catch (final NoSuchMethodException | IllegalAccessException | ClassNotFoundException ex) {
            // fallback: the packet takes a byte chat position instead of an enum constant
            try {
                // ints[2] supplies the byte value 2.
                chatType = (byte) ActionBar.ints[2];
                chatComponentTextConstructor = lookup.findConstructor(ReflectionUtils.getNMSClass(ActionBar.strings[ActionBar.ints[6]]), MethodType.methodType(Void.TYPE, String.class));
                packetConstructor = lookup.findConstructor(packetPlayOutChatClass, MethodType.methodType(Void.TYPE, chatComponentClass, Byte.TYPE));
                "".length();
            } catch (final NoSuchMethodException | IllegalAccessException ex2) {
                // keep whatever could be resolved
            }
        }
        // Each final is assigned once here with whatever resolved; a handle that is still null
        // makes the packet path fail when it is invoked.
        CHAT_MESSAGE_TYPE = chatType;
        CHAT_COMPONENT_TEXT = chatComponentTextConstructor;
        PACKET = packetConstructor;
    }
}
