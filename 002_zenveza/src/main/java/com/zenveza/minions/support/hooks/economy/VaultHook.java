/*
 * Looks up the economy service registered with Vault and keeps it in one lazily created shared
 * instance. The economy field stays null until setupEconomy succeeds, and a failed lookup leaves
 * it null and returns false after a console warning.
 */
package com.zenveza.minions.support.hooks.economy;

import com.zenveza.minions.messages.ConsoleOutput;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {

    public static VaultHook instance;

    /**
     * Makes the shared instance on the first call and hands back that same object on every later
     * call.
     */
    public static VaultHook getInstance() {
        if (instance == null)
            instance = new VaultHook();
        return instance;
    }

    private Economy economy = null;

    /**
     * Takes the economy registered with Vault. False, with a warning, when none is registered.
     */
    public boolean setupEconomy() {
        RegisteredServiceProvider<Economy> provider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (provider == null) {
            ConsoleOutput.warn("Vault is running but no economy is registered with it.");
            return false;
        }
        economy = provider.getProvider();
        ConsoleOutput.info("Vault economy: " + economy.getName());
        return true;
    }
}
