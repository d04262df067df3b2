package dev.eldetro.scyther;

import dev.eldetro.scyther.config.CommentedConfiguration;
import dev.eldetro.scyther.update.ScytherUpdateChecker;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

// This file holds the final part of the Scyther plugin class. It runs the update check
// after startup and decodes the strings used by its messages. It uses these members,
// which are declared in other parts of the class:
// private static boolean isNonZero(int i)
// private static boolean isLessThan(int i, int i1)
// The intConstants table is filled in another part of the class.
public class Scyther extends JavaPlugin {

    public static Boolean update;
    public String version = getDescription().getVersion();
    public CommentedConfiguration configFile;
    public static String downloadLink1;
    private static int[] intConstants;
    public static int resourceID;
    public static String latestUpdate;
    public static String downloadLink;
    public static Boolean checkUpdate;

    // Base64-decodes the input and XORs it with the repeated password characters
    private static String decodeString(String encryptedString, String password) {
        String decodedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int keyIndex = intConstants[0];
        char[] encodedChars = decodedString.toCharArray();
        int length = encodedChars.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            char currentChar = encodedChars[i];
            decryptedString.append((char) (currentChar ^ passwordChars[keyIndex % passwordChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(decryptedString);
    }

    private void checkUpdates() {
        ScytherUpdateChecker scytherUpdateChecker = new ScytherUpdateChecker(this, resourceID);
        try {
            if (isNonZero(scytherUpdateChecker.checkForUpdates() ? 1 : 0)) {
                new BukkitRunnable() {
                    private static String[] messages;
                    private static int[] indices;

                    static {
                        initIndices();
                        initMessages();
                    }

                    public void run() {
                        if (toBoolean(Scyther.this.configFile.contains(messages[indices[0]]) ? 1 : 0)) {
                            checkUpdate = Scyther.this.configFile.getBoolean(messages[indices[1]]);
                        } else {
                            checkUpdate = true;
                        }
                        if (toBoolean(checkUpdate ? 1 : 0)) {
                            Bukkit.getConsoleSender().sendMessage(messages[indices[2]]);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[3]]);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[4]] + version + messages[indices[5]] + latestUpdate + messages[indices[6]]);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[7]] + downloadLink);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[8]] + downloadLink1);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[9]]);
                        }
                    }

                    private static void initMessages() {
                        messages = new String[indices[10]];
                        messages[indices[0]] = decryptDes2("", "");
                        messages[indices[1]] = decryptBlowfish("0orpg56hDl83hWAI0bbAjXaaDajKHoAO", "MBATI");
                        messages[indices[2]] = decryptDes2("", "");
                        messages[indices[3]] = decryptBlowfish("XeyKkkSvm490AW5pwq0v+rJOLxQ1wPzmw1UAKvMwHS1xPb8AQ1Uc52gUezv33UjPqG0m2R4bpdA=",
                                "fgeCX");
                        messages[indices[4]] = decryptBlowfish("pobV3hAn92VLq+MzSrVzYtfr9SBXPIbg", "YJUTM");
                        messages[indices[5]] = decryptDes2("", "");
                        messages[indices[6]] = decryptBlowfish("qWbQkChHUNk=", "UVizg");
                        messages[indices[7]] = decryptDes2("", "");
                        messages[indices[8]] = decryptBlowfish("KAIzmoVNSCI=", "VvhlY");
                        messages[indices[9]] = decryptDes2("", "");
                    }

                    private static boolean toBoolean(int i) {
                        return i != 0;
                    }

                    // Index table 0..10 written as obscured expressions
                    private static void initIndices() {
                        indices = new int[11];
                        indices[0] = (5 ^ 0x67) & ~(0xf7 ^ 0x95);
                        indices[1] = " ".length();
                        indices[2] = "  ".length();
                        indices[3] = "   ".length();
                        indices[4] = 0x44 ^ 0x40;
                        indices[5] = 6 ^ 3;
                        indices[6] = 0x1c ^ 0 ^ (0xae ^ 0xb4);
                        indices[7] = 0x6c ^ 0x6b;
                        indices[8] = 0xa ^ 0x1f ^ (0x26 ^ 0x3b);
                        indices[9] = 0x50 ^ 0x7a ^ (0xa6 ^ 0x85);
                        indices[10] = 1 + 175 - 115 + 125 ^ 82 + 133 - 129 + 90;
                    }

                    private static String decryptDes2(String encryptedString, String secretKey) {
                        try {
                            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                            Cipher cipher = Cipher.getInstance("DES");
                            cipher.init(2, keySpec);
                            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    private static String decryptBlowfish(String encryptedString, String secretKey) {
                        try {
                            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
                            Cipher cipher = Cipher.getInstance("Blowfish");
                            cipher.init(2, keySpec);
                            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }.runTaskLater(this, 60L);
                update = intConstants[2] != 0;
                latestUpdate = scytherUpdateChecker.getLatestVersion();
            } else {
                update = intConstants[0] != 0;
            }
        } catch (Exception e) {
            update = intConstants[0] != 0;
        }
    }
}
