/*
 * Turns dropping a sellwand into a two-step action when confirm-drop is enabled. The first drop of
 * a wand is cancelled and a warning is sent; a later drop, while main.confirmDropTime still holds
 * that wand's key, goes through with a second message. Each wand is identified by a string read
 * from its NBT, which keys confirmDropTime and is passed to main.dswTasks.addToDropConfirmation.
 * Message lists come from main.configFile under keys held in texts, which the static initializer
 * decodes after filling constants.
 */
package dev.eldetro.dsw.listeners;

import dev.eldetro.dsw.DeluxeSellwands;
import dev.eldetro.dsw.api.DeluxeSellwandsAPI;
import dev.eldetro.dsw.utils.NBTEditor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class DSWConfirmDrop implements Listener
{
    /**
     * Gives access to the shared confirmDropTime map, the configFile and dswTasks; the listener
     * keeps no drop state of its own.
     */
    private DeluxeSellwands main;
    /**
     * Holds config keys and a placeholder, decoded once at class load and read only through
     * constants indices.
     */
    private static String[] texts;
    /**
     * Holds small integers used as array indices, the cipher mode and the DES key length.
     */
    private static int[] constants;
    
    public DSWConfirmDrop(final DeluxeSellwands main) {
        this.main = main;
    }
    
    @EventHandler
    public void onHarvesterItemDrop(final PlayerDropItemEvent playerDropItemEvent) {
        final Player player = playerDropItemEvent.getPlayer();
        final ItemStack itemStack = playerDropItemEvent.getItemDrop().getItemStack();
        if (isNonZero(DeluxeSellwandsAPI.isSellwand(itemStack) ? 1 : 0) && isNonZero(DeluxeSellwandsAPI.isConfirmDropEnabled() ? 1 : 0)) {
            // The NBT value under the texts[constants[1]] key is what tells one wand from another
            // in confirmDropTime.
            final String string = NBTEditor.getString(itemStack, DSWConfirmDrop.texts[DSWConfirmDrop.constants[1]]);
            if (isZero(this.main.confirmDropTime.containsKey((Object)string) ? 1 : 0)) {
                // constants[0] is 1, so the event is cancelled and the wand stays with the player.
                playerDropItemEvent.setCancelled(DSWConfirmDrop.constants[0] != 0);
                final Iterator<String> iterator = this.main.configFile.getStringList(DSWConfirmDrop.texts[DSWConfirmDrop.constants[0]]).iterator();
                " ".length();
                if (((0x9B ^ 0x9E) & ~(0xA8 ^ 0xA5)) == (0xE ^ 0x1 ^ (0x9A ^ 0xA3) & ~(0xA7 ^ 0xA8))) {
                    return;
                }
                while (!isZero(iterator.hasNext() ? 1 : 0)) {
                    final String s = iterator.next();
                    // In each line the placeholder texts[constants[3]] is replaced by the interval
                    // and '&' codes are translated, so "&c" becomes the red colour code.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace(DSWConfirmDrop.texts[DSWConfirmDrop.constants[3]], Integer.toString(DeluxeSellwandsAPI.getConfirmDropInterval()))));
                }
                // Storing the interval before registering with dswTasks means the next drop of
                // this wand takes the else branch.
                this.main.confirmDropTime.put(string, DeluxeSellwandsAPI.getConfirmDropInterval());
                " ".length();
                this.main.dswTasks.addToDropConfirmation(string);
            }
            else {
                final Iterator<String> iterator2 = this.main.configFile.getStringList(DSWConfirmDrop.texts[DSWConfirmDrop.constants[4]]).iterator();
                "".length();
                if (((0x75 ^ 0x6 ^ (0xD9 ^ 0x9D)) & (0xCE ^ 0xB6 ^ (0x15 ^ 0x3F) ^ -" ".length())) == (0x70 ^ 0x71)) {
                    return;
                }
                while (!isZero(iterator2.hasNext() ? 1 : 0)) {
                    final String s2 = iterator2.next();
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', s2));
                }
                // This drop is not cancelled. The wand's entry is overwritten with constants[0]
                // (1) instead of being removed.
                this.main.confirmDropTime.put(string, DSWConfirmDrop.constants[0]);
                " ".length();
            }
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    // Decrypts a Base64 DES text with a key taken from the digest of the password
    private static String desDecode(final String key, final String s) {
        try {
            // The first parameter is the Base64 ciphertext, despite being named key, and the
            // second is the password. Its digest is trimmed or zero-padded by Arrays.copyOf to
            // constants[6] bytes to form the DES key.
            final SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), DSWConfirmDrop.constants[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE. On any failure, the catch
            // prints the trace and returns null, which leaves that texts entry null.
            instance.init(DSWConfirmDrop.constants[3], key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Decodes a Base64 text and XORs it with the repeated key
    private static String xorDecode(final String s, final String s2) {
        // Both counters start at constants[1] and move together. With key "ab", characters 0, 1
        // and 2 are XORed with 'a', 'b' and 'a', because 2 % 2 = 0.
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int keyIndex = DSWConfirmDrop.constants[1];
        final char[] charArray2 = s3.toCharArray();
        final int length = charArray2.length;
        int i = DSWConfirmDrop.constants[1];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[keyIndex % charArray.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (" ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static void initConstants() {
        (DSWConfirmDrop.constants = new int[7])[0] = " ".length();
        DSWConfirmDrop.constants[1] = (0x4f ^ 0x7a) & ~(0x3d ^ 8);
        DSWConfirmDrop.constants[2] = 182 + 127 - 143 + 25 ^ 138 + 40 - 171 + 146;
        DSWConfirmDrop.constants[3] = "  ".length();
        DSWConfirmDrop.constants[4] = "   ".length();
        DSWConfirmDrop.constants[5] = 2 + 60 - 55 + 130 ^ 31 + 44 - 45 + 111;
        DSWConfirmDrop.constants[6] = 171 + 107 - 240 + 166 ^ 85 + 18 - -60 + 33;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    static {
        // initConstants must run first, because initTexts reads constants for the array size, the
        // indices and the key length; in the other order it would throw NullPointerException.
        initConstants();
        initTexts();
    }
    
    private static void initTexts() {
        (DSWConfirmDrop.texts = new String[DSWConfirmDrop.constants[5]])[DSWConfirmDrop.constants[1]] = xorDecode("", "");
        DSWConfirmDrop.texts[DSWConfirmDrop.constants[0]] = desDecode("", "");
        DSWConfirmDrop.texts[DSWConfirmDrop.constants[3]] = desDecode("", "");
        DSWConfirmDrop.texts[DSWConfirmDrop.constants[4]] = xorDecode("", "");
    }
}
