/*
 * Spawns short-lived text holograms with CMI's hologram module, centred one block above a given
 * block, one method for each of four messages. Each message's lines come from a config string
 * list, with '&' colour codes translated; two of the methods also fill in quantity and value
 * placeholders. Class initialization fills an index table and then a table of config paths, tokens
 * and hologram names built by three decoding helpers, and every spawn method reads both tables.
 * Each hologram gets a remaining-seconds entry in temporaryHologramsTime, and addToDespawnHologram
 * schedules a task, kept in temporaryHologramsTask, that counts it down and removes the hologram
 * and both entries at zero.
 */
package dev.eldetro.dsw.holograms;

import com.Zrips.CMI.CMI;
import com.Zrips.CMI.Modules.Holograms.CMIHologram;

import dev.eldetro.dsw.DeluxeSellwands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.scheduler.BukkitRunnable;

public class HologramSpawnerCMI {

    /**
     * Holds config paths, placeholder tokens and hologram names; it is filled once in initStrings
     * and always indexed through constants.
     */
    private static String[] strings;
    /**
     * Index table: constants[0] is 0, constants[1] is 38, which is the '&' colour-code prefix once
     * cast to char, constants[3] is 2 (Cipher.DECRYPT_MODE), constants[9] is 8 (the DES key
     * length), and every other entry k holds k - 1.
     */
    private static int[] constants;

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with the key's chars taken in a
     * cycle from index 0; with a 3-char key, chars 0 to 4 use key chars 0, 1, 2, 0, 1.
     */
    private static String decryptXor(String encrypted, String key) {
        String decodedKey = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : decodedKey.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    /**
     * Hashes the key, keeps the first 8 bytes of the digest as a DES key (Arrays.copyOf truncates
     * or zero-pads to that length) and decrypts the Base64-decoded input; any exception is printed
     * and null is returned, which then becomes the table entry.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[9]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like decryptDes but uses the whole digest as key material, with no cut to a fixed
     * length; a failure likewise prints the stack trace and yields null.
     */
    private static String decryptCipher(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        initConstants();
        initStrings();
    }

    /**
     * Remaining seconds for each live hologram; a spawn method puts the entry before scheduling,
     * and the despawn task decrements it and finally removes it.
     */
    public static ConcurrentHashMap<CMIHologram, Integer> temporaryHologramsTime = new ConcurrentHashMap<>();
    private static void initConstants() {
        constants = new int[22];
        // 0 & anything is 0, so this is index 0 and also the loop start used by the spawn methods.
        constants[0] = 0 & (0x27 | 0x12);
        constants[1] = 38;
        constants[2] = 1;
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
        constants[15] = 14;
        constants[16] = 15;
        constants[17] = 16;
        constants[18] = 17;
        constants[19] = 18;
        constants[20] = 19;
        constants[21] = 20;
    }

    private static void initStrings() {
        // constants[21] is 20, giving slots 0 to 19, exactly the indices assigned below through
        // constants[0] and constants[2] to constants[20].
        strings = new String[constants[21]];
        strings[constants[0]] = decryptXor("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptCipher("", "");
        strings[constants[4]] = decryptCipher("", "");
        strings[constants[5]] = decryptCipher("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[7]] = decryptXor("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[9]] = decryptCipher("", "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[13]] = decryptCipher("", "");
        strings[constants[14]] = decryptCipher("", "");
        strings[constants[15]] = decryptXor("", "");
        strings[constants[16]] = decryptCipher("", "");
        strings[constants[17]] = decryptDes("", "");
        strings[constants[18]] = decryptXor("", "");
        strings[constants[19]] = decryptXor("", "");
        strings[constants[20]] = decryptDes("", "");
    }

    public static void spawnInspectHologram(DeluxeSellwands plugin, Block block, String value, String quantity) {
        // getLocation() returns a new Location, so add() moves it 0.5 across, 1 up and 0.5 in to
        // centre the hologram above the block without changing the block.
        CMIHologram hologram = new CMIHologram(strings[constants[0]], block.getLocation().add(0.5, 1, 0.5));
        // Runs while i <= size - 1, so every entry is visited, and an empty list gives a bound of
        // -1 and no lines. The count comes from the list at strings[constants[5]], but each line
        // is read from strings[constants[2]], so that list must hold at least as many entries.
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[5]]).size() - constants[2]); i++) {
            // Placeholders are replaced before translation, so '&' codes inside the passed
            // quantity and value strings are translated too.
            hologram.addLine(ChatColor.translateAlternateColorCodes(
                    (char) constants[1], plugin.configFile.getStringList(strings[constants[2]]).get(i)
                            .replace(strings[constants[3]], quantity)
                            .replace(strings[constants[4]], value)));
        }
        CMI.getInstance().getHologramManager().addHologram(hologram);
        hologram.update();
        // The time entry must exist before addToDespawnHologram, because the task's first run
        // reads and unboxes it.
        temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[6]]));
        addToDespawnHologram(plugin, hologram);
    }

    public static void spawnSaleHologram(DeluxeSellwands plugin, Block block, String value, String quantity) {
        // Same steps as the inspect hologram, with other slots: bound list 15, line list 12,
        // quantity token 13, value token 14, seconds 16.
        CMIHologram hologram = new CMIHologram(strings[constants[11]], block.getLocation().add(0.5, 1, 0.5));
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[15]]).size() - constants[2]); i++) {
            hologram.addLine(ChatColor.translateAlternateColorCodes(
                    (char) constants[1], plugin.configFile.getStringList(strings[constants[12]]).get(i)
                            .replace(strings[constants[13]], quantity)
                            .replace(strings[constants[14]], value)));
        }
        CMI.getInstance().getHologramManager().addHologram(hologram);
        hologram.update();
        temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[16]]));
        addToDespawnHologram(plugin, hologram);
    }

    public static void spawnErrorHologram(DeluxeSellwands plugin, Block block) {
        // Uses name slot 7, bound list 9, line list 8 and seconds 10; no placeholders are
        // replaced.
        CMIHologram hologram = new CMIHologram(strings[constants[7]], block.getLocation().add(0.5, 1, 0.5));
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[9]]).size() - constants[2]); i++) {
            hologram.addLine(ChatColor.translateAlternateColorCodes(
                    (char) constants[1], plugin.configFile.getStringList(strings[constants[8]]).get(i)));
        }
        CMI.getInstance().getHologramManager().addHologram(hologram);
        hologram.update();
        temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[10]]));
        addToDespawnHologram(plugin, hologram);
    }

    public static void spawnSaleErrorHologram(DeluxeSellwands plugin, Block block) {
        // Uses name slot 17, bound list 19, line list 18 and seconds 20; the lines are only
        // colour-translated.
        CMIHologram hologram = new CMIHologram(strings[constants[17]], block.getLocation().add(0.5, 1, 0.5));
        for (int i = constants[0]; !isGreaterThan(i, plugin.configFile.getStringList(strings[constants[19]]).size() - constants[2]); i++) {
            hologram.addLine(ChatColor.translateAlternateColorCodes(
                    (char) constants[1], plugin.configFile.getStringList(strings[constants[18]]).get(i)));
        }
        CMI.getInstance().getHologramManager().addHologram(hologram);
        hologram.update();
        temporaryHologramsTime.put(hologram, plugin.configFile.getInt(strings[constants[20]]));
        addToDespawnHologram(plugin, hologram);
    }

    /**
     * One repeating countdown task for each live hologram; it is removed together with the time
     * entry when the time expires.
     */
    public static ConcurrentHashMap<CMIHologram, BukkitRunnable> temporaryHologramsTask = new ConcurrentHashMap<>();
    // Counts the hologram's remaining time down once per second and removes it when it runs out.
    private static void addToDespawnHologram(DeluxeSellwands plugin, CMIHologram hologram) {
        if (isNull(hologram)) {
            return;
        }
        temporaryHologramsTask.put(hologram, new BukkitRunnable() {
            private static boolean isExpired(int time) {
                return time <= 0;
            }
            private static int[] steps;

            static {
                initSteps();
            }

            private static void initSteps() {
                steps = new int[1];
                steps[0] = 1;
            }
            @Override
            public void run() {
                // Subtracts one per run. A configured time of 5 reaches 0 on the fifth run, about
                // five seconds after spawning, and a time of 0 or less expires on the first run.
                temporaryHologramsTime.put(hologram, temporaryHologramsTime.get(hologram) - steps[0]);
                if (isExpired(temporaryHologramsTime.get(hologram))) {
                    // Both map entries are dropped before the hologram is removed, and cancel()
                    // stops further runs, so run never reads the missing entry.
                    temporaryHologramsTime.remove(hologram);
                    temporaryHologramsTask.remove(hologram);
                    hologram.remove();
                    cancel();
                }}});
        // The first run comes after 20 ticks and then again every 20 ticks, which is one second at
        // the server's normal 20 ticks per second.
        temporaryHologramsTask.get(hologram).runTaskTimer(plugin, 20L, 20L);
    }
}
