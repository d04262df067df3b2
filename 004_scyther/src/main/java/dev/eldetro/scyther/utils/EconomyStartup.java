/*
 * Finds the Vault economy provider and stores it in the shared static field Scyther.econ.
 * setupEconomy returns false when the plugin named by stringTable[0] is not loaded or no Economy
 * registration exists, and otherwise reports whether the provider is non-null. The two static
 * blocks run in source order, so intConstants is filled before initStrings reads it.
 */
package dev.eldetro.scyther.utils;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

public class EconomyStartup {

    private Scyther main;

    public EconomyStartup(Scyther main) {
        this.main = main;
    }

    // Looks up the registered Economy provider
    public boolean setupEconomy() {
        // intConstants[0] is 0, so this early return and the next one both yield false.
        if (isNull(main.getServer().getPluginManager().getPlugin(stringTable[intConstants[0]])))
            return intConstants[0]!=0;

        RegisteredServiceProvider<Economy> rsp = main.getServer().getServicesManager().getRegistration(Economy.class);

        if (isNull(rsp))
            return intConstants[0]!=0;

        // The provider is stored in the static field before the null check, so other code reads it
        // from Scyther.econ and not from a return value.
        Scyther.econ = rsp.getProvider();
        return isNotNull(Scyther.econ);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = 0;
        intConstants[1] = 1;
    }
    static {
        initIntConstants();
    }


    private static int[] intConstants;
    private static String[] stringTable;

    /**
     * Same scheme as in ActionBar: Base64-decode, then XOR each char with the password repeated
     * cyclically.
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

    private static void initStrings() {
        // The table has a single slot, sized by intConstants[1].
        stringTable = new String[intConstants[1]];
        stringTable[intConstants[0]] = decryptXor("", "");
    }

    static {
        // This block comes after the one that calls initIntConstants, so intConstants is already
        // set here. Swapping the two blocks would leave it null when initStrings runs.
        initStrings();
    }

}
