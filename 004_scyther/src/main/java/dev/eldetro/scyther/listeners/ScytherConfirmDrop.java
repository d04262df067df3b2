/*
 * Makes dropping a harvester item a two-step action when confirm-drop is enabled. The first drop
 * of an item is cancelled, and the player gets configured chat lines, an optional action bar and a
 * sound, while the item's NBT key is registered in DropConfirmationTask with the confirm interval.
 * A second drop while that key is still in confirmDropTime is let through and sends the
 * confirmation feedback. Config keys, placeholders and the NBT tag come from a static string table
 * filled by decoding routines at class load, and a small integer table supplies its indices.
 */
package dev.eldetro.scyther.listeners;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.tasks.DropConfirmationTask;
import dev.eldetro.scyther.utils.ActionBar;
import dev.eldetro.scyther.utils.NBTEditor;
import dev.eldetro.scyther.utils.SoundFeedback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

/*
   Class handling the mechanic with Confirm Drop,
    it keeps track of harvester items thrown and sets a time interval
    in which the user will have to throw the item again to confirm they want to drop it
 */

public class ScytherConfirmDrop implements Listener {

    private Scyther main;
    /**
     * Owns the confirmDropTime map, keyed by the item's NBT drop key, so pending confirmations
     * live as long as this listener does.
     */
    DropConfirmationTask dropConfirmationTask;

    public ScytherConfirmDrop(Scyther main) {
        this.main = main;
        this.dropConfirmationTask = new DropConfirmationTask();
    }

    @EventHandler
    public void onHarvesterItemDrop(PlayerDropItemEvent event) {
        // An event already cancelled by another listener is ignored, so no message or timer
        // starts.
        if (event.isCancelled()) return;
        Player player = event.getPlayer();
        ItemStack item = event.getItemDrop().getItemStack();
        if (ScytherAPI.isHarvesterItem(item) && ScytherAPI.isConfirmDropEnabled()) {
            // Both branches key on this NBT string, so two items that share the same value also
            // share one pending confirmation.
            String dropKey = NBTEditor.getString(item, strings[0]);
            if (!dropConfirmationTask.confirmDropTime.containsKey(dropKey)) {
                // constants[0] is 1, so this always cancels the first drop and the item stays with
                // the player.
                event.setCancelled(constants[0] != 0);
                for (String message : main.configFile.getStringList(strings[1])) {
                    // constants[2] is '&', the color-code prefix; each occurrence of strings[2] in
                    // a line is replaced by the interval, so an interval of 5 shows as 5.
                    player.sendMessage(ChatColor.translateAlternateColorCodes((char) constants[2], message.replace(strings[2], Integer.toString(ScytherAPI.getConfirmDropInterval()))));
                }
                // The action bar is sent only when its config key exists and its text is not
                // empty.
                if (main.configFile.contains(strings[3]) && !main.configFile.getString(strings[4]).isEmpty()) {
                    ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) constants[2],
                            main.configFile.getString(strings[5]).replace(strings[6], Integer.toString(ScytherAPI.getConfirmDropInterval()))));
                }
                SoundFeedback.playSound(main, player, strings[7]);
                // The starting value is the configured interval, for example 5, and it is stored
                // before the key is handed to the task.
                dropConfirmationTask.confirmDropTime.put(dropKey, ScytherAPI.getConfirmDropInterval());
                dropConfirmationTask.addToDropConfirmation(main, dropKey);
            } else {
                for (String message : main.configFile.getStringList(strings[8])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes((char) constants[2], message));
                }
                if (main.configFile.contains(strings[9]) && !main.configFile.getString(strings[10]).isEmpty()) {
                    ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) constants[2], main.configFile.getString(strings[11])));
                }
                SoundFeedback.playSound(main, player, strings[12]);
                // Sets the key's stored value to 1 rather than removing the entry.
                dropConfirmationTask.confirmDropTime.put(dropKey, constants[0]);
            }
        }
    }

    /**
     * Filled in the static block: constants[14] (13) sizes strings, and the other entries serve as
     * array indices and as the cipher mode and the key length.
     */
    private static int[] constants;
    private static String[] strings;
    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[15];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = '&';
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
    }

    private static void initStrings() {
        // Each slot is filled by one of three decoders; a cipher decoder that fails leaves null in
        // its slot.
        strings = new String[constants[14]];
        strings[constants[1]] = xorDecode("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decryptCipher("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[8]] = xorDecode("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = xorDecode("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[12]] = xorDecode("", "");
        strings[constants[13]] = xorDecode("", "");
    }

    /**
     * Base64-decodes the input, then XORs each character with the key character at the same
     * position modulo the key length, so the key repeats over longer inputs.
     */
    private static String xorDecode(String encrypted, final String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        for (char c : encrypted.toCharArray()) {
            decrypted.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    /**
     * Hashes the key with MessageDigest to build the secret key, then decrypts the Base64-decoded
     * input; constants[3] is 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and
     * null is returned.
     */
    private static String decryptCipher(String encrypted, final String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Works like decryptCipher but uses DES and truncates the digest to constants[9] (8) bytes,
     * the key length DES takes.
     */
    private static String decryptDes(String encrypted, final String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
