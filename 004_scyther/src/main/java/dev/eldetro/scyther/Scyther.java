package dev.eldetro.scyther;
import dev.eldetro.scyther.config.CommentedConfiguration;
import dev.eldetro.scyther.levels.ScytherLevels;
import dev.eldetro.scyther.utils.EconomyStartup;
import dev.eldetro.scyther.utils.harvest.CropTracker;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class; most settings and hook flags are static, so they are shared by all code that
 * reads them.
 */
public class Scyther extends JavaPlugin {

    public static boolean hookSuperBoosters;
    public static boolean hookAureliumSkills;
    public static boolean hookJobsReborn;
    public static boolean hookEliteMasks;
    public static boolean hookMCMMO;
    public static boolean hookASkyBlock;
    public static boolean hookSuperiorSkyblock2;
    public static boolean hookHolographicDisplays;
    public static boolean hookShopGUIPlus;
    public static boolean hookAdvancedTowny;
    /**
     * Instance initializers run after the static block below, so intConstants is already filled
     * here.
     */
    private int hookCount = intConstants[0];
    public static int maxHarvesterLevel;
    private int elapsedMillis;
    private long nt;
    public static String latestUpdate;
    public static NumberFormat nf;
    public static Boolean checkUpdate;
    public static Boolean update;
    public static String downloadLink;
    public static String downloadLink1;
    public static int resourceID;
    public static List<String> message_harvestSummary;
    public static Economy econ;
    public static int payoutInterval;
    public static int maximumFractionDigits;
    public static String moneyBoostDecider;
    public static Boolean modePermissionsEnabled;
    public static Boolean dropItemFullInv;
    public static Boolean intervalPayouts;
    public static Boolean levelsEnabled;
    public static String taxDecider;
    public static int confirmDropInterval;
    public static Boolean confirmDropEnabled;
    public static String defaultMode;
    public static HashMap<Integer, ScytherLevels> expRequiredPerLevel;
    public static String dirtdiggerName;
    public static Boolean dirtDiggerEnabled;
    public static String autosellName;
    public static Boolean autosellEnabled;
    public static Boolean herbalismAutosell;
    public static Boolean sweetBerries_available;
    public static Boolean disableOffhand;
    public static String autocollectName;
    public static Boolean autocollectEnabled;
    public static Boolean herbalismAutocollect;
    public static Boolean aureliumAutosell;
    public static Boolean aureliumAutocollect;
    public static Boolean bamboo_available;
    public static Boolean honeycomb_available;
    public static Boolean beetroots_available;

    public static Double holoX;
    public static Double holoY;
    public static Double holoZ;
    private static Scyther instance;

    private EconomyStartup econcheck = new EconomyStartup(this);
    public boolean econChecker = intConstants[0] != 0;

    /**
     * Field initializers run after the JavaPlugin constructor, which is why getDescription() can
     * be called here.
     */
    public String version = getDescription().getVersion();
    public HashMap<UUID, String> uuidNames;
    public CommentedConfiguration configFile;
    public CommentedConfiguration dataFile;
    public CommentedConfiguration levelsFile;

    public HashMap<String, CropTracker> cropTrackerMap;
    public HashMap<UUID, Integer> cropTrackerTop;
    public HashMap<UUID, Double> periodicalPayouts;

    // Lookup tables filled by initStrings and initIntConstants
    private static String[] strings;
    private static int[] intConstants;

    public static String materialName;

    static {
        // Both tables must be filled before any line below reads them, since every later value is
        // looked up in them.
        initIntConstants();
        initStrings();
        checkUpdate = intConstants[0] != 0;
        resourceID = intConstants[1];
        // The int resourceID is turned into decimal text between two entries of strings.
        downloadLink = strings[intConstants[0]] + resourceID + strings[intConstants[2]];
        downloadLink1 = strings[intConstants[3]];
        // Formats numbers in the JVM default locale as it is when the class loads.
        nf = NumberFormat.getInstance();
        // Every hook flag and intervalPayouts starts from the same intConstants[0] value, so all
        // of them start alike.
        hookASkyBlock = intConstants[0] != 0;
        hookSuperiorSkyblock2 = intConstants[0] != 0;
        hookMCMMO = intConstants[0] != 0;
        hookHolographicDisplays = intConstants[0] != 0;
        hookShopGUIPlus = intConstants[0] != 0;
        hookEliteMasks = intConstants[0] != 0;
        hookAdvancedTowny = intConstants[0] != 0;
        hookJobsReborn = intConstants[0] != 0;
        hookAureliumSkills = intConstants[0] != 0;
        hookSuperBoosters = intConstants[0] != 0;
        intervalPayouts = intConstants[0] != 0;
        // econ stays null until an economy is assigned, so readers must allow for null.
        econ = null;
    }

}
