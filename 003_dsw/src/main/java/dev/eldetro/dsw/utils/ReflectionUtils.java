/*
 * Resolves version-specific server classes by reflection and sends a packet object to a player
 * through three method handles. The static initializer must build the index table, then the
 * decoded string table, then the package prefixes, because each later step reads them. sendPacket
 * chains the handles: GET_HANDLE turns the player into a handle object, PLAYER_CONNECTION reads a
 * connection field from it, and SEND_PACKET passes the packet to that connection. A handle whose
 * lookup failed stays null, so each call ends in a caught, printed exception.
 */
package dev.eldetro.dsw.utils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReflectionUtils {
    
    private static int[] intTable;
    private static String[] stringTable;
    private static final MethodHandle PLAYER_CONNECTION;
    private static final MethodHandle SEND_PACKET;
    private static final MethodHandle GET_HANDLE;
    public static final String VERSION;
    public static final String NMS;
    public static final String CRAFTBUKKIT;
    /**
     * Instance field filled from string slot 12 whenever an instance is created, by which time
     * static initialization has filled both tables.
     */
    String LEGACY_PACKET_VALUE  = stringTable[intTable[12]];
    
    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }
    
    static {
        initIntTable();
        initStringTable();
        // The server class's package name is split on decoded string 0, and the segment at index
        // intTable[1], which is 3, becomes VERSION.
        VERSION = Bukkit.getServer().getClass().getPackage().getName().split(stringTable[intTable[0]])[intTable[1]];
        // Both prefixes wrap VERSION between two decoded strings, after the index remapping: NMS
        // uses slots 1 and 2, and CRAFTBUKKIT uses slots 3 and 4.
        NMS = new StringBuilder(stringTable[intTable[2]]).append(VERSION).append(stringTable[intTable[3]]).toString();
        CRAFTBUKKIT = new StringBuilder(stringTable[intTable[1]]).append(VERSION).append(stringTable[intTable[4]]).toString();
        // These lookups must come after the prefixes are assigned, since getNMSClass and
        // getCraftClass read NMS and CRAFTBUKKIT; a missing class yields null here.
        final Class<?> nmsClass = getNMSClass(stringTable[intTable[5]]);
        final Class<?> craftClass = getCraftClass(stringTable[intTable[6]]);
        final Class<?> nmsClass2 = getNMSClass(stringTable[intTable[7]]);
        final MethodHandles.Lookup lookup = MethodHandles.lookup();
        // Locals start at null so each final handle is assigned exactly once even if a lookup
        // throws; lookups after the failing one also stay null.
        MethodHandle playerConnection = null;
        MethodHandle craftGetHandle = null;
        MethodHandle sendPacketHandle = null;
        try {
            // The first lookup gets a field of nmsClass typed nmsClass2. The second gets a
            // no-argument method on craftClass returning nmsClass. The third gets a void method on
            // nmsClass2 taking one argument of the class named by slot 11.
            playerConnection = lookup.findGetter(nmsClass, stringTable[intTable[8]], nmsClass2);
            craftGetHandle = lookup.findVirtual(craftClass, stringTable[intTable[9]], MethodType.methodType(nmsClass));
            sendPacketHandle = lookup.findVirtual(nmsClass2, stringTable[intTable[10]], MethodType.methodType(Void.TYPE, getNMSClass(stringTable[intTable[11]])));
        }
        catch (NoSuchMethodException | NoSuchFieldException | IllegalAccessException ex) {
            ex.printStackTrace();
        }
        PLAYER_CONNECTION = playerConnection;
        SEND_PACKET = sendPacketHandle;
        GET_HANDLE = craftGetHandle;
    }

    // Decodes a string constant with a cipher keyed by the digest of the second argument.
    private static String decryptWithHashedKey(final String s, final String s2) {
        // The full digest of the key text becomes the secret key, and intTable[3], which is 2, is
        // Cipher.DECRYPT_MODE. The input is Base64 text and the result is read as UTF-8; any
        // failure prints the trace and returns null.
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ReflectionUtils.intTable[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Class<?> getCraftClass(final String s) {
        try {
            // String.valueOf turns a null prefix into the text "null", so this finds classes only
            // after CRAFTBUKKIT is set; an unknown name returns null.
            return Class.forName(new StringBuilder(String.valueOf(ReflectionUtils.CRAFTBUKKIT)).append(s).toString());
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public static CompletableFuture<Void> sendPacket(final Player player, final Object o) {
        // runAsync without an executor runs on the common fork-join pool. Because every Throwable
        // is caught, the returned future completes normally even when sending fails.
        return CompletableFuture.runAsync(() -> {
            try {
                final Object handle = ReflectionUtils.GET_HANDLE.invoke(player);
                final Object connection = ReflectionUtils.PLAYER_CONNECTION.invoke(handle);
                // The handle and connection are resolved first; the packet is sent only if the
                // player is still online, and otherwise the task simply ends.
                if (isZero(player.isOnline() ? 1 : 0)) {
                    return;
                }
                ReflectionUtils.SEND_PACKET.invoke(connection, o);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }
    
    // Decodes a Base64 string and XORs it with the repeating key.
    private static String xorDecode(final String s, final String s2) {
        // Key index n starts at 0 and wraps by modulo. With a three-character key, the fourth
        // decoded character is XORed with key[0] and the fifth with key[1].
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ReflectionUtils.intTable[0];
        final char[] charArray2 = s3.toCharArray();
        for (int length = charArray2.length, i = ReflectionUtils.intTable[0]; lessThan(i, length); ++i, ++n) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
        }
        return String.valueOf(sb);
    }
    
    public static Class<?> getNMSClass(final String s) {
        try {
            return Class.forName(new StringBuilder(String.valueOf(ReflectionUtils.NMS)).append(s).toString());
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStringTable() {
        // The array has thirteen slots, from intTable[13], and each of slots 0 to 12 is written
        // once, with one of three decoders per slot. intTable must already exist: the write using
        // intTable[3] fills slot 2, and the one using intTable[1] fills slot 3.
        ReflectionUtils.stringTable = new String[ReflectionUtils.intTable[13]];
        ReflectionUtils.stringTable[ReflectionUtils.intTable[0]] = decryptDes("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[2]] = xorDecode("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[3]] = decryptDes("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[1]] = decryptDes("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[4]] = decryptDes("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[5]] = decryptWithHashedKey("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[6]] = xorDecode("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[7]] = decryptWithHashedKey("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[8]] = xorDecode("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[9]] = decryptDes("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[10]] = decryptDes("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[11]] = xorDecode("", "");
        ReflectionUtils.stringTable[ReflectionUtils.intTable[12]] = xorDecode("", "");
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    // Index table used to look up the decoded strings.
    private static void initIntTable() {
        (ReflectionUtils.intTable = new int[14])[0] = 0;
        // Every slot holds its own index except slots 1, 2 and 3, which hold 3, 1 and 2. Slot 8
        // also serves as the DES key length, and slot 3 as the cipher mode.
        ReflectionUtils.intTable[1] = "   ".length();
        ReflectionUtils.intTable[2] = " ".length();
        ReflectionUtils.intTable[3] = "  ".length();
        ReflectionUtils.intTable[4] = 4;
        ReflectionUtils.intTable[5] = 5;
        ReflectionUtils.intTable[6] = 6;
        ReflectionUtils.intTable[7] = 7;
        ReflectionUtils.intTable[8] = "        ".length();
        ReflectionUtils.intTable[9] = 9;
        ReflectionUtils.intTable[10] = 10;
        ReflectionUtils.intTable[11] = 11;
        ReflectionUtils.intTable[12] = 12;
        ReflectionUtils.intTable[13] = 13;
    }
    
    private static String decryptDes(final String s, final String s2) {
        try {
            // The digest is cut to its first 8 bytes, the key length DES requires, and the cipher
            // runs in mode 2, decryption.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ReflectionUtils.intTable[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ReflectionUtils.intTable[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
