/*
 * Fetches the newest version string for a numeric project id from a remote text resource and
 * compares it with the version in the plugin's description. A static string table, filled at class
 * load with initConstants before initStrings, supplies an initial version value and two URL
 * prefixes. The constructor builds checkURL from the first prefix plus the id. checkForUpdates
 * does blocking network I/O on the calling thread and stores the first response line.
 * getLatestVersion returns that line, or the installed version before any check.
 */
package dev.eldetro.scyther.update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.java.JavaPlugin;

public class ScytherUpdateChecker {
    private int project;
    /**
     * Stays null if the constructor's URL parsing failed.
     */
    private URL checkURL;
    private String newVersion;
    private JavaPlugin plugin;
    /**
     * Indexes 0 to 3 and the DES key length 8, shared by every instance.
     */
    private static int[] numbers;
    private static String[] strings;
    
    static {
        initConstants();
        initStrings();
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    // Decrypts a Base64 string with a key derived from the hashed password
    private static String decryptAes(final String s, final String pass) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // numbers[2] equals Cipher.DECRYPT_MODE, which is 2.
            cipher.init(numbers[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    public String getResourceURL() {
        // Appends the raw id, so a project id of 12345 gives the table's prefix followed by
        // "12345".
        return new StringBuilder(strings[numbers[2]]).append(this.project).toString();
    }
    
    // Decrypts a Base64 string with DES, using the first bytes of the hashed key string
    private static String decryptDes(final String s, final String keyStr) {
        try {
            // The digest is cut to 8 bytes, the key size DES requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), numbers[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public ScytherUpdateChecker(final JavaPlugin plugin, final int project) {
        // Both defaults are overwritten a few lines below by the real version and id.
        this.project = numbers[0];
        this.newVersion = strings[numbers[0]];
        this.plugin = plugin;
        this.newVersion = plugin.getDescription().getVersion();
        this.project = project;
        try {
            // A MalformedURLException is swallowed, so failure is only seen later as a null
            // checkURL.
            this.checkURL = new URL(new StringBuilder(strings[numbers[1]]).append(project).toString());
        }
        catch (MalformedURLException ex) {}
    }
    
    public boolean checkForUpdates() throws Exception {
        final URLConnection openConnection = this.checkURL.openConnection();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openConnection.getInputStream()))) {
            // Only the first line is kept; if the response is empty, readLine gives null, which
            // never equals the installed version and so counts as an update.
            this.newVersion = reader.readLine();
        }
        int result;
        // The comparison is exact string equality, so installed "1.0" against remote "1.0.0"
        // reports an update.
        if (isNonZero(this.plugin.getDescription().getVersion().equals(this.newVersion) ? 1 : 0)) {
            result = numbers[0];
        } else {
            result = numbers[1];
        }
        // result is 0 or 1, and the low bit maps 1 to true, meaning the versions differ.
        return (result & 1) != 0;
    }
    
    public String getLatestVersion() {
        return this.newVersion;
    }
    
    // Base64-decodes the string, then XORs each char with the repeating key
    private static String xorDecode(String s, final String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        final char[] chars = s.toCharArray();
        // Same repeating-key walk as elsewhere; isLessThan is just the loop bound.
        for (int o = chars.length, i = numbers[0], n = numbers[0]; isLessThan(i, o); ++i) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[n % keyChars.length]));
            ++n;
        }
        return String.valueOf(sb);
    }
    
    public int getProjectID() {
        return this.project;
    }
    
    private static void initConstants() {
        // numbers[3] = 3 sizes the string table, and numbers[4] = 8 gives the DES key length.
        numbers = new int[5];
        numbers[0] = 0;
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 8;
    }
    
    private static void initStrings() {
        strings = new String[numbers[3]];
        // Entry 0 is the placeholder version, entry 1 the check URL prefix and entry 2 the
        // resource URL prefix.
        strings[numbers[0]] = xorDecode("", "");
        strings[numbers[1]] = decryptDes("", "");
        strings[numbers[2]] = decryptAes("", "");
    }
    
    public JavaPlugin getPlugin() {
        return this.plugin;
    }
}
