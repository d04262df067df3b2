/*
 * Main class of a sell-wand plug-in: on enable it loads config.yml, copies the values read on each
 * use into static fields, requires a Vault economy, records which other plug-ins are present,
 * checks which server features exist, then registers one use listener chosen by those plug-ins
 * plus inspect, drop-confirm and join listeners, the command and an optional asynchronous update
 * check. Other classes reach this state through getInstance(), the static flags and the cached
 * getters, so cache() must follow generateFiles() and run again after any reload of the file.
 * Temporary holograms are tracked in two concurrent maps and deleted on disable.
 */
package dev.eldetro.dsw;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import dev.eldetro.dsw.commands.DSWCommands;
import dev.eldetro.dsw.listeners.DSWConfirmDrop;
import dev.eldetro.dsw.listeners.DSWInspect;
import dev.eldetro.dsw.listeners.DSWUse;
import dev.eldetro.dsw.listeners.DSWUseFUUID;
import dev.eldetro.dsw.listeners.DSWUseIridiumSkyblock;
import dev.eldetro.dsw.prices.DSWPrices;
import dev.eldetro.dsw.tasks.DSWTasks;
import dev.eldetro.dsw.update.DSWJoinNotifier;
import dev.eldetro.dsw.update.DSWUpdateChecker;
import dev.eldetro.dsw.utils.XMaterial;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plug-in: loads the config, hooks into the plug-ins present, and registers
 * the sell wand listeners, the command and the tasks.
 */
public class DeluxeSellwands extends JavaPlugin {

    /**
     * Set first thing in onEnable; getInstance returns null before that.
     */
    private static DeluxeSellwands instance;

    /**
     * Filled by setupEconomy; onEnable disables the plug-in when it stays null.
     */
    public static Economy econ = null;

    // Hooks, set from the plug-ins present on the server.
    public static boolean wildChestsHook = false;
    public static boolean townyAdvanced = false;
    public static boolean lockettepro = false;
    public static boolean LWC = false;
    /**
     * Set from a plug-in named Factions; when true it selects DSWUseFUUID as the use listener.
     */
    public static boolean FUUID = false;
    public static boolean superBoosters = false;
    public static boolean eliteMasks = false;

    // Price handlers, set from the shop plug-ins present on the server.
    public static boolean cmiHook = false;
    public static boolean essentials = false;
    public static boolean shopGUIPlus = false;
    public static boolean oneStopShop = false;
    public static boolean guiShop = false;
    public static boolean zShop = false;
    public static List<String> dynamicShopNames = new ArrayList<>();

    // Update check.
    public static boolean checkUpdate = false;
    /**
     * Written by the asynchronous update task in onEnable; they keep false and empty strings when
     * update-checker.enabled is off.
     */
    public static boolean update = false;
    public static String latestUpdate = "";
    public static String downloadLink = "";
    public static String downloadLink1 = "";

    // Values cached from the config by cache().
    public static NumberFormat nf = NumberFormat.getInstance();
    public static int cache_FractionDigits = 2;
    public static String taxDecider = "";
    private static boolean cache_SkipItemsWithDisplayName;
    private static boolean cache_HologramsEnabled;
    private static String cache_HologramHandler = "";
    private static boolean cache_UsableOnShulkers;
    private static boolean cache_UsableOnHoppers;
    private static boolean cache_UsableOnBarrels;
    private static boolean cache_CooldownEnabled;
    private static boolean cache_InspectEnabled;
    private static boolean cache_InspectHologramsEnabled;
    private static String cache_InspectHologramHandler = "";
    private static boolean cache_InspectCooldownEnabled;

    public FileConfiguration configFile;
    public String version;

    public boolean shulkerBoxesAvailable;
    public boolean barrelsAvailable;
    public boolean customModelDataAvailable;

    public DSWPrices dswPrices;
    public DSWTasks dswTasks;

    public HashMap<UUID, Integer> cooldownTime = new HashMap<>();
    public HashMap<UUID, BukkitRunnable> cooldownTask = new HashMap<>();
    public HashMap<UUID, Integer> inspectCooldownTime = new HashMap<>();
    public HashMap<UUID, BukkitRunnable> inspectCooldownTask = new HashMap<>();
    public HashMap<String, Integer> confirmDropTime = new HashMap<>();
    public HashMap<String, BukkitRunnable> confirmDropTask = new HashMap<>();

    /**
     * Keyed by the same hologram: time holds remaining seconds, task the runnable counting them
     * down; concurrent maps let onDisable iterate while entries are removed.
     */
    public ConcurrentHashMap<Hologram, Integer> temporaryHologramsTime = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Hologram, BukkitRunnable> temporaryHologramsTask = new ConcurrentHashMap<>();

