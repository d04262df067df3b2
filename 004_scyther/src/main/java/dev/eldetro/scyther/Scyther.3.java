package dev.eldetro.scyther;

import dev.eldetro.scyther.config.CommentedConfiguration;
import dev.eldetro.scyther.crops.ScytherBamboo;
import dev.eldetro.scyther.crops.ScytherBeetroot;
import dev.eldetro.scyther.crops.ScytherCarrot;
import dev.eldetro.scyther.crops.ScytherCocoa;
import dev.eldetro.scyther.crops.ScytherHoneycomb;
import dev.eldetro.scyther.crops.ScytherMelon;
import dev.eldetro.scyther.crops.ScytherNetherwart;
import dev.eldetro.scyther.crops.ScytherPotato;
import dev.eldetro.scyther.crops.ScytherPumpkin;
import dev.eldetro.scyther.crops.ScytherSugarcane;
import dev.eldetro.scyther.crops.ScytherSweetberry;
import dev.eldetro.scyther.crops.ScytherWheat;
import dev.eldetro.scyther.metrics.Metrics;
import dev.eldetro.scyther.tasks.PeriodicalPayoutsTask;
import dev.eldetro.scyther.utils.XMaterial;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class Scyther extends JavaPlugin {
    // Lookup tables for the encoded strings and int constants
    private static String[] stringTable;
    private static int[] intConstants;
    // Set version
    public String version = this.getDescription().getVersion();
    // Define files
    public CommentedConfiguration configFile;
    public CommentedConfiguration dataFile;
    public CommentedConfiguration levelsFile;
    // Define crop tracker
    public HashMap<UUID, Integer> cropTrackerTop;
    public HashMap<UUID, String> uuidNames;
    public HashMap<UUID, Double> periodicalPayouts;
    // Cache stuff
    public static Boolean disableOffhand, dropItemFullInv, herbalismAutocollect, autocollectEnabled, aureliumAutocollect, autosellEnabled, herbalismAutosell, aureliumAutosell, dirtDiggerEnabled, levelsEnabled, confirmDropEnabled, modePermissionsEnabled, intervalPayouts;
    public static String autosellName, autocollectName, materialName, dirtdiggerName, defaultMode, taxDecider, moneyBoostDecider;
    /**
     * These are Double wrappers, null until cache() assigns them.
     */
    public static Double holoZ, holoX, holoY;
    public static int maximumFractionDigits, confirmDropInterval, payoutInterval;
    // Timer stuff
    private long nt;
    private int endTime;

    /**
     * Returns -1, 0 or 1. If either argument is NaN both tests fail, so compareDoubles(NaN, 2.0)
     * and compareDoubles(2.0, NaN) both return 1.
     */
    private static int compareDoubles(double d, double d1) {
        return d < d1 ? -1 : d == d1 ? 0 : 1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isGreaterThan(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    /**
     * Creates the per-player maps and logs how long that took. loadUUIDSavedNames puts into
     * uuidNames, so this must run before it in onEnable.
     */
    private void registerMaps() {
        nt = System.nanoTime();
        cropTrackerTop = new HashMap<>();
        uuidNames = new HashMap<>();
        periodicalPayouts = new HashMap<>();
        // nt held the start time and now holds the elapsed nanoseconds.
        nt = System.nanoTime() - nt;
        // toMillis truncates, so anything under a millisecond logs 0. For example, 1,900,000 ns
        // logs 1.
        endTime = (int) TimeUnit.NANOSECONDS.toMillis(nt);
        Bukkit.getConsoleSender().sendMessage(stringTable[intConstants[132]] + endTime + stringTable[intConstants[133]]);
    }

    /**
     * Needs dataFile loaded and uuidNames created first. It does nothing when the section is
     * absent. A key that is not a valid UUID makes UUID.fromString throw IllegalArgumentException,
     * which ends the loop and propagates out of onEnable. A UUID already in the map has its name
     * overwritten.
     */
    private void loadUUIDSavedNames() {
        if (dataFile.isConfigurationSection(stringTable[intConstants[56]])) {
            Iterator<String> iterator = dataFile.getConfigurationSection(stringTable[intConstants[57]]).getKeys(intConstants[0] != 0).iterator();
            while (!isZero(iterator.hasNext() ? 1 : 0)) {
                String key = iterator.next();
                uuidNames.put(UUID.fromString(key), dataFile.getString(stringTable[intConstants[58]] + key));
            }
        }
    }

    /**
     * cache(), loadUUIDSavedNames and the payout check below read configFile, dataFile and
     * levelsFile, so those must be assigned by an earlier step. registerMaps must stay ahead of
     * loadUUIDSavedNames.
     */
    @Override
    public void onEnable() {
        // Display the "Enabled" banner
        Bukkit.getConsoleSender().sendMessage(stringTable[intConstants[4]]);
        Bukkit.getConsoleSender().sendMessage(stringTable[intConstants[5]] + version + stringTable[intConstants[6]]);
        Bukkit.getConsoleSender().sendMessage(stringTable[intConstants[7]]);

        // Economy
        economyRequirement();
        // Version checker
        versionCheck();
        // Load configurations
        startConfigHandler();
        // Commands
        registerCommands();
        // Maps
        registerMaps();
        // Crop Tracker mapping
        cropTrackerMapping();
        // Load saved names
        loadUUIDSavedNames();
        // Check for Hooks
        checkHooks();
        // Events
        registerEvents();
        // Cache
        cache();
        // PlaceholderAPI Hook
        checkPAPIHook();
        // Fetch harvest level values
        fetchHarvestLevelValues();

        // Send the completion message
        completeMessage();

        // Check for updates
        checkUpdates();

        // BStats
        new Metrics(this, intConstants[8]);

        // Start the timer task
        if (configFile.getBoolean(stringTable[intConstants[9]])) {
            // The task is started only when the config flag is true. intervalPayouts is assigned
            // only here, after the start; with the flag off, this method leaves it untouched.
            PeriodicalPayoutsTask.startPayoutTask(this);
            intervalPayouts = intConstants[2] != 0;
        }
    }

    /**
     * Copies config values into the static fields and the crop classes' setters. The method is
     * public and can be called again, and each call overwrites the previous values. Cocoa,
     * honeycomb, melon and pumpkin get no material here. Only some crops get a drop range or a
     * replant delay.
     */
    public void cache() {
        ScytherCarrot.setMaxDrop(configFile.getInt(stringTable[intConstants[145]]));
        ScytherCarrot.setMinDrop(configFile.getInt(stringTable[intConstants[146]]));
        ScytherCarrot.setWorth(configFile.getDouble(stringTable[intConstants[147]]));
        ScytherCarrot.setEnabled(configFile.getBoolean(stringTable[intConstants[148]]));
        ScytherCarrot.setHerbalismXP(configFile.getInt(stringTable[intConstants[149]]));
        ScytherCarrot.setAureliumEXP(configFile.getDouble(stringTable[intConstants[150]]));
        ScytherCarrot.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[151]]));
        ScytherCarrot.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[152]]));
        ScytherCarrot.setReplantAfter(configFile.getInt(stringTable[intConstants[153]]));
        ScytherCarrot.setMaterial(XMaterial.CARROTS.parseMaterial());

        ScytherPotato.setMaxDrop(configFile.getInt(stringTable[intConstants[154]]));
        ScytherPotato.setMinDrop(configFile.getInt(stringTable[intConstants[155]]));
        ScytherPotato.setWorth(configFile.getDouble(stringTable[intConstants[156]]));
        ScytherPotato.setEnabled(configFile.getBoolean(stringTable[intConstants[157]]));
        ScytherPotato.setHerbalismXP(configFile.getInt(stringTable[intConstants[158]]));
        ScytherPotato.setAureliumEXP(configFile.getDouble(stringTable[intConstants[159]]));
        ScytherPotato.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[160]]));
        ScytherPotato.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[161]]));
        ScytherPotato.setReplantAfter(configFile.getInt(stringTable[intConstants[162]]));
        ScytherPotato.setMaterial(XMaterial.POTATOES.parseMaterial());

        ScytherWheat.setMaxDrop(configFile.getInt(stringTable[intConstants[163]]));
        ScytherWheat.setMinDrop(configFile.getInt(stringTable[intConstants[164]]));
        ScytherWheat.setWorth(configFile.getDouble(stringTable[intConstants[165]]));
        ScytherWheat.setEnabled(configFile.getBoolean(stringTable[intConstants[166]]));
        ScytherWheat.setHerbalismXP(configFile.getInt(stringTable[intConstants[167]]));
        ScytherWheat.setAureliumEXP(configFile.getDouble(stringTable[intConstants[168]]));
        ScytherWheat.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[169]]));
        ScytherWheat.setReplantAfter(configFile.getInt(stringTable[intConstants[170]]));
        ScytherWheat.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[171]]));
        if (XMaterial.isNewVersion()) {
            ScytherWheat.setMaterial(Material.WHEAT);
        } else {
            // matchMaterial returns null when the name matches no material on the running server,
            // so the crop's material can end up null.
            ScytherWheat.setMaterial(Material.matchMaterial(stringTable[intConstants[172]]));
        }

        ScytherNetherwart.setMaxDrop(configFile.getInt(stringTable[intConstants[173]]));
        ScytherNetherwart.setMinDrop(configFile.getInt(stringTable[intConstants[174]]));
        ScytherNetherwart.setWorth(configFile.getDouble(stringTable[intConstants[175]]));
        ScytherNetherwart.setEnabled(configFile.getBoolean(stringTable[intConstants[176]]));
        ScytherNetherwart.setHerbalismXP(configFile.getInt(stringTable[intConstants[177]]));
        ScytherNetherwart.setAureliumEXP(configFile.getDouble(stringTable[intConstants[178]]));
        ScytherNetherwart.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[179]]));
        ScytherNetherwart.setReplantAfter(configFile.getInt(stringTable[intConstants[180]]));
        ScytherNetherwart.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[181]]));
        if (XMaterial.isNewVersion()) {
            ScytherNetherwart.setMaterial(XMaterial.NETHER_WART.parseMaterial());
        } else {
            ScytherNetherwart.setMaterial(Material.matchMaterial(stringTable[intConstants[182]]));
        }

        ScytherCocoa.setMaxDrop(configFile.getInt(stringTable[intConstants[183]]));
        ScytherCocoa.setMinDrop(configFile.getInt(stringTable[intConstants[184]]));
        ScytherCocoa.setWorth(configFile.getDouble(stringTable[intConstants[185]]));
        ScytherCocoa.setEnabled(configFile.getBoolean(stringTable[intConstants[186]]));
        ScytherCocoa.setHerbalismXP(configFile.getInt(stringTable[intConstants[187]]));
        ScytherCocoa.setAureliumEXP(configFile.getDouble(stringTable[intConstants[188]]));
        ScytherCocoa.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[189]]));
        ScytherCocoa.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[190]]));

        ScytherHoneycomb.setMaxDrop(configFile.getInt(stringTable[intConstants[191]]));
        ScytherHoneycomb.setMinDrop(configFile.getInt(stringTable[intConstants[192]]));
        ScytherHoneycomb.setWorth(configFile.getDouble(stringTable[intConstants[193]]));
        ScytherHoneycomb.setEnabled(configFile.getBoolean(stringTable[intConstants[194]]));
        ScytherHoneycomb.setHerbalismXP(configFile.getInt(stringTable[intConstants[195]]));
        ScytherHoneycomb.setAureliumEXP(configFile.getDouble(stringTable[intConstants[196]]));
        ScytherHoneycomb.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[197]]));
        ScytherHoneycomb.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[198]]));

        ScytherBeetroot.setMaxDrop(configFile.getInt(stringTable[intConstants[199]]));
        ScytherBeetroot.setMinDrop(configFile.getInt(stringTable[intConstants[200]]));
        ScytherBeetroot.setWorth(configFile.getDouble(stringTable[intConstants[201]]));
        ScytherBeetroot.setReplantAfter(configFile.getInt(stringTable[intConstants[202]]));
        ScytherBeetroot.setEnabled(configFile.getBoolean(stringTable[intConstants[203]]));
        ScytherBeetroot.setHerbalismXP(configFile.getInt(stringTable[intConstants[204]]));
        ScytherBeetroot.setAureliumEXP(configFile.getDouble(stringTable[intConstants[205]]));
        ScytherBeetroot.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[206]]));
        ScytherBeetroot.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[207]]));
        // Material.BEETROOTS is only touched in this branch because reading an enum constant that
        // the running server's Material lacks throws NoSuchFieldError when the line runs. Keep any
        // such direct constant inside the new-version branch.
        if (XMaterial.isNewVersion()) {
            ScytherBeetroot.setMaterial(Material.BEETROOTS);
        } else {
            ScytherBeetroot.setMaterial(Material.matchMaterial(stringTable[intConstants[208]]));
        }

        ScytherMelon.setMaxDrop(configFile.getInt(stringTable[intConstants[209]]));
        ScytherMelon.setMinDrop(configFile.getInt(stringTable[intConstants[210]]));
        ScytherMelon.setWorth(configFile.getDouble(stringTable[intConstants[211]]));
        ScytherMelon.setEnabled(configFile.getBoolean(stringTable[intConstants[212]]));
        ScytherMelon.setHerbalismXP(configFile.getInt(stringTable[intConstants[213]]));
        ScytherMelon.setAureliumEXP(configFile.getDouble(stringTable[intConstants[214]]));
        ScytherMelon.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[215]]));
        ScytherMelon.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[216]]));

        ScytherSweetberry.setMaxDrop(configFile.getInt(stringTable[intConstants[217]]));
        ScytherSweetberry.setMinDrop(configFile.getInt(stringTable[intConstants[218]]));
        ScytherSweetberry.setWorth(configFile.getDouble(stringTable[intConstants[219]]));
        ScytherSweetberry.setEnabled(configFile.getBoolean(stringTable[intConstants[220]]));
        ScytherSweetberry.setHerbalismXP(configFile.getInt(stringTable[intConstants[221]]));
        ScytherSweetberry.setAureliumEXP(configFile.getDouble(stringTable[intConstants[222]]));
        ScytherSweetberry.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[223]]));
        ScytherSweetberry.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[224]]));
        // parseMaterial returns null when the running server has no such material, so this crop's
        // material can be null.
        ScytherSweetberry.setMaterial(XMaterial.SWEET_BERRY_BUSH.parseMaterial());

        ScytherSugarcane.setWorth(configFile.getDouble(stringTable[intConstants[225]]));
        ScytherSugarcane.setEnabled(configFile.getBoolean(stringTable[intConstants[226]]));
        ScytherSugarcane.setHerbalismXP(configFile.getInt(stringTable[intConstants[227]]));
        ScytherSugarcane.setAureliumEXP(configFile.getDouble(stringTable[intConstants[228]]));
        ScytherSugarcane.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[229]]));
        ScytherSugarcane.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[230]]));
        if (XMaterial.isNewVersion()) {
            ScytherSugarcane.setMaterial(Material.SUGAR_CANE);
        } else {
            ScytherSugarcane.setMaterial(Material.matchMaterial(stringTable[intConstants[231]]));
        }

        ScytherBamboo.setWorth(configFile.getDouble(stringTable[intConstants[232]]));
        ScytherBamboo.setEnabled(configFile.getBoolean(stringTable[intConstants[233]]));
        ScytherBamboo.setHerbalismXP(configFile.getInt(stringTable[intConstants[234]]));
        ScytherBamboo.setAureliumEXP(configFile.getDouble(stringTable[intConstants[235]]));
        ScytherBamboo.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[236]]));
        ScytherBamboo.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[237]]));
        ScytherBamboo.setMaterial(XMaterial.BAMBOO.parseMaterial());

        ScytherPumpkin.setWorth(configFile.getDouble(stringTable[intConstants[238]]));
        ScytherPumpkin.setEnabled(configFile.getBoolean(stringTable[intConstants[239]]));
        ScytherPumpkin.setHerbalismXP(configFile.getInt(stringTable[intConstants[240]]));
        ScytherPumpkin.setAureliumEXP(configFile.getDouble(stringTable[intConstants[241]]));
        ScytherPumpkin.setHoeXPAutocollect(configFile.getDouble(stringTable[intConstants[242]]));
        ScytherPumpkin.setHoeXPAutosell(configFile.getDouble(stringTable[intConstants[243]]));

        autosellName = configFile.getString(stringTable[intConstants[244]]);
        autocollectName = configFile.getString(stringTable[intConstants[245]]);
        dirtdiggerName = configFile.getString(stringTable[intConstants[246]]);
        materialName = configFile.getString(stringTable[intConstants[247]]);

        holoX = configFile.getDouble(stringTable[intConstants[248]]);
        holoY = configFile.getDouble(stringTable[intConstants[249]]);
        holoZ = configFile.getDouble(stringTable[intConstants[250]]);

        dropItemFullInv = configFile.getBoolean(stringTable[intConstants[251]]);
        modePermissionsEnabled = configFile.getBoolean(stringTable[intConstants[252]]);
        defaultMode = configFile.getString(stringTable[intConstants[253]]);
        dirtDiggerEnabled = configFile.getBoolean(stringTable[intConstants[254]]);

        autosellEnabled = configFile.getBoolean(stringTable[intConstants[255]]);
        autocollectEnabled = configFile.getBoolean(stringTable[intConstants[256]]);

        herbalismAutocollect = configFile.getBoolean(stringTable[intConstants[257]]);
        herbalismAutosell = configFile.getBoolean(stringTable[intConstants[258]]);
        aureliumAutocollect = configFile.getBoolean(stringTable[intConstants[259]]);
        aureliumAutosell = configFile.getBoolean(stringTable[intConstants[260]]);

        confirmDropEnabled = configFile.getBoolean(stringTable[intConstants[261]]);
        disableOffhand = configFile.getBoolean(stringTable[intConstants[262]]);
        confirmDropInterval = configFile.getInt(stringTable[intConstants[263]]);

        maximumFractionDigits = configFile.getInt(stringTable[intConstants[264]]);
        payoutInterval = configFile.getInt(stringTable[intConstants[265]]);

        // Read from levelsFile, not configFile, so that file must be loaded before cache() runs.
        levelsEnabled = levelsFile.getBoolean(stringTable[intConstants[266]]);

        // This runs after every per-crop setter so that, with levels off, these zeroes replace the
        // configured hoe XP. Moved earlier, the config values would win. Pumpkin is zeroed here
        // even though it was never given a material.
        if (isZero(levelsEnabled.booleanValue() ? 1 : 0)) {
            ScytherBamboo.setHoeXPAutocollect(0.00);
            ScytherBamboo.setHoeXPAutosell(0.00);
            ScytherBeetroot.setHoeXPAutocollect(0.00);
            ScytherBeetroot.setHoeXPAutosell(0.00);
            ScytherPotato.setHoeXPAutocollect(0.00);
            ScytherPotato.setHoeXPAutosell(0.00);
            ScytherCarrot.setHoeXPAutocollect(0.00);
            ScytherCarrot.setHoeXPAutosell(0.00);
            ScytherCocoa.setHoeXPAutocollect(0.00);
            ScytherCocoa.setHoeXPAutosell(0.00);
            ScytherHoneycomb.setHoeXPAutocollect(0.00);
            ScytherHoneycomb.setHoeXPAutosell(0.00);
            ScytherMelon.setHoeXPAutocollect(0.00);
            ScytherMelon.setHoeXPAutosell(0.00);
            ScytherNetherwart.setHoeXPAutocollect(0.00);
            ScytherNetherwart.setHoeXPAutosell(0.00);
            ScytherPumpkin.setHoeXPAutocollect(0.00);
            ScytherPumpkin.setHoeXPAutosell(0.00);
            ScytherSugarcane.setHoeXPAutocollect(0.00);
            ScytherSugarcane.setHoeXPAutosell(0.00);
            ScytherSweetberry.setHoeXPAutocollect(0.00);
            ScytherSweetberry.setHoeXPAutosell(0.00);
            ScytherWheat.setHoeXPAutocollect(0.00);
            ScytherWheat.setHoeXPAutosell(0.00);
        }

        taxDecider = configFile.getString(stringTable[intConstants[267]]);
        // Only two spellings are accepted, compared ignoring case. Any other value logs a message,
        // disables the plugin and returns before moneyBoostDecider is read.
        if (isZero(taxDecider.equalsIgnoreCase(stringTable[intConstants[268]]) ? 1 : 0)
                && isZero(taxDecider.equalsIgnoreCase(stringTable[intConstants[269]]) ? 1 : 0) && isNotNull(taxDecider)) {
            Bukkit.getConsoleSender().sendMessage(stringTable[intConstants[270]]);
            Bukkit.getPluginManager().disablePlugin(this);
            // The return only leaves cache(). onEnable still carries on with its later steps after
            // the plugin has been disabled.
            return;
        }
        moneyBoostDecider = configFile.getString(stringTable[intConstants[271]]);
        // This follows the same rule as taxDecider, with its own two accepted values and its own
        // message.
        if (isZero(moneyBoostDecider.equalsIgnoreCase(stringTable[intConstants[272]]) ? 1 : 0)
                && isZero(moneyBoostDecider.equalsIgnoreCase(stringTable[intConstants[273]]) ? 1 : 0)
                && isNotNull(moneyBoostDecider)) {
            Bukkit.getConsoleSender().sendMessage(stringTable[intConstants[274]]);
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
    }
}
