/*
 * Keeps the names of the other plugins this plugin works with, and routes questions about building
 * rights, island members, minion counts and item prices to the matching hook class by name.
 * loadSupportHooks fills enabledHooks at startup with each plugin that is both enabled on the
 * server and switched on in the config. The other methods read that list, or take a hook name
 * directly, and dispatch through string switches. The list lives on the shared instance from
 * getInstance, so queries only see hooks loaded into that same object. Names in the list must
 * match the switch cases exactly.
 */
package com.zenveza.minions.support.hooks;

import com.zenveza.minions.Core;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.support.hooks.economy.EssentialsXHook;
import com.zenveza.minions.support.hooks.economy.HyperConomyHook;
import com.zenveza.minions.support.hooks.economy.ShopGUIPlusHook;
import com.zenveza.minions.support.hooks.economy.VaultHook;
import com.zenveza.minions.support.hooks.prevention.GriefPreventionHook;
import com.zenveza.minions.support.hooks.prevention.LandsHook;
import com.zenveza.minions.support.hooks.prevention.TownyHook;
import com.zenveza.minions.support.hooks.prevention.WorldGuardHook;
import com.zenveza.minions.support.hooks.skyblock.ASkyblockHook;
import com.zenveza.minions.support.hooks.skyblock.AcidIslandHook;
import com.zenveza.minions.support.hooks.skyblock.BentoboxHook;
import com.zenveza.minions.support.hooks.skyblock.IridiumSBHook;
import com.zenveza.minions.support.hooks.skyblock.SuperiorSBHook;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class HookManager {

    /**
     * Fetched once when the manager is constructed; loadSupportHooks reads the config through it.
     */
    Core c = Core.getInstance();
    //Singleton pattern for the HookManager
    public static HookManager instance; //This instance variable holds the "only instance", if it exists
    public HookManager(){} //This is the constructor for the hook manager
    //Returns the shared instance, creating it first if one doesn't already exist.
    public static HookManager getInstance()
    {
        if (instance == null)
            instance = new HookManager();
        return instance;
    }

    /**
     * With no enabled hooks this returns true. Every entry is checked, so economy and misc names
     * also reach canBuildViaHook. There they count as allowed without a warning.
     */
    public boolean canPlayerPlaceAll(Player p, Location loc)
    {
        // Hooks are checked in the order loadSupportHooks added them, and the loop stops at the
        // first refusal. With [BentoBox, WorldGuard] and BentoBox refusing, the WorldGuard check
        // is never called.
        for (String str : enabledHooks)
        {
            if (!canBuildViaHook(str, p, loc)) {
                //if the user cannot build, stop and return false
                return false;
            }
        }
        //they were allowed to build everywhere this System has active hooks for
        return true;
    }

    public boolean canBuildViaHook(String str, Player p, Location loc)
    {
        // Names must match exactly, since a string switch compares case-sensitively. Lands is
        // reached through its instance while the other protection and skyblock hooks are called
        // statically.
        switch (str) {
            case "Lands":
                return LandsHook.getInstance().canUserBuild(p, loc);
            case "Towny":
                return TownyHook.canUserBuild(p, loc);
            case "GriefPrevention":
                return GriefPreventionHook.canUserBuild(p, loc);
            case "WorldGuard":
                return WorldGuardHook.canUserBuild(p, loc);
            case "ASkyblock":
                return ASkyblockHook.canUserBuild(p, loc);
            case "AcidIsland":
                return AcidIslandHook.canUserBuild(p, loc);
            case "IridiumSkyblock":
                return IridiumSBHook.canUserBuild(p, loc);
            case "BentoBox":
                return BentoboxHook.canUserBuild(p, loc);
            case "SuperiorSkyblock2":
                return SuperiorSBHook.canUserBuild(p, loc);
            // These hooks are in enabledHooks but have no building rules, so they must pass here
            // or canPlayerPlaceAll would refuse every placement while any of them is enabled.
            case "HeadDatabase": case "WildStacker": case "Vault": case "ShopGUIPlus": case "HyperConomy": case "EssentialsX":
                return true;
            default:
                // An unknown name logs a warning but still allows building. A name added to
                // loadSupportHooks without a case here therefore never blocks placement.
                ConsoleOutput.warn("Hook: " + str + " has not been set as a usable hook in the canBuildviaHook method. Please contact the author.");
                return true;
        }
    }

    public List<UUID> getIslandMembers(Location loc)
    {
        // Only one skyblock hook answers, chosen by this fixed priority. With both BentoBox and
        // AcidIsland enabled, BentoBox is used and AcidIsland is ignored. Returns null when no
        // skyblock hook is enabled, so callers must handle null.
        if (enabledHooks.contains("SuperiorSkyblock2"))
            return getIslandMembersViaHook("SuperiorSkyblock2", loc);
        else if (enabledHooks.contains("BentoBox"))
            return getIslandMembersViaHook("BentoBox", loc);
        else if (enabledHooks.contains("IridiumSkyblock"))
            return getIslandMembersViaHook("IridiumSkyblock", loc);
        else if (enabledHooks.contains("ASkyblock"))
            return getIslandMembersViaHook("ASkyblock", loc);
        else if (enabledHooks.contains("AcidIsland"))
            return getIslandMembersViaHook("AcidIsland", loc);
        else return null;
    }

    /**
     * Uses the same priority as getIslandMembers. This method returns null when no skyblock hook
     * is enabled, while getMinionCountViaHook returns 0 for a name it doesn't know, so callers see
     * two different "no answer" values.
     */
    public Integer getMinionAmount(Location loc)
    {
        if (enabledHooks.contains("SuperiorSkyblock2"))
            return getMinionCountViaHook("SuperiorSkyblock2", loc);
        else if (enabledHooks.contains("BentoBox"))
            return getMinionCountViaHook("BentoBox", loc);
        else if (enabledHooks.contains("IridiumSkyblock"))
            return getMinionCountViaHook("IridiumSkyblock", loc);
        else if (enabledHooks.contains("ASkyblock"))
            return getMinionCountViaHook("ASkyblock", loc);
        else if (enabledHooks.contains("AcidIsland"))
            return getMinionCountViaHook("AcidIsland", loc);
        else return null;
    }

    /**
     * Takes any name without checking enabledHooks; the caller must pass a hook that was loaded.
     */
    public Integer getMinionCountViaHook(String str, Location loc)
    {
        switch (str) {
            case "SuperiorSkyblock2":
                return SuperiorSBHook.getMinionAmount(loc);
            case "BentoBox":
                return BentoboxHook.getMinionAmount(loc);
            case "IridiumSkyblock":
                return IridiumSBHook.getMinionAmount(loc);
            case "ASkyblock":
                return ASkyblockHook.getMinionAmount(loc);
            case "AcidIsland":
                return AcidIslandHook.getMinionAmount(loc);
            default:
                return 0;
        }
    }

    /**
     * Does not check enabledHooks; an unknown name gives null rather than an empty list.
     */
    public List<UUID> getIslandMembersViaHook(String str, Location loc)
    {
        switch (str) {
            case "SuperiorSkyblock2":
                return SuperiorSBHook.getIslandMembers(loc);
            case "BentoBox":
                return BentoboxHook.getIslandMembers(loc);
            case "IridiumSkyblock":
                return IridiumSBHook.getIslandMembers(loc);
            case "ASkyblock":
                return ASkyblockHook.getIslandMembers(loc);
            case "AcidIsland":
                return AcidIslandHook.getIslandMembers(loc);
            default:
                return null;
        }
    }

    /**
     * The price source is chosen by the caller, not by enabledHooks. The sale flag and player
     * reach only the ShopGUIPlus and HyperConomy hooks; EssentialsX prices use the item alone.
     * Vault has no case here, so asking it for a worth logs a warning and gives 0.0.
     */
    public Double getWorth(String str, boolean sale, Player p, ItemStack itemstack)
    {
        switch(str) {
            case "EssentialsX":
                return EssentialsXHook.getItemPrice(itemstack);
            case "ShopGUIPlus":
                return ShopGUIPlusHook.getItemPricing(sale, itemstack, p);
            case "HyperConomy":
                return HyperConomyHook.getWorthFromHyperConomy(sale, itemstack, p);
            default:
                ConsoleOutput.warn("Hook: " + str + " has not been set as a usable hook in the getWorth method. Please contact the author.");
                return 0.0;
        }
    }

    /**
     * Filled in load order: skyblock, then prevention, misc and economy. That order drives
     * canPlayerPlaceAll. Entries are added without a duplicate check.
     */
    public List<String> enabledHooks = new ArrayList<>();

    public void clearHooks()
    {
        // Must run before loadSupportHooks is called again, or every hook is added a second time
        // and canPlayerPlaceAll checks it twice.
        enabledHooks.clear();
    }

    //This method will perform a check for each plugin hook at the start
    public void loadSupportHooks()
    {
        //Get the plugin manager so we can check to see if other plugins are present
        PluginManager plma = Bukkit.getPluginManager();
        // Read when this method runs, so a config reload before it changes which hooks turn on. A
        // missing key reads as false through Bukkit's getBoolean unless the config supplies a
        // default, so an absent setting leaves the hook off.
        FileConfiguration config = c.getConfig();
        //A variable to determine if the console should display that a hook is missing or not later on.
        boolean hookFound = false;
        // The blank lines frame the loader heading in the console log.
        ConsoleOutput.info(" ");
        ConsoleOutput.info("Plugin support hooks loader: ");
        ConsoleOutput.info(" ");
        //Skyblocks
        String sbPH = "Plugin_Hooks.Skyblock.";
        // Each hook needs two things: the plugin enabled, and the key under the section prefix set
        // true, here "Plugin_Hooks.Skyblock.SuperiorSkyblock2". Every skyblock key that passes is
        // added, but the getters above use only the first in their priority order.
        if ((plma.isPluginEnabled("SuperiorSkyblock2")) && (config.getBoolean(sbPH + "SuperiorSkyblock2"))) {
            ConsoleOutput.info("SuperiorSkyblock2 found... Hook enabled.");
            enabledHooks.add("SuperiorSkyblock2");
            hookFound = true;
        }
        if ((plma.isPluginEnabled("BentoBox")) &&
            (config.getBoolean(sbPH + "BentoBox"))) {
            ConsoleOutput.info("BentoBox found... Hook enabled.");
            enabledHooks.add("BentoBox");
            hookFound = true;
        }
        if ((plma.isPluginEnabled("IridiumSkyblock"))
            && (config.getBoolean(sbPH + "IridiumSkyblock"))) {
            ConsoleOutput.info("IridiumSkyblock found... Hook enabled.");
            enabledHooks.add("IridiumSkyblock");
            hookFound = true;
        }
        if ((plma.isPluginEnabled("ASkyblock"))
            && (config.getBoolean(sbPH + "ASkyblock"))) {
            ConsoleOutput.info("ASkyblock found... Hook enabled.");
            enabledHooks.add("ASkyblock");
            hookFound = true;
        }
        if ((plma.isPluginEnabled("AcidIsland"))
            && (config.getBoolean(sbPH + "AcidIsland"))) {
            ConsoleOutput.info("AcidIsland found... Hook enabled.");
            enabledHooks.add("AcidIsland");
            hookFound = true;
        }

        //Prevention
        String prePH = "Plugin_Hooks.Prevention.";
        // Protection hooks use the "Plugin_Hooks.Prevention." section and take part only in
        // canPlayerPlaceAll.
        if (plma.isPluginEnabled("WorldGuard") && config.getBoolean(prePH + "WorldGuard")) {
            ConsoleOutput.info("WorldGuard found... Hook enabled.");
            enabledHooks.add("WorldGuard");
            hookFound = true;
        }
        if (plma.isPluginEnabled("GriefPrevention") && config.getBoolean(prePH + "GriefPrevention")) {
            ConsoleOutput.info("GriefPrevention found... Hook enabled.");
            enabledHooks.add("GriefPrevention");
            hookFound = true;
        }
        if (plma.isPluginEnabled("Towny") && config.getBoolean(prePH + "Towny")) {
            ConsoleOutput.info("Towny found... Hook enabled.");
            enabledHooks.add("Towny");
            hookFound = true;
        }
        if (plma.isPluginEnabled("Lands") && config.getBoolean(prePH + "Lands")) {
            ConsoleOutput.info("Lands found... Hook enabled.");
            enabledHooks.add("Lands");
            hookFound = true;
        }

        //Miscellaneous
        String miscPH = "Plugin_Hooks.Misc.";
        // Misc hooks are recorded in the list but always pass the building check.
        if (plma.isPluginEnabled("HeadDatabase") && config.getBoolean(miscPH + "HeadDatabase")) {
            ConsoleOutput.info("HeadDatabase found... Hook enabled.");
            enabledHooks.add("HeadDatabase");
            hookFound = true;
        }
        if (plma.isPluginEnabled("WildStacker") && config.getBoolean(miscPH + "WildStacker")) {
            ConsoleOutput.info("WildStacker found... Hook enabled.");
            enabledHooks.add("WildStacker");
            hookFound = true;
        }
        //Economy
        String ecoPH = "Plugin_Hooks.Economy.";
        if (plma.isPluginEnabled("Vault") && config.getBoolean(ecoPH + "Vault")) {
            ConsoleOutput.info("Vault found... Hook enabled.");
            enabledHooks.add("Vault");
            hookFound = true;
            // The economy setup runs only after the plugin and config checks pass, so it is never
            // attempted when Vault is absent or switched off.
            VaultHook.getInstance().setupEconomy();
        }
        if (plma.isPluginEnabled("ShopGUIPlus") && config.getBoolean(ecoPH + "ShopGUIPlus")) {
            ConsoleOutput.info("ShopGUIPlus found... Hook enabled.");
            enabledHooks.add("ShopGUIPlus");
            hookFound = true;
        }
        if (plma.isPluginEnabled("HyperConomy") && config.getBoolean(ecoPH + "HyperConomy")) {
            ConsoleOutput.info("HyperConomy found... Hook enabled.");
            enabledHooks.add("HyperConomy");
            hookFound = true;
        }
        // The plugin is looked up as "Essentials" but stored as "EssentialsX", and the config key
        // is "EssentialsX". It counts only when the plugin's description website contains the
        // lowercase text "essentialsx". The null check must come first, because contains on a
        // missing website would throw.
        if (plma.isPluginEnabled("Essentials") && config.getBoolean(ecoPH + "EssentialsX") && plma.getPlugin("Essentials").getDescription().getWebsite() != null && plma.getPlugin("Essentials").getDescription().getWebsite().contains("essentialsx")) {
            ConsoleOutput.info("EssentialsX found... Hook enabled.");
            enabledHooks.add("EssentialsX");
            hookFound = true;
        }
        // hookFound only controls this message; it has no effect on enabledHooks.
        if (!hookFound)
            ConsoleOutput.info("Hook: No hooks found.");
    }
}