    /**
     * Ordered by yaw, where 0 faces south and each quarter turn goes clockwise, so index = yaw /
     * 90; radial does the same in 45-degree steps.
     */
    private static final BlockFace[] axis = {BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST};
    private static final BlockFace[] radial = {BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST,
            BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST};

    @Override
    public void onEnable() {
        instance = this;
        version = getDescription().getVersion();

        // generateFiles must come first: cache() reads configFile, which is still null before it
        // is loaded.
        generateFiles();
        cache();

        // Returning here leaves no listeners, command or tasks registered.
        if (!setupEconomy()) {
            getLogger().severe("Vault with an economy plug-in is needed; disabling.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        wildChestsHook = isPresent("WildChests");
        townyAdvanced = isPresent("Towny");
        lockettepro = isPresent("LockettePro");
        LWC = isPresent("LWC");
        FUUID = isPresent("Factions");
        superBoosters = isPresent("SuperBoosters");
        eliteMasks = isPresent("EliteMasks");
        cmiHook = isPresent("CMI");
        essentials = isPresent("Essentials");
        shopGUIPlus = isPresent("ShopGUIPlus");
        oneStopShop = isPresent("OneStopShop");
        guiShop = isPresent("GUIShop");
        zShop = isPresent("zShop");

        // parseMaterial gives null where the running server has no such material, which marks
        // shulker boxes or barrels as unavailable.
        shulkerBoxesAvailable = XMaterial.SHULKER_BOX.parseMaterial() != null;
        barrelsAvailable = XMaterial.BARREL.parseMaterial() != null;
        try {
            // Reflection probes for setCustomModelData(Integer); a NoSuchMethodException means the
            // server's ItemMeta lacks custom model data.
            ItemMeta.class.getMethod("setCustomModelData", Integer.class);
            customModelDataAvailable = true;
        } catch (NoSuchMethodException e) {
            customModelDataAvailable = false;
        }

        dswPrices = new DSWPrices(this);
        dswTasks = new DSWTasks(this);

        // Exactly one use listener is registered: Factions is checked first, then IridiumSkyblock,
        // otherwise plain DSWUse.
        if (FUUID) {
            getServer().getPluginManager().registerEvents(new DSWUseFUUID(this), this);
        } else if (isPresent("IridiumSkyblock")) {
            getServer().getPluginManager().registerEvents(new DSWUseIridiumSkyblock(this), this);
        } else {
            getServer().getPluginManager().registerEvents(new DSWUse(this), this);
        }
        // Decided from the cached flag at enable time only; a later cache() call neither adds nor
        // removes this listener.
        if (getInspectEnabled()) {
            getServer().getPluginManager().registerEvents(new DSWInspect(this), this);
        }
        getServer().getPluginManager().registerEvents(new DSWConfirmDrop(this), this);
        getServer().getPluginManager().registerEvents(new DSWJoinNotifier(this), this);

        getCommand("deluxesellwands").setExecutor(new DSWCommands(this));

        if (checkUpdate) {
            // Runs off the main thread and writes its results into the static update fields.
            Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
                DSWUpdateChecker updateChecker = new DSWUpdateChecker(this, configFile.getInt("update-checker.resource-id"));
                update = updateChecker.checkForUpdates();
                latestUpdate = updateChecker.getLatestVersion();
                downloadLink = updateChecker.getResourceURL();
            });
        }
    }

    @Override
    public void onDisable() {
        // Deletes every hologram still counting down, so none stays in the world after disable.
        for (Hologram hologram : temporaryHologramsTime.keySet()) {
            hologram.delete();
        }
        temporaryHologramsTime.clear();
        temporaryHologramsTask.clear();
    }

    public static DeluxeSellwands getInstance() {
        return instance;
    }

    private boolean isPresent(String plugin) {
        return getServer().getPluginManager().getPlugin(plugin) != null;
    }

