/*
 * Checks whether a newer plugin version has been published by reading a version string from a web
 * address built from a base URL plus the project number. The static initializer fills the
 * constants first and then the string table, which holds the base check URL and the base
 * resource-page URL. Construction builds the check URL. checkForUpdates then makes one blocking
 * request, stores the first response line as the latest version and compares it with the running
 * version.
 */
package dev.eldetro.dsw.update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.java.JavaPlugin;

public class DSWUpdateChecker {

    private JavaPlugin plugin;
    private int project = DSWUpdateChecker.constants[0];
    private URL checkURL;
    private String newVersion;
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    public DSWUpdateChecker(JavaPlugin plugin, int project){
        this.newVersion = DSWUpdateChecker.strings[DSWUpdateChecker.constants[0]];
        this.plugin = plugin;
        this.newVersion = plugin.getDescription().getVersion();
        this.project = project;
        try {
            // If the address is malformed, the exception is swallowed and checkURL stays null, so
            // a later checkForUpdates fails with a NullPointerException passed on to the caller.
            this.checkURL = new URL(DSWUpdateChecker.strings[DSWUpdateChecker.constants[1]] + project);
        } catch(MalformedURLException ignored){}
    }

    public boolean checkForUpdates(){
        try {
            URLConnection conn = this.checkURL.openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                this.newVersion = reader.readLine();
            }
            // When the fetched line differs from the running version, this picks constants[1],
            // which is 1, so the result is true.
            return ((isNonZero(this.plugin.getDescription().getVersion().equals(this.newVersion) ? 1 : 0) ? DSWUpdateChecker.constants[0] : DSWUpdateChecker.constants[1]) & 1) != 0x0;
        } catch(Throwable t){
            // Any failure, whether network or reading, goes through rethrow, so the original
            // exception reaches the caller unwrapped.
            throw rethrow(t);
        }
    }

    public JavaPlugin getPlugin(){
        return this.plugin;
    }

    public int getProjectID(){
        return this.project;
    }

    public String getLatestVersion() {
        return this.newVersion;
    }

    public String getResourceURL(){
        return DSWUpdateChecker.strings[DSWUpdateChecker.constants[2]] + this.project;
    }

    /**
     * Same cyclic XOR decoder as in the join notifier: the Base64 text is decoded to UTF-8, then
     * each character is XORed with the key character at the same running position modulo the key
     * length.
     */
    private static String xorDecode(final String text, final String key) {
        final String value = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] target = key.toCharArray();
        int i = constants[0];
        final char[] charArray;
        final int length = (charArray = value.toCharArray()).length;
        int j = constants[0];
        while (isLessThan(j, length)) {
            sb.append((char)(charArray[j] ^ target[i % target.length]));
            ++i;
            ++j;
        }
        return String.valueOf(sb);
    }

    private static String decryptWithKey(final String encrypted, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, Cipher.DECRYPT_MODE. The key is the full MessageDigest hash of
            // the password, and any failure returns null.
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x9b ^ 0xae ^ (0xc0 ^ 0xc6)) & (0x5d ^ 0x79 ^ (0x66 ^ 0x71) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
    }

    private static void initStrings() {
        // initConstants must have run first: constants[3], which is 3, sizes this table, and the
        // other constants pick its slots.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptWithKey("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[2]] = decryptWithKey("", "");
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(t), so the
        // compiler sees that branch end.
        throw (T) t;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int arg1, final int arg2) {
        return arg1 < arg2;
    }

}