    private boolean setupEconomy() {
        // Without the Vault plug-in, or with no economy registered through it, this returns false.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /** Writes the default config if there is none, then (re)loads it. */
    public void generateFiles() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            // Copies the bundled default only when the file is missing; false keeps an existing
            // file untouched.
            saveResource("config.yml", false);
        }
        // Read straight from disk into configFile, separate from JavaPlugin's own getConfig().
        configFile = YamlConfiguration.loadConfiguration(file);
    }

    /** Keeps the config values that every use of a wand reads. */
    public void cache() {
        // getInt gives 0 for a missing key, which leaves the formatter printing no fraction
        // digits.
        cache_FractionDigits = configFile.getInt("fraction-digits");
        nf.setMaximumFractionDigits(cache_FractionDigits);
        taxDecider = configFile.getString("taxes.mode", "");
        cache_SkipItemsWithDisplayName = configFile.getBoolean("skip-items-with-display-name");
        cache_HologramsEnabled = configFile.getBoolean("holograms.enabled");
        cache_HologramHandler = configFile.getString("holograms.handler", "");
        cache_UsableOnShulkers = configFile.getBoolean("usable-on.shulker-boxes");
        cache_UsableOnHoppers = configFile.getBoolean("usable-on.hoppers");
        cache_UsableOnBarrels = configFile.getBoolean("usable-on.barrels");
        cache_CooldownEnabled = configFile.getBoolean("cooldown.enabled");
        cache_InspectEnabled = configFile.getBoolean("inspect.enabled");
        cache_InspectHologramsEnabled = configFile.getBoolean("inspect.holograms.enabled");
        cache_InspectHologramHandler = configFile.getString("inspect.holograms.handler", "");
        cache_InspectCooldownEnabled = configFile.getBoolean("inspect.cooldown.enabled");
        checkUpdate = configFile.getBoolean("update-checker.enabled");
    }

    /** Counts the hologram's time (set in temporaryHologramsTime) down once per second and deletes it at 0. */
    public void addToDespawnHologram(Hologram hologram) {
        // The caller must put the hologram's time in temporaryHologramsTime first, or get returns
        // null here and unboxing fails; a time of 3 deletes it after three runs.
        temporaryHologramsTask.put(hologram, new BukkitRunnable() {
            @Override
            public void run() {
                temporaryHologramsTime.put(hologram, temporaryHologramsTime.get(hologram) - 1);
                if (temporaryHologramsTime.get(hologram) <= 0) {
                    temporaryHologramsTime.remove(hologram);
                    temporaryHologramsTask.remove(hologram);
                    hologram.delete();
                    cancel();
                }
            }
        });
        // First run after 20 ticks, then every 20, about once a second at full tick rate.
        temporaryHologramsTask.get(hologram).runTaskTimer(this, 20L, 20L);
    }

    public BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
        if (useSubCardinalDirections) {
            // Rounding then masking with 7 wraps any yaw, negatives too: 100 / 45 rounds to 2,
            // giving WEST; -100 / 45 rounds to -2, and -2 & 7 = 6 gives EAST.
            return radial[Math.round(yaw / 45f) & 0x7];
        }
        // 315 / 90 rounds to 4, and 4 & 3 = 0 wraps back to SOUTH.
        return axis[Math.round(yaw / 90f) & 0x3];
    }

    /** The lowest N of the permissions "prefix + N" (0 to 100) the player has, 0 when none. */
    public static int getPermissionMin(String prefix, Player player) {
        // Counting up from 0, the first match is the lowest held number; up to 101 checks run when
        // none is held.
        for (int i = 0; i <= 100; i++) {
            if (player.hasPermission(prefix + i)) {
                return i;
            }
        }
        return 0;
    }

    /** The highest N of the permissions "prefix + N" (0 to 100) the player has, 0 when none or for an operator. */
    public static int getPermissionMax(String prefix, Player player) {
        // An operator gets 0 at once, without any permission lookup.
        if (player.isOp()) {
            return 0;
        }
        // Counting down from 100, the first match is the highest held number.
        for (int i = 100; i >= 0; i--) {
            if (player.hasPermission(prefix + i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Each getter returns what the last cache() call stored; before it, false or an empty string.
     */
    public static boolean getSkipItemsWithDisplayName() {
        return cache_SkipItemsWithDisplayName;
    }

    public static boolean getHologramsEnabled() {
        return cache_HologramsEnabled;
    }

    public static String getHologramHandler() {
        return cache_HologramHandler;
    }

    public static boolean getUsableOnShulkers() {
        return cache_UsableOnShulkers;
    }

    public static boolean getUsableOnHoppers() {
        return cache_UsableOnHoppers;
    }

    public static boolean getUsableOnBarrels() {
        return cache_UsableOnBarrels;
    }

    public static boolean getCooldownEnabled() {
        return cache_CooldownEnabled;
    }

    public static boolean getInspectEnabled() {
        return cache_InspectEnabled;
    }

    public static boolean getInspectHologramsEnabled() {
        return cache_InspectHologramsEnabled;
    }

    public static String getInspectHologramHandler() {
        return cache_InspectHologramHandler;
    }

    public static boolean getInspectCooldownEnabled() {
        return cache_InspectCooldownEnabled;
    }
}
