/*
 * Bootstraps a Bukkit harvesting plugin. onEnable runs a fixed sequence of steps: it sets up the
 * Vault economy, flags which crops the server version offers, loads three YAML files and registers
 * the command and listeners. It then restores per-player crop totals and names from the data file
 * and copies settings into static fields of the crop classes and of this class. Config paths, file
 * names and console text are read from a string table. The static initializer fills that table by
 * decrypting entries through three decoder methods, using slot positions from an integer table
 * built just before it. Plugin hook detection and the update notice run later as scheduled tasks
 * on the server thread. onDisable writes the in-memory maps back to the data file after paying
 * pending balances to online players.
 */
package dev.eldetro.scyther;

import dev.eldetro.scyther.commands.ScytherCommands;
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
import dev.eldetro.scyther.levels.ScytherLevels;
import dev.eldetro.scyther.listeners.PlayerSessions;
import dev.eldetro.scyther.listeners.ScytherBreakHarvest;
import dev.eldetro.scyther.listeners.ScytherConfirmDrop;
import dev.eldetro.scyther.listeners.ScytherHoeSwitch;
import dev.eldetro.scyther.listeners.ScytherInteractHarvest;
import dev.eldetro.scyther.metrics.Metrics;
import dev.eldetro.scyther.papi.ScytherExpansion;
import dev.eldetro.scyther.tasks.PeriodicalPayoutsTask;
import dev.eldetro.scyther.update.ScytherJoinNotifier;
import dev.eldetro.scyther.update.ScytherUpdateChecker;
import dev.eldetro.scyther.utils.EconomyStartup;
import dev.eldetro.scyther.utils.XMaterial;
import dev.eldetro.scyther.utils.harvest.CropTracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The public static fields below are shared state that this class writes during startup and other
 * code can read without a plugin reference. The instance field is assigned in the constructor, so
 * getInstance works from the moment the server constructs the plugin.
 */
public class Scyther extends JavaPlugin {

    /**
     * Hook flags get their first value from a table comparison in the static initializer. The
     * delayed task in checkHooks switches a flag on when the matching plugin is found enabled. For
     * seven of the ten flags, that also needs a config switch. Code that reads a flag before that
     * task runs sees the initial value.
     */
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
     * Number of hooks the delayed task turned on. Each successful detection adds one, and the
     * summary at the end of that task prints the result. It starts from the outer table's first
     * entry, the same entry the hook flags are compared against in the static initializer.
     */
    private int hookCount = intConstants[0];
    public static int maxHarvesterLevel;
    /**
     * Milliseconds measured around the most recent hook flag assignment. Each detected hook
     * overwrites it, so the summary line prints the value left by the last hook timed, not a sum
     * over all hooks.
     */
    private int elapsedMillis;
    /**
     * Shared nanoTime scratch value used by registerMaps, economyRequirement, registerCommands and
     * the hook task. Each user stores a start reading, then replaces it with the difference and
     * converts that to milliseconds before the next timing starts. These all run on the server
     * thread in sequence.
     */
    private long nt;
    /**
     * Assigned by checkUpdates right after the notice task is scheduled. That task runs 60 ticks
     * later on the server thread, so it reads the assigned value.
     */
    public static String latestUpdate;
    public static NumberFormat nf;
    /**
     * Starts from a table comparison. The update notice task overwrites it from the main
     * configuration when the setting exists there, and sets it true when the setting is missing.
     */
    public static Boolean checkUpdate;
    /**
     * True when checkUpdates found a newer version. False when it found none or when the check
     * threw an exception.
     */
    public static Boolean update;
    /**
     * Built once in the static initializer: a string table entry, then resourceID, then a second
     * table entry. downloadLink1 is a single table entry; the update notice prints both.
     */
    public static String downloadLink;
    public static String downloadLink1;
    /**
     * Taken from the integer table. It is passed to ScytherUpdateChecker and embedded in
     * downloadLink.
     */
    public static int resourceID;
    public static List<String> message_harvestSummary;
    /**
     * Set to null in the static initializer and not assigned anywhere in this class. onDisable
     * calls depositPlayer on it for each online player with a positive pending payout.
     */
    public static Economy econ;
    /**
     * The fields from here to the holo offsets are mostly copied by cache() from the main
     * configuration. Other classes can then use plain static fields instead of config lookups.
     * maxHarvesterLevel and expRequiredPerLevel come from fetchHarvestLevelValues instead.
     */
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
    /**
     * Maps level numbers 1 to maxHarvesterLevel to the settings built by fetchHarvestLevelValues.
     * That method replaces the map with a new one on each call.
     */
    public static HashMap<Integer, ScytherLevels> expRequiredPerLevel;
    public static String dirtdiggerName;
    public static Boolean dirtDiggerEnabled;
    public static String autosellName;
    public static Boolean autosellEnabled;
    public static Boolean herbalismAutosell;
    /**
     * The four *_available crop flags are reset and then raised by versionCheck, according to
     * which version marker Bukkit.getVersion() contains.
     */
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

    /**
     * Three double offsets, each read by cache() from its own path in the main configuration.
     */
    public static Double holoX;
    public static Double holoY;
    public static Double holoZ;
    /**
     * Set in the constructor and returned by getInstance. registerEvents also passes it to each
     * listener and uses it as the owning plugin.
     */
    private static Scyther instance;

    /**
     * Created during construction with a reference to this plugin. economyRequirement calls
     * setupEconomy on it as the first startup step.
     */
    private EconomyStartup econcheck = new EconomyStartup(this);
    /**
     * Result of the economy setup. economyRequirement overwrites this initial table-derived value
     * before reading it, so the initializer only matters if that method is skipped.
     */
    public boolean econChecker = intConstants[0] != 0;

    /**
     * Read from the plugin description while the object is being constructed. It is printed in the
     * enable banner and in the update notice.
     */
    public String version = getDescription().getVersion();
    /**
     * Player UUID to stored name. loadUUIDSavedNames fills it from the data file and onDisable
     * writes it back under the matching paths.
     */
    public HashMap<UUID, String> uuidNames;
    /**
     * The three files loaded by startConfigHandler. Later startup steps that read settings, data
     * or levels depend on them, so onEnable calls startConfigHandler before those steps.
     */
    public CommentedConfiguration configFile;
    public CommentedConfiguration dataFile;
    public CommentedConfiguration levelsFile;

    /**
     * Per-player crop totals keyed by the key strings found in the data file. cropTrackerMapping
     * also parses those keys as UUIDs. It is created in cropTrackerMapping and serialized back in
     * onDisable.
     */
    public HashMap<String, CropTracker> cropTrackerMap;
    /**
     * UUID to an integer read per player from the data file in cropTrackerMapping. It is created
     * by registerMaps, which must run before cropTrackerMapping puts into it.
     */
    public HashMap<UUID, Integer> cropTrackerTop;
    /**
     * UUID to accumulated money not yet paid. onDisable deposits positive amounts for online
     * players and resets those entries to 0.0.
     */
    public HashMap<UUID, Double> periodicalPayouts;

    // Lookup tables filled by initStrings and initIntConstants
    private static String[] strings;
    /**
     * Must be filled before the string table, because initStrings takes both its array size and
     * its slot positions from this array.
     */
    private static int[] intConstants;

    /**
     * Read by cache() from the main configuration, like the name fields above it.
     */
    public static String materialName;

    static {
        // The integer table is built first because initStrings and the assignments after it index
        // into it.
        initIntConstants();
        initStrings();
        checkUpdate = intConstants[0] != 0;
        resourceID = intConstants[1];
        // The download link is the table string at entry 0, the numeric resource id, and the
        // string at entry 2, joined in that order.
        downloadLink = strings[intConstants[0]] + resourceID + strings[intConstants[2]];
        downloadLink1 = strings[intConstants[3]];
        nf = NumberFormat.getInstance();
        // The hook flags and intervalPayouts start from the same comparison of table entry 0 with
        // zero. checkHooks and onEnable change them later.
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
        econ = null;
    }

    // Two seconds after scheduling, looks for each supported plugin and enables its hook.
    private void checkHooks() {
        // scheduleSyncDelayedTask runs this Runnable on the server thread after 40 ticks. It can
        // therefore call Bukkit directly, and configFile, loaded earlier in onEnable by
        // startConfigHandler, is already set when run reads it.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            // This anonymous class keeps its own static integer and string tables. Inside run and
            // the helpers, intConstants means this class's 60-entry table, not the outer 279-entry
            // one. Indexes here must be read against the table built below.
            private static int[] intConstants;

            // Predicate wrapper used by decodeXor's loop in place of a direct comparison.
            private static boolean isLessThan(int n, int n2) {
                return n < n2;
            }

            // Predicate wrapper used by run for the enabled checks, the config switches and the
            // final hookCount test.
            private static boolean isNonZero(int n) {
                return n != 0;
            }

            // Entries 1, 2 and 3 are the lengths of one-, two- and three-space strings, so 1, 2
            // and 3. The other entries come from constant arithmetic and serve as slot positions
            // for the decoded strings.
            private static void initIntConstants() {
                intConstants = new int[60];
                intConstants[0] = (0x47 ^ 0x5c ^ (0x8f ^ 0xb4)) & (0x5d ^ 0x62 ^ (0x1b ^ 4) ^ -" ".length());
                intConstants[1] = " ".length();
                intConstants[2] = "  ".length();
                intConstants[3] = "   ".length();
                intConstants[4] = 119 + 9 - 114 + 127 ^ 50 + 38 - 13 + 62;
                intConstants[5] = 0x7c ^ 0x79;
                intConstants[6] = 0xbf ^ 0xb9;
                intConstants[7] = 0xc7 ^ 0xc0;
                intConstants[8] = 0x15 ^ 0x42 ^ (0xf0 ^ 0xaf);
                intConstants[9] = 0x41 ^ 0x13 ^ (0x9e ^ 0xc5);
                intConstants[10] = 0x2d ^ 0x6e ^ (0x30 ^ 0x79);
                intConstants[11] = 0xb6 ^ 0xbd;
                intConstants[12] = 0x16 ^ 0x1a;
                intConstants[13] = 0x57 ^ 0x5a;
                intConstants[14] = 0xda ^ 0xac ^ (0x39 ^ 0x41);
                intConstants[15] = 173 + 43 - 109 + 98 ^ 125 + 25 - 127 + 171;
                intConstants[16] = 0xc7 ^ 0x8a ^ (0x4f ^ 0x12);
                intConstants[17] = 0x43 ^ 0x31 ^ (0xcd ^ 0xae);
                intConstants[18] = 0x61 ^ 0x73;
                intConstants[19] = 1 + 7 - -109 + 98 ^ 154 + 135 - 221 + 128;
                intConstants[20] = 74 + 78 - 98 + 114 ^ 34 + 59 - -79 + 16;
                intConstants[21] = 0xa1 ^ 0xb4;
                intConstants[22] = 57 + 128 - 160 + 130 ^ 17 + 132 - 63 + 55;
                intConstants[23] = 0x6e ^ 0x79;
                intConstants[24] = 0x23 ^ 0x3b;
                intConstants[25] = 0x94 ^ 0x8d;
                intConstants[26] = 0x7a ^ 0x2d ^ (0x8a ^ 0xc7);
                intConstants[27] = 19 + 84 - 15 + 45 ^ 77 + 36 - 103 + 148;
                intConstants[28] = 3 ^ 0x1f;
                intConstants[29] = 126 + 58 - 56 + 14 ^ 6 + 84 - 74 + 131;
                intConstants[30] = 0x9b ^ 0xa5 ^ (0x65 ^ 0x45);
                intConstants[31] = 0x94 ^ 0x8b;
                intConstants[32] = 0x43 ^ 0x1f ^ (0xe3 ^ 0x9f);
                intConstants[33] = 0xb2 ^ 0x93;
                intConstants[34] = 0x1d ^ 0x3f;
                intConstants[35] = 0xb7 ^ 0x94;
                intConstants[36] = 74 + 99 - 93 + 94 ^ 3 + 109 - 65 + 91;
                intConstants[37] = 0x20 ^ 0x35 ^ (0x7d ^ 0x4d);
                intConstants[38] = 0xdd ^ 0x91 ^ (0xc0 ^ 0xaa);
                intConstants[39] = 0x9a ^ 0xbd;
                intConstants[40] = 0xca ^ 0xc7 ^ (0xba ^ 0x9f);
                intConstants[41] = 0x3f ^ 0x2e ^ (0x74 ^ 0x4c);
                intConstants[42] = 0x7b ^ 0x51;
                intConstants[43] = 0x5d ^ 0x53 ^ (0x9c ^ 0xb9);
                intConstants[44] = 0xb3 ^ 0x9f;
                intConstants[45] = 115 + 85 - 20 + 1 ^ 82 + 72 - 108 + 106;
                intConstants[46] = 0x2c ^ 2;
                intConstants[47] = 0x58 ^ 0x77;
                intConstants[48] = 0xf2 ^ 0xc2;
                intConstants[49] = 0x4c ^ 0x7d;
                intConstants[50] = 0xbe ^ 0x8c;
                intConstants[51] = 0x1b ^ 0x28;
                intConstants[52] = 145 + 97 - 137 + 43 ^ 99 + 75 - 28 + 14;
                intConstants[53] = 5 ^ 0x30;
                intConstants[54] = 61 + 11 - 39 + 128 ^ 73 + 74 - 140 + 144;
                intConstants[55] = 0x89 ^ 0xbe;
                intConstants[56] = 0x85 ^ 0xbd;
                intConstants[57] = 0 ^ 0x19 ^ (0x16 ^ 0x36);
                intConstants[58] = 102 + 44 - 135 + 155 ^ 14 + 15 - -37 + 90;
                intConstants[59] = 0x1a ^ 0x21;
            }

            // Null test used by run for each getPlugin lookup.
            private static boolean isNotNull(Object object) {
                return object != null;
            }

            static {
                // The integer table must exist before initDecodedStrings, which uses it for the
                // array size and for every slot position.
                initIntConstants();
                initDecodedStrings();
            }

            private static void initDecodedStrings() {
                // run reads the slots through the same entries in blocks. The hookMCMMO block, for
                // example, uses entries 13 to 18 for two plugin names, the config switch, the two
                // halves of the timing message and the disabled notice. The two cipher decoders
                // store null in a slot they cannot decrypt; decodeXor does not catch exceptions.
                decodedStrings = new String[intConstants[59]];
                decodedStrings[intConstants[0]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[1]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[2]] = decodeXor("", "");
                decodedStrings[intConstants[3]] = decodeXor("", "");
                decodedStrings[intConstants[4]] = decodeXor("", "");
                decodedStrings[intConstants[5]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[6]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[7]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[8]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[9]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[10]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[11]] = decodeXor("", "");
                decodedStrings[intConstants[12]] = decodeXor("", "");
                decodedStrings[intConstants[13]] = decodeXor("", "");
                decodedStrings[intConstants[14]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[15]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[16]] = decodeXor("", "");
                decodedStrings[intConstants[17]] = decodeXor("", "");
                decodedStrings[intConstants[18]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[19]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[20]] = decodeXor("", "");
                decodedStrings[intConstants[21]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[22]] = decodeXor("", "");
                decodedStrings[intConstants[23]] = decodeXor("", "");
                decodedStrings[intConstants[24]] = decodeXor("", "");
                decodedStrings[intConstants[25]] = decodeXor("", "");
                decodedStrings[intConstants[26]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[27]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[28]] = decodeXor("", "");
                decodedStrings[intConstants[29]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[30]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[31]] = decodeXor("", "");
                decodedStrings[intConstants[32]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[33]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[34]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[35]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[36]] = decodeXor("", "");
                decodedStrings[intConstants[37]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[38]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[39]] = decodeXor("", "");
                decodedStrings[intConstants[40]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[41]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[42]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[43]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[44]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[45]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[46]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[47]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[48]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[49]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[50]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[51]] = decodeXor("", "");
                decodedStrings[intConstants[52]] = decodeXor("", "");
                decodedStrings[intConstants[53]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[54]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[55]] = decodeXor("", "");
                decodedStrings[intConstants[56]] = decodeXor("", "");
                decodedStrings[intConstants[57]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[58]] = decryptWithDigestKey("", "");
            }

            @Override
            public void run() {
                // Header line printed to the console before the ten hook checks start.
                Bukkit.getConsoleSender()
                        .sendMessage(decodedStrings[intConstants[0]]);
                // Each hook block has the same shape. A lookup by one table name must be non-null
                // and a lookup by a second table name must report enabled. The flag is then set
                // and timed, a message with the milliseconds is printed, and hookCount grows by
                // one. The first three blocks need only the plugin; the last seven also need a
                // config switch.
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[1]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[2]]).isEnabled() ? 1 : 0)) {
                    // nt brackets only the flag assignment, so elapsedMillis is the truncated span
                    // of that single store. toMillis drops the sub-millisecond part: a span of
                    // 40,000 ns becomes 0.
                    Scyther.this.nt = System.nanoTime();
                    // Entry 1 of the inner table is the length of a one-space string, so this
                    // evaluates 1 != 0 and sets the flag to true.
                    hookASkyBlock = (intConstants[1] != 0);
                    Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                    Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[3]])
                            .append(Scyther.this.elapsedMillis)
                            .append(decodedStrings[intConstants[4]])
                            .toString());

                    // Read-modify-write of the outer instance's counter, adding the inner entry 1,
                    // which is one. After three detected hooks it stands at its starting value
                    // plus 3.
                    int hookCount = Scyther.this.hookCount;
                    Scyther.this.hookCount = hookCount + intConstants[1];
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[5]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[6]]).isEnabled() ? 1 : 0)) {
                    Scyther.this.nt = System.nanoTime();
                    hookAdvancedTowny = (intConstants[1] != 0);
                    Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                    Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[7]])
                            .append(Scyther.this.elapsedMillis)
                            .append(decodedStrings[intConstants[8]])
                            .toString());

                    int hookCount2 = Scyther.this.hookCount;
                    Scyther.this.hookCount = hookCount2 + intConstants[1];
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[9]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[10]]).isEnabled() ? 1 : 0)) {
                    Scyther.this.nt = System.nanoTime();
                    hookSuperiorSkyblock2 = (intConstants[1] != 0);
                    Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                    Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[11]])
                            .append(Scyther.this.elapsedMillis)
                            .append(decodedStrings[intConstants[12]])
                            .toString());

                    int hookCount3 = Scyther.this.hookCount;
                    Scyther.this.hookCount = hookCount3 + intConstants[1];
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[13]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[14]]).isEnabled() ? 1 : 0)) {
                    // From here on a hook also needs its switch in the main configuration to be
                    // true. When the switch is false, the flag is set from inner entry 0 and a
                    // separate console notice replaces the timing message; hookCount is not
                    // increased.
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[15]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookMCMMO = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[16]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[17]])
                                .toString());

                        int hookCount4 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount4 + intConstants[1];
                        "".length();
                        // Both sides are the length of the same two-space string, so the
                        // comparison is false, the return is not taken and checking goes on to the
                        // next hook.
                        if ("  ".length() > "  ".length()) {
                            return;
                        }
                    } else {
                        hookMCMMO = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[18]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[19]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[20]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[21]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookShopGUIPlus = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[22]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[23]])
                                .toString());

                        int hookCount5 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount5 + intConstants[1];
                        "".length();
                        if ((0x95 ^ 0x91) == 0) {
                            return;
                        }
                    } else {
                        hookShopGUIPlus = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[24]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[25]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[26]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[27]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookHolographicDisplays = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[28]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[29]])
                                .toString());

                        int hookCount6 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount6 + intConstants[1];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        hookHolographicDisplays = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[30]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[31]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[32]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[33]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookJobsReborn = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[34]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[35]])
                                .toString());

                        int hookCount7 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount7 + intConstants[1];
                        "".length();
                        if (("  ".length() & ~"  ".length()) > " ".length()) {
                            return;
                        }
                    } else {
                        hookJobsReborn = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[36]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[37]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[38]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[39]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookAureliumSkills = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[40]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[41]])
                                .toString());

                        int hookCount8 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount8 + intConstants[1];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        hookAureliumSkills = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[42]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[43]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[44]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[45]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookSuperBoosters = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[46]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[47]])
                                .toString());

                        int hookCount9 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount9 + intConstants[1];
                        "".length();
                        if (((0x47 ^ 0x40) & ~(0x93 ^ 0x94)) != 0) {
                            return;
                        }
                    } else {
                        hookSuperBoosters = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[48]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[49]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[50]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[51]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookEliteMasks = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[52]])
                                .append(Scyther.this.elapsedMillis)
                                .append(decodedStrings[intConstants[53]])
                                .toString());

                        int hookCount10 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount10 + intConstants[1];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        hookEliteMasks = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[54]]);
                    }
                }
                // Summary line: number of hooks found, or a notice that none were found
                if (isNonZero(Scyther.this.hookCount)) {
                    // Prints the count of hooks found and the elapsedMillis left by the last hook
                    // that was timed. With three hooks found, the line reads: table text, 3, table
                    // text, that single millisecond value, table text.
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[55]])
                            .append(Integer.toString(Scyther.this.hookCount))
                            .append(decodedStrings[intConstants[56]])
                            .append(Scyther.this.elapsedMillis)
                            .append(decodedStrings[intConstants[57]])
                            .toString());
                    "".length();
                    if ("   ".length() < 0) {
                        return;
                    }
                } else {
                    // Reached when hookCount is zero, meaning no block above added to it.
                    Bukkit.getConsoleSender()
                            .sendMessage(decodedStrings[intConstants[58]]);
                }
            }

            // Key is the digest of the second argument cut down to 8 bytes for DES
            private static String decryptDesTruncatedKey(String string, String string2) {
                try {
                    // The digest is computed over the UTF-8 bytes of the second argument and
                    // truncated with Arrays.copyOf to the length held in inner entry 8.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
                    Cipher instance = Cipher.getInstance("DES");
                    // The mode argument is inner entry 2, the length of a two-space string, which
                    // equals Cipher.DECRYPT_MODE. The first argument is Base64-decoded, decrypted
                    // and read back as UTF-8 text.
                    instance.init(intConstants[2], secretKeySpec);
                    return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception ex) {
                    // Any failure, such as bad Base64, an unknown algorithm name or a padding
                    // error, is printed, and null is returned for the caller to store in its slot.
                    ex.printStackTrace();
                    return null;
                }
            }

            // Key is the full digest of the second argument
            private static String decryptWithDigestKey(String string, String string2) {
                try {
                    SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher instance = Cipher.getInstance("");
                    // Same decrypt mode as the DES variant. Only the key derivation and the
                    // algorithm names differ.
                    instance.init(intConstants[2], secretKeySpec);
                    return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

            // Base64-decodes the first argument and XORs it with the repeated key
            private static String decodeXor(final String s, final String s2) {
                // The Base64 bytes are first turned into a UTF-8 string, so the XOR works on
                // decoded chars, not on the raw bytes.
                final String string = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                final StringBuilder sb = new StringBuilder();

                // length is a running key position kept apart from i, although both advance
                // together. The key char is chosen by length modulo the key length: with a 5-char
                // key, the char at index 6 is XORed with key char 6 % 5 = 1.
                int length = intConstants[0];
                final char[] charArray = s2.toCharArray();
                final char[] charArray2 = string.toCharArray();
                int length2 = charArray2.length;
                int i = intConstants[0];
                while (isLessThan(i, length2)) {
                    final char c = charArray2[i];
                    sb.append((char)(c ^ charArray[length % charArray.length]));
                    "".length();
                    ++length;
                    ++i;
                    "".length();
                    if ("  ".length() <= ((0x12 ^ 0x53) & ~(0x5d ^ 0x1c))) {
                        return null;
                    }
                }
                // The result has exactly one output char per decoded input char.
                return String.valueOf(sb);
            }

            // Filled by the static block above. Java allows a static field declared later to be
            // used inside methods and static blocks of the class.
            private static String[] decodedStrings;
        }, 40L);
        "".length();
    }

    /**
     * Milliseconds measured by registerMaps for creating its maps. Kept separate from timeTaken,
     * which the economy and command steps use.
     */
    private int endTime;

    /**
     * Three-way comparison returning -1, 0 or 1. A NaN first argument makes both tests false and
     * yields 1, so onDisable's isNotPositive test treats NaN as positive.
     */
    private static int compareDoubles(double d, double d1) {
        return d < d1 ? -1 : d == d1 ? 0 : 1;
    }

    /**
     * Small predicates used in place of direct comparisons. isNotPositive applied to a
     * compareDoubles result is true when the first value is less than or equal to the second.
     */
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
     * Creates the three maps that cropTrackerMapping and loadUUIDSavedNames fill, so onEnable
     * calls it before both. cropTrackerMap is created separately inside cropTrackerMapping. The
     * creation is timed and reported on the console.
     */
    private void registerMaps() {
        nt = System.nanoTime();
        cropTrackerTop = new HashMap<>();
        uuidNames = new HashMap<>();
        periodicalPayouts = new HashMap<>();
        nt = System.nanoTime() - nt;
        // Nanoseconds are converted to milliseconds and narrowed to int. Creating three empty maps
        // normally shows as 0.
        endTime = (int) TimeUnit.NANOSECONDS.toMillis(nt);
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[132]] + endTime + strings[intConstants[133]]);
    }

    /**
     * Reads each key directly under a data-file section as a UUID and stores the string at the
     * path formed by a table prefix plus that key. Nothing is loaded when the section is missing.
     * A key not in UUID form makes UUID.fromString throw IllegalArgumentException, which is not
     * caught here or in onEnable.
     */
    private void loadUUIDSavedNames() {
        if (dataFile.isConfigurationSection(strings[intConstants[56]])) {
            // The existence check and the key listing use two different table entries for the
            // section path. The deep-listing flag for getKeys also comes from the table.
            Iterator<String> iterator = dataFile.getConfigurationSection(strings[intConstants[57]]).getKeys(intConstants[0] != 0).iterator();
            // !isZero(x ? 1 : 0) is true exactly when x is true, so this is an ordinary hasNext
            // loop.
            while (!isZero(iterator.hasNext() ? 1 : 0)) {
                String key = iterator.next();
                uuidNames.put(UUID.fromString(key), dataFile.getString(strings[intConstants[58]] + key));
            }
        }
    }

    /**
     * Startup order matters. Economy setup comes first, and startConfigHandler loads the files
     * that cache, cropTrackerMapping, loadUUIDSavedNames and fetchHarvestLevelValues read.
     * registerMaps must precede cropTrackerMapping and loadUUIDSavedNames because they put into
     * its maps. checkHooks only schedules detection, so the hook flags still hold their initial
     * values while the remaining steps run.
     */
    @Override
    public void onEnable() {
        // Display the "Enabled" banner
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[4]]);
        // The middle banner line puts the version from the plugin description between two table
        // strings.
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[5]] + version + strings[intConstants[6]]);
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[7]]);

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
        if (configFile.getBoolean(strings[intConstants[9]])) {
            // The payout task starts only when the config switch read just above is true.
            // intervalPayouts then becomes true, because table entry 2 is the length of a
            // one-space string and 1 != 0.
            PeriodicalPayoutsTask.startPayoutTask(this);
            intervalPayouts = intConstants[2] != 0;
        }
    }

    /**
     * Copies settings from the main configuration into static setters of the twelve crop classes
     * and into this class's static fields, choosing block materials by server version. The hoe XP
     * values are set per crop first and then cleared when levels are disabled, so that reset must
     * stay after the per-crop setters. The method ends by validating two mode strings and disables
     * the plugin on an unaccepted value.
     */
    public void cache() {
        ScytherCarrot.setMaxDrop(configFile.getInt(strings[intConstants[145]]));
        ScytherCarrot.setMinDrop(configFile.getInt(strings[intConstants[146]]));
        ScytherCarrot.setWorth(configFile.getDouble(strings[intConstants[147]]));
        ScytherCarrot.setEnabled(configFile.getBoolean(strings[intConstants[148]]));
        ScytherCarrot.setHerbalismXP(configFile.getInt(strings[intConstants[149]]));
        ScytherCarrot.setAureliumEXP(configFile.getDouble(strings[intConstants[150]]));
        ScytherCarrot.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[151]]));
        ScytherCarrot.setHoeXPAutosell(configFile.getDouble(strings[intConstants[152]]));
        ScytherCarrot.setReplantAfter(configFile.getInt(strings[intConstants[153]]));
        // Carrot, potato, sweet berry and bamboo take their block material straight from
        // XMaterial. Wheat, nether wart, beetroot and sugar cane branch on XMaterial.isNewVersion.
        ScytherCarrot.setMaterial(XMaterial.CARROTS.parseMaterial());

        ScytherPotato.setMaxDrop(configFile.getInt(strings[intConstants[154]]));
        ScytherPotato.setMinDrop(configFile.getInt(strings[intConstants[155]]));
        ScytherPotato.setWorth(configFile.getDouble(strings[intConstants[156]]));
        ScytherPotato.setEnabled(configFile.getBoolean(strings[intConstants[157]]));
        ScytherPotato.setHerbalismXP(configFile.getInt(strings[intConstants[158]]));
        ScytherPotato.setAureliumEXP(configFile.getDouble(strings[intConstants[159]]));
        ScytherPotato.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[160]]));
        ScytherPotato.setHoeXPAutosell(configFile.getDouble(strings[intConstants[161]]));
        ScytherPotato.setReplantAfter(configFile.getInt(strings[intConstants[162]]));
        ScytherPotato.setMaterial(XMaterial.POTATOES.parseMaterial());

        ScytherWheat.setMaxDrop(configFile.getInt(strings[intConstants[163]]));
        ScytherWheat.setMinDrop(configFile.getInt(strings[intConstants[164]]));
        ScytherWheat.setWorth(configFile.getDouble(strings[intConstants[165]]));
        ScytherWheat.setEnabled(configFile.getBoolean(strings[intConstants[166]]));
        ScytherWheat.setHerbalismXP(configFile.getInt(strings[intConstants[167]]));
        ScytherWheat.setAureliumEXP(configFile.getDouble(strings[intConstants[168]]));
        ScytherWheat.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[169]]));
        ScytherWheat.setReplantAfter(configFile.getInt(strings[intConstants[170]]));
        ScytherWheat.setHoeXPAutosell(configFile.getDouble(strings[intConstants[171]]));
        // When XMaterial.isNewVersion is false, the material is looked up with
        // Material.matchMaterial using a legacy name from the string table. matchMaterial returns
        // null for a name it does not recognize.
        if (XMaterial.isNewVersion()) {
            ScytherWheat.setMaterial(Material.WHEAT);
        } else {
            ScytherWheat.setMaterial(Material.matchMaterial(strings[intConstants[172]]));
        }

        ScytherNetherwart.setMaxDrop(configFile.getInt(strings[intConstants[173]]));
        ScytherNetherwart.setMinDrop(configFile.getInt(strings[intConstants[174]]));
        ScytherNetherwart.setWorth(configFile.getDouble(strings[intConstants[175]]));
        ScytherNetherwart.setEnabled(configFile.getBoolean(strings[intConstants[176]]));
        ScytherNetherwart.setHerbalismXP(configFile.getInt(strings[intConstants[177]]));
        ScytherNetherwart.setAureliumEXP(configFile.getDouble(strings[intConstants[178]]));
        ScytherNetherwart.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[179]]));
        ScytherNetherwart.setReplantAfter(configFile.getInt(strings[intConstants[180]]));
        ScytherNetherwart.setHoeXPAutosell(configFile.getDouble(strings[intConstants[181]]));
        if (XMaterial.isNewVersion()) {
            ScytherNetherwart.setMaterial(XMaterial.NETHER_WART.parseMaterial());
        } else {
            ScytherNetherwart.setMaterial(Material.matchMaterial(strings[intConstants[182]]));
        }

        // Cocoa, honeycomb, melon and pumpkin get no material in this method. Only carrot, potato,
        // wheat, nether wart and beetroot receive setReplantAfter.
        ScytherCocoa.setMaxDrop(configFile.getInt(strings[intConstants[183]]));
        ScytherCocoa.setMinDrop(configFile.getInt(strings[intConstants[184]]));
        ScytherCocoa.setWorth(configFile.getDouble(strings[intConstants[185]]));
        ScytherCocoa.setEnabled(configFile.getBoolean(strings[intConstants[186]]));
        ScytherCocoa.setHerbalismXP(configFile.getInt(strings[intConstants[187]]));
        ScytherCocoa.setAureliumEXP(configFile.getDouble(strings[intConstants[188]]));
        ScytherCocoa.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[189]]));
        ScytherCocoa.setHoeXPAutosell(configFile.getDouble(strings[intConstants[190]]));

        ScytherHoneycomb.setMaxDrop(configFile.getInt(strings[intConstants[191]]));
        ScytherHoneycomb.setMinDrop(configFile.getInt(strings[intConstants[192]]));
        ScytherHoneycomb.setWorth(configFile.getDouble(strings[intConstants[193]]));
        ScytherHoneycomb.setEnabled(configFile.getBoolean(strings[intConstants[194]]));
        ScytherHoneycomb.setHerbalismXP(configFile.getInt(strings[intConstants[195]]));
        ScytherHoneycomb.setAureliumEXP(configFile.getDouble(strings[intConstants[196]]));
        ScytherHoneycomb.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[197]]));
        ScytherHoneycomb.setHoeXPAutosell(configFile.getDouble(strings[intConstants[198]]));

        ScytherBeetroot.setMaxDrop(configFile.getInt(strings[intConstants[199]]));
        ScytherBeetroot.setMinDrop(configFile.getInt(strings[intConstants[200]]));
        ScytherBeetroot.setWorth(configFile.getDouble(strings[intConstants[201]]));
        ScytherBeetroot.setReplantAfter(configFile.getInt(strings[intConstants[202]]));
        ScytherBeetroot.setEnabled(configFile.getBoolean(strings[intConstants[203]]));
        ScytherBeetroot.setHerbalismXP(configFile.getInt(strings[intConstants[204]]));
        ScytherBeetroot.setAureliumEXP(configFile.getDouble(strings[intConstants[205]]));
        ScytherBeetroot.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[206]]));
        ScytherBeetroot.setHoeXPAutosell(configFile.getDouble(strings[intConstants[207]]));
        if (XMaterial.isNewVersion()) {
            ScytherBeetroot.setMaterial(Material.BEETROOTS);
        } else {
            ScytherBeetroot.setMaterial(Material.matchMaterial(strings[intConstants[208]]));
        }

        ScytherMelon.setMaxDrop(configFile.getInt(strings[intConstants[209]]));
        ScytherMelon.setMinDrop(configFile.getInt(strings[intConstants[210]]));
        ScytherMelon.setWorth(configFile.getDouble(strings[intConstants[211]]));
        ScytherMelon.setEnabled(configFile.getBoolean(strings[intConstants[212]]));
        ScytherMelon.setHerbalismXP(configFile.getInt(strings[intConstants[213]]));
        ScytherMelon.setAureliumEXP(configFile.getDouble(strings[intConstants[214]]));
        ScytherMelon.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[215]]));
        ScytherMelon.setHoeXPAutosell(configFile.getDouble(strings[intConstants[216]]));

        ScytherSweetberry.setMaxDrop(configFile.getInt(strings[intConstants[217]]));
        ScytherSweetberry.setMinDrop(configFile.getInt(strings[intConstants[218]]));
        ScytherSweetberry.setWorth(configFile.getDouble(strings[intConstants[219]]));
        ScytherSweetberry.setEnabled(configFile.getBoolean(strings[intConstants[220]]));
        ScytherSweetberry.setHerbalismXP(configFile.getInt(strings[intConstants[221]]));
        ScytherSweetberry.setAureliumEXP(configFile.getDouble(strings[intConstants[222]]));
        ScytherSweetberry.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[223]]));
        ScytherSweetberry.setHoeXPAutosell(configFile.getDouble(strings[intConstants[224]]));
        ScytherSweetberry.setMaterial(XMaterial.SWEET_BERRY_BUSH.parseMaterial());

        // Sugar cane, bamboo and pumpkin get no min or max drop here, only worth, the enabled flag
        // and the XP values.
        ScytherSugarcane.setWorth(configFile.getDouble(strings[intConstants[225]]));
        ScytherSugarcane.setEnabled(configFile.getBoolean(strings[intConstants[226]]));
        ScytherSugarcane.setHerbalismXP(configFile.getInt(strings[intConstants[227]]));
        ScytherSugarcane.setAureliumEXP(configFile.getDouble(strings[intConstants[228]]));
        ScytherSugarcane.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[229]]));
        ScytherSugarcane.setHoeXPAutosell(configFile.getDouble(strings[intConstants[230]]));
        if (XMaterial.isNewVersion()) {
            ScytherSugarcane.setMaterial(Material.SUGAR_CANE);
        } else {
            ScytherSugarcane.setMaterial(Material.matchMaterial(strings[intConstants[231]]));
        }

        ScytherBamboo.setWorth(configFile.getDouble(strings[intConstants[232]]));
        ScytherBamboo.setEnabled(configFile.getBoolean(strings[intConstants[233]]));
        ScytherBamboo.setHerbalismXP(configFile.getInt(strings[intConstants[234]]));
        ScytherBamboo.setAureliumEXP(configFile.getDouble(strings[intConstants[235]]));
        ScytherBamboo.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[236]]));
        ScytherBamboo.setHoeXPAutosell(configFile.getDouble(strings[intConstants[237]]));
        ScytherBamboo.setMaterial(XMaterial.BAMBOO.parseMaterial());

        ScytherPumpkin.setWorth(configFile.getDouble(strings[intConstants[238]]));
        ScytherPumpkin.setEnabled(configFile.getBoolean(strings[intConstants[239]]));
        ScytherPumpkin.setHerbalismXP(configFile.getInt(strings[intConstants[240]]));
        ScytherPumpkin.setAureliumEXP(configFile.getDouble(strings[intConstants[241]]));
        ScytherPumpkin.setHoeXPAutocollect(configFile.getDouble(strings[intConstants[242]]));
        ScytherPumpkin.setHoeXPAutosell(configFile.getDouble(strings[intConstants[243]]));

        autosellName = configFile.getString(strings[intConstants[244]]);
        autocollectName = configFile.getString(strings[intConstants[245]]);
        dirtdiggerName = configFile.getString(strings[intConstants[246]]);
        materialName = configFile.getString(strings[intConstants[247]]);

        holoX = configFile.getDouble(strings[intConstants[248]]);
        holoY = configFile.getDouble(strings[intConstants[249]]);
        holoZ = configFile.getDouble(strings[intConstants[250]]);

        dropItemFullInv = configFile.getBoolean(strings[intConstants[251]]);
        modePermissionsEnabled = configFile.getBoolean(strings[intConstants[252]]);
        defaultMode = configFile.getString(strings[intConstants[253]]);
        dirtDiggerEnabled = configFile.getBoolean(strings[intConstants[254]]);

        autosellEnabled = configFile.getBoolean(strings[intConstants[255]]);
        autocollectEnabled = configFile.getBoolean(strings[intConstants[256]]);

        herbalismAutocollect = configFile.getBoolean(strings[intConstants[257]]);
        herbalismAutosell = configFile.getBoolean(strings[intConstants[258]]);
        aureliumAutocollect = configFile.getBoolean(strings[intConstants[259]]);
        aureliumAutosell = configFile.getBoolean(strings[intConstants[260]]);

        confirmDropEnabled = configFile.getBoolean(strings[intConstants[261]]);
        disableOffhand = configFile.getBoolean(strings[intConstants[262]]);
        confirmDropInterval = configFile.getInt(strings[intConstants[263]]);

        maximumFractionDigits = configFile.getInt(strings[intConstants[264]]);
        payoutInterval = configFile.getInt(strings[intConstants[265]]);

        // The levels switch comes from the levels file, not from the main configuration.
        // getBoolean yields false for a missing path, so the Boolean here is not null.
        levelsEnabled = levelsFile.getBoolean(strings[intConstants[266]]);

        // When levels are off, both hoe XP values (autocollect and autosell) are forced to 0.0 on
        // each of the twelve crop classes, overriding the values just read from config.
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

        // taxDecider must equal, ignoring case, one of two accepted table values. Anything else
        // prints an error, disables the plugin and returns before moneyBoostDecider is read. A
        // value differing from an accepted one only in letter case passes.
        taxDecider = configFile.getString(strings[intConstants[267]]);
        if (isZero(taxDecider.equalsIgnoreCase(strings[intConstants[268]]) ? 1 : 0)
                && isZero(taxDecider.equalsIgnoreCase(strings[intConstants[269]]) ? 1 : 0) && isNotNull(taxDecider)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[270]]);
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        // Same check for moneyBoostDecider. It is reached only after taxDecider has passed.
        moneyBoostDecider = configFile.getString(strings[intConstants[271]]);
        if (isZero(moneyBoostDecider.equalsIgnoreCase(strings[intConstants[272]]) ? 1 : 0)
                && isZero(moneyBoostDecider.equalsIgnoreCase(strings[intConstants[273]]) ? 1 : 0)
                && isNotNull(moneyBoostDecider)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[274]]);
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
    }

    /**
     * Makes sure the three files exist in the data folder by copying bundled resources for missing
     * ones. It loads each file into a CommentedConfiguration, then syncs each with its bundled
     * copy. An IOException during syncing is printed and the already loaded configurations are
     * kept, so startup goes on.
     */
    public void startConfigHandler(){
        File configFileLocation = new File(getDataFolder(), strings[intConstants[10]]);
        File dataFileLocation = new File(getDataFolder(), strings[intConstants[11]]);
        File levelsFileLocation = new File(getDataFolder(), strings[intConstants[12]]);
        if (isZero(configFileLocation.exists() ? 1 : 0)) {
            // saveResource copies the bundled file, with the replace flag taken from the table. It
            // is called only when exists() is false, so a file already on disk is left as it is.
            saveResource(strings[intConstants[13]], intConstants[0] != 0);
        }
        if (isZero(dataFileLocation.exists() ? 1 : 0)) {
            saveResource(strings[intConstants[14]], intConstants[0] != 0);
        }
        if (isZero(levelsFileLocation.exists() ? 1 : 0)) {
            saveResource(strings[intConstants[15]], intConstants[0] != 0);
        }
        this.configFile = CommentedConfiguration.loadConfiguration(configFileLocation);
        this.dataFile = CommentedConfiguration.loadConfiguration(dataFileLocation);
        this.levelsFile = CommentedConfiguration.loadConfiguration(levelsFileLocation);
        try {
            // getResource returns null when the named resource is not packaged in the plugin jar.
            // That stream is handed to syncWithConfig as is.
            InputStream configResource = getResource(strings[intConstants[16]]);
            // The key array length is table entry 2, the length of a one-space string. It is a
            // one-element array holding a single table string, passed to syncWithConfig with the
            // file and the bundled stream.
            String[] configKeys = new String[intConstants[2]];
            configKeys[intConstants[0]] = strings[intConstants[17]];
            this.configFile.syncWithConfig(configFileLocation, configResource, configKeys);
            InputStream dataResource = getResource(strings[intConstants[18]]);
            String[] dataKeys = new String[intConstants[2]];
            dataKeys[intConstants[0]] = strings[intConstants[19]];
            this.dataFile.syncWithConfig(dataFileLocation, dataResource, dataKeys);
            InputStream levelsResource = getResource(strings[intConstants[20]]);
            String[] levelsKeys = new String[intConstants[2]];
            levelsKeys[intConstants[0]] = strings[intConstants[21]];
            this.levelsFile.syncWithConfig(levelsFileLocation, levelsResource, levelsKeys);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {
        // Returns without saving when the tracker map or data file was never set. This happens,
        // for example, when economyRequirement disabled the plugin before startConfigHandler and
        // cropTrackerMapping ran.
        if (!isNotNull(this.cropTrackerMap) || !isNotNull(this.dataFile)) {
            return;
        }
        Iterator iterator = this.cropTrackerMap.entrySet().iterator();
        Map.Entry<UUID, Double> payout;
        while(!isZero(iterator.hasNext() ? 1 : 0)) {
            Map.Entry<String, CropTracker> entry = (Map.Entry)iterator.next();
            // Each total is written at a path of table prefix, map key, table suffix. These pairs
            // must address the same paths cropTrackerMapping reads for the data to round-trip.
            // Canes, for instance, are written here with entries 28 and 29 and read there with
            // entries 83 and 84.
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[28]]).append(entry.getKey()).append(strings[intConstants[29]])), entry.getValue().getTotalCanes());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[30]]).append(entry.getKey()).append(strings[intConstants[31]])), entry.getValue().getTotalCarrots());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[32]]).append(entry.getKey()).append(strings[intConstants[33]])), entry.getValue().getTotalPotatoes());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[34]]).append(entry.getKey()).append(strings[intConstants[35]])), entry.getValue().getTotalWheat());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[36]]).append(entry.getKey()).append(strings[intConstants[37]])), entry.getValue().getTotalNetherwarts());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[38]]).append(entry.getKey()).append(strings[intConstants[39]])), entry.getValue().getTotalCocoabeans());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[40]]).append(entry.getKey()).append(strings[intConstants[41]])), entry.getValue().getTotalBeetroots());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[42]]).append(entry.getKey()).append(strings[intConstants[43]])), entry.getValue().getTotalBerries());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[44]]).append(entry.getKey()).append(strings[intConstants[45]])), entry.getValue().getTotalPumpkins());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[46]]).append(entry.getKey()).append(strings[intConstants[47]])), entry.getValue().getTotalMelons());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[48]]).append(entry.getKey()).append(strings[intConstants[49]])), entry.getValue().getTotalBamboo());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[50]]).append(entry.getKey()).append(strings[intConstants[51]])), entry.getValue().getTotalHoneycombs());
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[52]]).append(entry.getKey()).append(strings[intConstants[53]])), entry.getValue().getTotalAll());
        }
        // Writes each name under a table prefix plus the UUID string, the counterpart of the paths
        // loadUUIDSavedNames reads.
        iterator = this.uuidNames.entrySet().iterator();
        while(!isZero(iterator.hasNext() ? 1 : 0)) {
            Map.Entry<UUID, String> nameEntry = (Map.Entry)iterator.next();
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[54]]).append(nameEntry.getKey().toString())), nameEntry.getValue());
        }
        // Pays out balances before saving. Entries at or below zero are skipped. Online players
        // are credited through econ and their entry is reset to 0.0, while offline players'
        // entries stay unchanged. Replacing the value of a key already in a HashMap is not a
        // structural change, so the put does not disturb the running iterator.
        iterator = this.periodicalPayouts.entrySet().iterator();
        while(!isZero(iterator.hasNext() ? 1 : 0)) {
            payout = (Map.Entry)iterator.next();
            // Nothing pending for this player
            if (isNotPositive(compareDoubles(payout.getValue().doubleValue(), 0.0D))) {
                continue;
            }
            // Bukkit.getPlayer(UUID) returns null for a player who is not online, which sends that
            // entry past the deposit.
            Player player = Bukkit.getPlayer(payout.getKey());
            if (isNotNull(player)) {
                // Example: a pending 12.5 gives compareDoubles(12.5, 0.0) = 1, so isNotPositive is
                // false. 12.5 is deposited and the entry becomes 0.0.
                econ.depositPlayer(player, payout.getValue().doubleValue());
                this.periodicalPayouts.put(payout.getKey(), 0.0D);
            }
        }
        try {
            // Saved to a file in the data folder named by a table entry. An IOException is only
            // printed, so a failed save leaves the file as it was on disk.
            this.dataFile.save(new File(getDataFolder(), strings[intConstants[55]]));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the object recorded by the constructor. It is null until the server has constructed
     * the plugin.
     */
    public static Scyther getInstance() {
        return instance;
    }

    // Fills the string table by decoding each entry with one of the decoders.
    private static void initStrings() {
        // The array size comes from entry 278 and slot positions from entries 0 to 277 of
        // intConstants, so initIntConstants must run first. A slot whose cipher decoder fails
        // holds null, and a later lookup through that slot then hands null to the config or
        // console call.
        strings = new String[intConstants[278]];
        strings[intConstants[0]] = decryptDes("", "");
        strings[intConstants[2]] = decodeString("", "");
        strings[intConstants[3]] = decodeString("", "");
        strings[intConstants[4]] = decodeString("", "");
        strings[intConstants[5]] = decryptDes("", "");
        strings[intConstants[6]] = decodeString("",
                "");
        strings[intConstants[7]] = decryptDes("", "");
        strings[intConstants[9]] = decodeString("", "");
        strings[intConstants[10]] = decodeString("", "");
        strings[intConstants[11]] = decryptBlowfish("", "");
        strings[intConstants[12]] = decodeString("", "");
        strings[intConstants[13]] = decryptDes("", "");
        strings[intConstants[14]] = decryptBlowfish("", "");
        strings[intConstants[15]] = decryptBlowfish("", "");
        strings[intConstants[16]] = decryptBlowfish("", "");
        strings[intConstants[17]] = decodeString("", "");
        strings[intConstants[18]] = decryptBlowfish("", "");
        strings[intConstants[19]] = decryptBlowfish("", "");
        strings[intConstants[20]] = decryptDes("", "");
        strings[intConstants[21]] = decryptBlowfish("", "");
        strings[intConstants[22]] = decryptDes("", "");
        strings[intConstants[23]] = decryptBlowfish("", "");
        strings[intConstants[24]] = decodeString("", "");
        strings[intConstants[25]] = decryptDes("",
                "");
        strings[intConstants[26]] = decryptBlowfish("",
                "");
        strings[intConstants[27]] = decodeString("", "");
        strings[intConstants[28]] = decryptBlowfish("", "");
        strings[intConstants[29]] = decodeString("", "");
        strings[intConstants[30]] = decodeString("", "");
        strings[intConstants[31]] = decryptBlowfish("", "");
        strings[intConstants[32]] = decodeString("", "");
        strings[intConstants[33]] = decryptDes("", "");
        strings[intConstants[34]] = decodeString("", "");
        strings[intConstants[35]] = decryptDes("", "");
        strings[intConstants[36]] = decryptDes("", "");
        strings[intConstants[37]] = decryptDes("", "");
        strings[intConstants[38]] = decodeString("", "");
        strings[intConstants[39]] = decryptBlowfish("", "");
        strings[intConstants[40]] = decodeString("", "");
        strings[intConstants[41]] = decryptBlowfish("", "");
        strings[intConstants[42]] = decodeString("", "");
        strings[intConstants[43]] = decryptDes("", "");
        strings[intConstants[44]] = decryptDes("", "");
        strings[intConstants[45]] = decodeString("", "");
        strings[intConstants[46]] = decryptDes("", "");
        strings[intConstants[47]] = decryptDes("", "");
        strings[intConstants[48]] = decodeString("", "");
        strings[intConstants[49]] = decodeString("", "");
        strings[intConstants[50]] = decodeString("", "");
        strings[intConstants[51]] = decryptDes("", "");
        strings[intConstants[52]] = decodeString("", "");
        strings[intConstants[53]] = decryptBlowfish("", "");
        strings[intConstants[54]] = decryptBlowfish("", "");
        strings[intConstants[55]] = decodeString("", "");
        strings[intConstants[56]] = decryptDes("", "");
        strings[intConstants[57]] = decryptBlowfish("", "");
        strings[intConstants[58]] = decryptBlowfish("", "");
        strings[intConstants[59]] = decryptDes("", "");
        strings[intConstants[61]] = decryptBlowfish("", "");
        strings[intConstants[62]] = decodeString("", "");
        strings[intConstants[63]] = decodeString("", "");
        strings[intConstants[64]] = decodeString("", "");
        strings[intConstants[65]] = decryptDes("", "");
        strings[intConstants[66]] = decryptDes("", "");
        strings[intConstants[67]] = decryptBlowfish("", "");
        strings[intConstants[68]] = decryptBlowfish("", "");
        strings[intConstants[69]] = decryptDes("", "");
        strings[intConstants[70]] = decryptDes("", "");
        strings[intConstants[71]] = decryptBlowfish("", "");
        strings[intConstants[72]] = decryptBlowfish("", "");
        strings[intConstants[73]] = decodeString("", "");
        strings[intConstants[74]] = decryptDes("", "");
        strings[intConstants[75]] = decodeString("", "");
        strings[intConstants[76]] = decryptDes("", "");
        strings[intConstants[77]] = decryptBlowfish("", "");
        strings[intConstants[78]] = decryptDes("", "");
        strings[intConstants[79]] = decodeString("", "");
        strings[intConstants[80]] = decryptBlowfish("", "");
        strings[intConstants[81]] = decodeString("", "");
        strings[intConstants[82]] = decryptDes("", "");
        strings[intConstants[83]] = decryptDes("", "");
        strings[intConstants[84]] = decodeString("", "");
        strings[intConstants[85]] = decodeString("", "");
        strings[intConstants[86]] = decryptBlowfish("", "");
        strings[intConstants[87]] = decryptBlowfish("", "");
        strings[intConstants[88]] = decryptBlowfish("", "");
        strings[intConstants[89]] = decodeString("", "");
        strings[intConstants[90]] = decryptBlowfish("", "");
        strings[intConstants[91]] = decodeString("", "");
        strings[intConstants[92]] = decryptDes("", "");
        strings[intConstants[93]] = decryptBlowfish("", "");
        strings[intConstants[94]] = decodeString("", "");
        strings[intConstants[95]] = decodeString("", "");
        strings[intConstants[96]] = decodeString("", "");
        strings[intConstants[97]] = decryptBlowfish("", "");
        strings[intConstants[98]] = decodeString("", "");
        strings[intConstants[99]] = decryptBlowfish("", "");
        strings[intConstants[100]] = decryptBlowfish("", "");
        strings[intConstants[101]] = decryptDes("", "");
        strings[intConstants[102]] = decryptDes("", "");
        strings[intConstants[103]] = decryptDes("", "");
        strings[intConstants[104]] = decryptDes("", "");
        strings[intConstants[105]] = decryptBlowfish("", "");
        strings[intConstants[106]] = decodeString("", "");
        strings[intConstants[107]] = decryptBlowfish("", "");
        strings[intConstants[108]] = decryptBlowfish("", "");
        strings[intConstants[109]] = decodeString("", "");
        strings[intConstants[110]] = decryptBlowfish("", "");
        strings[intConstants[111]] = decryptBlowfish("", "");
        strings[intConstants[112]] = decryptBlowfish("",
                "");
        strings[intConstants[113]] = decodeString("", "");
        strings[intConstants[114]] = decryptBlowfish("",
                "");
        strings[intConstants[115]] = decryptDes("", "");
        strings[intConstants[116]] = decryptDes("",
                "");
        strings[intConstants[117]] = decryptBlowfish("", "");
        strings[intConstants[118]] = decodeString("",
                "");
        strings[intConstants[119]] = decryptDes("", "");
        strings[intConstants[120]] = decryptDes("",
                "");
        strings[intConstants[121]] = decodeString("", "");
        strings[intConstants[122]] = decryptBlowfish("",
                "");
        strings[intConstants[123]] = decodeString("", "");
        strings[intConstants[124]] = decryptBlowfish("",
                "");
        strings[intConstants[125]] = decodeString("", "");
        strings[intConstants[126]] = decryptDes("",
                "");
        strings[intConstants[127]] = decodeString("", "");
        strings[intConstants[128]] = decryptBlowfish("",
                "");
        strings[intConstants[129]] = decryptDes("", "");
        strings[intConstants[130]] = decryptBlowfish("",
                "");
        strings[intConstants[131]] = decryptDes("", "");
        strings[intConstants[132]] = decodeString("", "");
        strings[intConstants[133]] = decryptDes("", "");
        strings[intConstants[134]] = decryptBlowfish("", "");
        strings[intConstants[135]] = decryptBlowfish("", "");
        strings[intConstants[136]] = decodeString("", "");
        strings[intConstants[137]] = decryptBlowfish("", "");
        strings[intConstants[138]] = decodeString("",
                "");
        strings[intConstants[139]] = decryptDes("", "");
        strings[intConstants[140]] = decryptDes("", "");
        strings[intConstants[141]] = decryptBlowfish("", "");
        strings[intConstants[142]] = decodeString("",
                "");
        strings[intConstants[143]] = decodeString("", "");
        strings[intConstants[144]] = decryptDes("", "");
        strings[intConstants[145]] = decryptBlowfish("", "");
        strings[intConstants[146]] = decryptBlowfish("", "");
        strings[intConstants[147]] = decryptBlowfish("", "");
        strings[intConstants[148]] = decodeString("", "");
        strings[intConstants[149]] = decryptDes("", "");
        strings[intConstants[150]] = decodeString("", "");
        strings[intConstants[151]] = decodeString("", "");
        strings[intConstants[152]] = decryptDes("", "");
        strings[intConstants[153]] = decodeString("", "");
        strings[intConstants[154]] = decodeString("", "");
        strings[intConstants[155]] = decryptBlowfish("", "");
        strings[intConstants[156]] = decryptBlowfish("", "");
        strings[intConstants[157]] = decryptBlowfish("", "");
        strings[intConstants[158]] = decodeString("", "");
        strings[intConstants[159]] = decryptDes("", "");
        strings[intConstants[160]] = decryptDes("", "");
        strings[intConstants[161]] = decryptDes("", "");
        strings[intConstants[162]] = decodeString("", "");
        strings[intConstants[163]] = decryptBlowfish("", "");
        strings[intConstants[164]] = decryptBlowfish("", "");
        strings[intConstants[165]] = decryptDes("", "");
        strings[intConstants[166]] = decodeString("", "");
        strings[intConstants[167]] = decodeString("", "");
        strings[intConstants[168]] = decryptDes("", "");
        strings[intConstants[169]] = decryptDes("", "");
        strings[intConstants[170]] = decryptDes("", "");
        strings[intConstants[171]] = decryptBlowfish("", "");
        strings[intConstants[172]] = decodeString("", "");
        strings[intConstants[173]] = decryptDes("", "");
        strings[intConstants[174]] = decodeString("", "");
        strings[intConstants[175]] = decryptBlowfish("", "");
        strings[intConstants[176]] = decryptBlowfish("", "");
        strings[intConstants[177]] = decryptBlowfish("", "");
        strings[intConstants[178]] = decryptDes("", "");
        strings[intConstants[179]] = decodeString("", "");
        strings[intConstants[180]] = decodeString("", "");
        strings[intConstants[181]] = decodeString("", "");
        strings[intConstants[182]] = decryptDes("", "");
        strings[intConstants[183]] = decryptDes("", "");
        strings[intConstants[184]] = decryptBlowfish("", "");
        strings[intConstants[185]] = decryptDes("", "");
        strings[intConstants[186]] = decryptBlowfish("", "");
        strings[intConstants[187]] = decryptBlowfish("", "");
        strings[intConstants[188]] = decryptDes("", "");
        strings[intConstants[189]] = decryptDes("", "");
        strings[intConstants[190]] = decryptBlowfish("", "");
        strings[intConstants[191]] = decryptDes("", "");
        strings[intConstants[192]] = decryptDes("", "");
        strings[intConstants[193]] = decryptBlowfish("", "");
        strings[intConstants[194]] = decryptDes("", "");
        strings[intConstants[195]] = decryptBlowfish("", "");
        strings[intConstants[196]] = decryptDes("", "");
        strings[intConstants[197]] = decryptDes("", "");
        strings[intConstants[198]] = decryptBlowfish("", "");
        strings[intConstants[199]] = decodeString("", "");
        strings[intConstants[200]] = decryptBlowfish("", "");
        strings[intConstants[201]] = decryptBlowfish("", "");
        strings[intConstants[202]] = decryptBlowfish("", "");
        strings[intConstants[203]] = decryptDes("", "");
        strings[intConstants[204]] = decryptBlowfish("", "");
        strings[intConstants[205]] = decryptBlowfish("", "");
        strings[intConstants[206]] = decodeString("", "");
        strings[intConstants[207]] = decodeString("", "");
        strings[intConstants[208]] = decodeString("", "");
        strings[intConstants[209]] = decryptDes("", "");
        strings[intConstants[210]] = decodeString("", "");
        strings[intConstants[211]] = decodeString("", "");
        strings[intConstants[212]] = decodeString("", "");
        strings[intConstants[213]] = decryptBlowfish("", "");
        strings[intConstants[214]] = decryptBlowfish("", "");
        strings[intConstants[215]] = decryptDes("", "");
        strings[intConstants[216]] = decodeString("", "");
        strings[intConstants[217]] = decryptDes("", "");
        strings[intConstants[218]] = decodeString("", "");
        strings[intConstants[219]] = decryptDes("", "");
        strings[intConstants[220]] = decryptDes("", "");
        strings[intConstants[221]] = decryptDes("", "");
        strings[intConstants[222]] = decryptDes("", "");
        strings[intConstants[223]] = decryptBlowfish("", "");
        strings[intConstants[224]] = decodeString("", "");
        strings[intConstants[225]] = decodeString("", "");
        strings[intConstants[226]] = decryptBlowfish("", "");
        strings[intConstants[227]] = decodeString("", "");
        strings[intConstants[228]] = decryptDes("", "");
        strings[intConstants[229]] = decryptDes("", "");
        strings[intConstants[230]] = decryptDes("", "");
        strings[intConstants[231]] = decryptDes("", "");
        strings[intConstants[232]] = decryptDes("", "");
        strings[intConstants[233]] = decodeString("", "");
        strings[intConstants[234]] = decryptDes("", "");
        strings[intConstants[235]] = decodeString("", "");
        strings[intConstants[236]] = decryptBlowfish("", "");
        strings[intConstants[237]] = decryptDes("", "");
        strings[intConstants[238]] = decryptBlowfish("", "");
        strings[intConstants[239]] = decryptBlowfish("", "");
        strings[intConstants[240]] = decryptBlowfish("", "");
        strings[intConstants[241]] = decryptBlowfish("", "");
        strings[intConstants[242]] = decryptDes("", "");
        strings[intConstants[243]] = decryptBlowfish("", "");
        strings[intConstants[244]] = decodeString("", "");
        strings[intConstants[245]] = decryptBlowfish("", "");
        strings[intConstants[246]] = decryptDes("", "");
        strings[intConstants[247]] = decodeString("", "");
        strings[intConstants[248]] = decryptBlowfish("", "");
        strings[intConstants[249]] = decodeString("", "");
        strings[intConstants[250]] = decodeString("", "");
        strings[intConstants[251]] = decryptDes("", "");
        strings[intConstants[252]] = decodeString("", "");
        strings[intConstants[253]] = decodeString("", "");
        strings[intConstants[254]] = decryptBlowfish("", "");
        strings[intConstants[255]] = decryptBlowfish("", "");
        strings[intConstants[256]] = decryptDes("", "");
        strings[intConstants[257]] = decryptBlowfish("", "");
        strings[intConstants[258]] = decryptDes("", "");
        strings[intConstants[259]] = decryptDes("", "");
        strings[intConstants[260]] = decryptBlowfish("", "");
        strings[intConstants[261]] = decodeString("", "");
        strings[intConstants[262]] = decryptDes("", "");
        strings[intConstants[263]] = decryptBlowfish("", "");
        strings[intConstants[264]] = decodeString("", "");
        strings[intConstants[265]] = decryptDes("", "");
        strings[intConstants[266]] = decodeString("", "");
        strings[intConstants[267]] = decodeString("", "");
        strings[intConstants[268]] = decryptDes("", "");
        strings[intConstants[269]] = decryptDes("", "");
        strings[intConstants[270]] = decodeString("",
                "");
        strings[intConstants[271]] = decryptBlowfish("", "");
        strings[intConstants[272]] = decryptDes("", "");
        strings[intConstants[273]] = decodeString("", "");
        strings[intConstants[274]] = decryptDes("",
                "");
        strings[intConstants[275]] = decryptDes("", "");
        strings[intConstants[276]] = decryptDes("", "");
        strings[intConstants[277]] = decryptBlowfish("", "");
    }

    /**
     * Field initializers such as version and econcheck run before this body, so instance is
     * assigned after they are built.
     */
    public Scyther()
    {
        instance = this;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are what onDisable later saves.
     */
    public HashMap<String, CropTracker> getCropTrackerMap() {
        return cropTrackerMap;
    }

    /**
     * Returns the live map created in registerMaps.
     */
    public HashMap<UUID, Integer> getCropTrackerTop() {
        return cropTrackerTop;
    }

    /**
     * Returns the map built by fetchHarvestLevelValues. A later call to that method replaces the
     * map, so callers should not keep an old reference.
     */
    public static HashMap<Integer, ScytherLevels> getExpRequiredPerLevel() {
        return expRequiredPerLevel;
    }

    /**
     * Returns the static list field as stored. This class does not assign it, so it stays null
     * unless other code sets it.
     */
    public static List<String> getMessage_harvestSummary() {
        return message_harvestSummary;
    }

    /**
     * Milliseconds of the last timed step, shared and overwritten by economyRequirement and
     * registerCommands.
     */
    private int timeTaken;

    /**
     * Registers six listeners, each constructed with the plugin instance and registered with it as
     * owner. onEnable calls this after the data maps are loaded and checkHooks is scheduled.
     */
    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new ScytherConfirmDrop(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherJoinNotifier(instance), instance);
        Bukkit.getPluginManager().registerEvents(new PlayerSessions(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherHoeSwitch(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherBreakHarvest(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherInteractHarvest(instance), instance);
    }

    /**
     * Runs the economy setup and times it. On success it prints two lines with the milliseconds;
     * on failure it prints failure lines and disables the plugin.
     */
    private void economyRequirement() {
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[137]]);
        nt = System.nanoTime();
        // A failed economy setup leaves econChecker false, so the failure is logged and the
        // plugin is disabled below.
        if (isZero(econcheck.setupEconomy() ? 1 : 0)) {
            econChecker = intConstants[0] != 0;
        } else {
            econChecker = intConstants[2] != 0;
        }
        nt = System.nanoTime() - nt;
        // The span covers only setupEconomy, because nt was started just before that call.
        timeTaken = (int) TimeUnit.NANOSECONDS.toMillis(nt);
        if (isNonZero(econChecker ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[138]] + timeTaken + strings[intConstants[139]]);
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[140]] + timeTaken + strings[intConstants[141]]);
        } else {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[142]] + timeTaken + strings[intConstants[143]]);
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[144]]);
            // Disabling happens when economy setup failed.
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    /**
     * Builds expRequiredPerLevel from the levels file. One ScytherLevels object is created per
     * level number, with multipliers, glow, material and custom model data parsed from a per-level
     * string list, and commands and required XP read from separate paths.
     */
    public void fetchHarvestLevelValues() {
        expRequiredPerLevel = new HashMap<>();
        // The level count is the number of direct keys under a levels section. Paths for level n
        // are then built from the number n itself, not from the key names. getConfigurationSection
        // returns null when the section is missing, and the size call then throws.
        maxHarvesterLevel = levelsFile.getConfigurationSection(strings[intConstants[59]]).getKeys(intConstants[0] != 0).size();
        int custom_model_data;
        int drop_multiplier;
        Double sell_multiplier;
        String material;
        Boolean glow;

        // The loop starts at table entry 2, which is 1, and includes maxHarvesterLevel. Three keys
        // yield levels 1, 2 and 3; zero keys yield no levels.
        for (int level = intConstants[2]; !isGreaterThan(level, maxHarvesterLevel); level++)
        {
            expRequiredPerLevel.put(level, new ScytherLevels());

            // Defaults for a level whose list lacks a setting: drop multiplier and custom model
            // data -1, since table entry 60 is minus the length of a one-space string; sell
            // multiplier -1.0; material AIR; and glow from table entry 0.
            drop_multiplier = intConstants[60];
            sell_multiplier = -1.0;
            material = Material.AIR.toString();
            custom_model_data = intConstants[60];
            glow = intConstants[0] != 0;

            // Each list line is tested against four markers independently, so one line can set
            // several values. A later line overrides an earlier one for the same setting.
            for (String levelThing : levelsFile.getStringList(strings[intConstants[61]] + level + strings[intConstants[62]])) {

                if (isNonZero(levelThing.contains(strings[intConstants[63]]) ? 1 : 0)) {
                    // The value is the line with its marker removed by replace. A remainder that
                    // is not a number makes parseInt throw NumberFormatException, which ends the
                    // load.
                    drop_multiplier = Integer.parseInt(levelThing.replace(strings[intConstants[64]], strings[intConstants[65]])); //Reads the rate the crop units should be multiplied by
                }
                if (isNonZero(levelThing.contains(strings[intConstants[66]]) ? 1 : 0)) {
                    sell_multiplier = Double.parseDouble(levelThing.replace(strings[intConstants[67]], strings[intConstants[68]])); //Reads the rate the selling prices should be multiplied by
                }
                if (isNonZero(levelThing.contains(strings[intConstants[69]]) ? 1 : 0)) {
                    // Boolean.parseBoolean gives true only for the text true, in any letter case;
                    // any other remainder gives false.
                    glow = Boolean.parseBoolean(levelThing.replace(strings[intConstants[70]], strings[intConstants[71]]));
                }
                if (isNonZero(levelThing.contains(strings[intConstants[72]]) ? 1 : 0)) {
                    // When the remainder contains a separator, it is split: part 0 becomes the
                    // material name and part 1 the custom model data, since table entry 2 is 1.
                    // Parts after the second are ignored.
                    material = levelThing.replace(strings[intConstants[73]], strings[intConstants[74]]);
                    if (isNonZero(material.contains(strings[intConstants[75]]) ? 1 : 0)) {
                        String[] split = material.split(strings[intConstants[76]]);
                        material = split[intConstants[0]];
                        custom_model_data = Integer.parseInt(split[intConstants[2]]);
                    }
                }
            }

            // Commands and required XP come from their own per-level paths rather than from the
            // list parsed above. getDouble gives 0.0 for a missing path.
            expRequiredPerLevel.get(level).setCommands(levelsFile.getStringList(strings[intConstants[77]] + level + strings[intConstants[78]]));
            expRequiredPerLevel.get(level).setRequiredXP(levelsFile.getDouble(strings[intConstants[79]] + level + strings[intConstants[80]]));
            expRequiredPerLevel.get(level).setCustomModelData(custom_model_data);
            expRequiredPerLevel.get(level).setDropMultiplier(drop_multiplier);
            expRequiredPerLevel.get(level).setSellMultiplier(sell_multiplier);
            expRequiredPerLevel.get(level).setGlow(glow);
            // Material.getMaterial returns null for a name it does not know, so an unrecognized
            // material name stores null in the level.
            expRequiredPerLevel.get(level).setMaterial(Material.getMaterial(material));
        }
    }

    /**
     * Three console lines printed after the startup steps, before the update check.
     */
    private void completeMessage() {
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[275]]);
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[276]]);
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[277]]);
    }

    /**
     * Registers the placeholder expansion when the plugin named by the table is both present and
     * enabled. If it is present but disabled, nothing is printed and no expansion is registered.
     * If it is absent, two notices are printed.
     */
    private void checkPAPIHook() {
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[22]]);
        if (isNotNull(Bukkit.getPluginManager().getPlugin(strings[intConstants[23]])))
        {
            if (isNonZero(Bukkit.getPluginManager().isPluginEnabled(strings[intConstants[24]]) ? 1 : 0))
            {
                ScytherExpansion expansion = new ScytherExpansion(this);
                expansion.register();
                Bukkit.getConsoleSender().sendMessage(strings[intConstants[25]]);
            }
        } else
        {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[26]]);
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[27]]);
        }
    }

    /**
     * getCommand returns null for a name not declared in the plugin description, and setExecutor
     * would then throw. The binding is timed and reported on the console.
     */
    private void registerCommands() {
        nt = System.nanoTime();
        getCommand(strings[intConstants[134]]).setExecutor(new ScytherCommands(this));
        nt = System.nanoTime() - nt;
        timeTaken = (int) TimeUnit.NANOSECONDS.toMillis(nt);
        Bukkit.getConsoleSender().sendMessage(strings[intConstants[135]] + timeTaken + strings[intConstants[136]]);
    }

    /**
     * Rebuilds cropTrackerMap from the data file. For each player key under a section it creates a
     * CropTracker, loads thirteen totals with getInt (0 for a missing path), and records a further
     * value in cropTrackerTop under the parsed UUID. cropTrackerTop must already exist, which is
     * why registerMaps runs first.
     */
    private void cropTrackerMapping() {
        cropTrackerMap = new HashMap<>();
        if (isNonZero(dataFile.isConfigurationSection(strings[intConstants[81]]) ? 1 : 0)) {
            for (String cropValue : dataFile.getConfigurationSection(strings[intConstants[82]]).getKeys(intConstants[0] != 0)) {
                CropTracker cropTracker = new CropTracker(this);

                // The tracker is put first and then filled through get, so the map holds the same
                // object being configured.
                cropTrackerMap.put(cropValue, cropTracker);
                cropTrackerMap.get(cropValue).setTotalCanes(dataFile.getInt(strings[intConstants[83]] + cropValue + strings[intConstants[84]]));
                cropTrackerMap.get(cropValue).setTotalCarrots(dataFile.getInt(strings[intConstants[85]] + cropValue + strings[intConstants[86]]));
                cropTrackerMap.get(cropValue).setTotalPotatoes(dataFile.getInt(strings[intConstants[87]] + cropValue + strings[intConstants[88]]));
                cropTrackerMap.get(cropValue).setTotalWheat(dataFile.getInt(strings[intConstants[89]] + cropValue + strings[intConstants[90]]));
                cropTrackerMap.get(cropValue).setTotalNetherwarts(dataFile.getInt(strings[intConstants[91]] + cropValue + strings[intConstants[92]]));
                cropTrackerMap.get(cropValue).setTotalCocoabeans(dataFile.getInt(strings[intConstants[93]] + cropValue + strings[intConstants[94]]));
                cropTrackerMap.get(cropValue).setTotalBeetroots(dataFile.getInt(strings[intConstants[95]] + cropValue + strings[intConstants[96]]));
                cropTrackerMap.get(cropValue).setTotalBerries(dataFile.getInt(strings[intConstants[97]] + cropValue + strings[intConstants[98]]));
                cropTrackerMap.get(cropValue).setTotalPumpkins(dataFile.getInt(strings[intConstants[99]] + cropValue + strings[intConstants[100]]));
                cropTrackerMap.get(cropValue).setTotalMelons(dataFile.getInt(strings[intConstants[101]] + cropValue + strings[intConstants[102]]));
                cropTrackerMap.get(cropValue).setTotalBamboo(dataFile.getInt(strings[intConstants[103]] + cropValue + strings[intConstants[104]]));
                cropTrackerMap.get(cropValue).setTotalHoneycombs(dataFile.getInt(strings[intConstants[105]] + cropValue + strings[intConstants[106]]));
                cropTrackerMap.get(cropValue).setTotalAll(dataFile.getInt(strings[intConstants[107]] + cropValue + strings[intConstants[108]]));

                // A key not in UUID form makes UUID.fromString throw after its tracker has already
                // been stored in cropTrackerMap.
                cropTrackerTop.put(UUID.fromString(cropValue), dataFile.getInt(strings[intConstants[109]] + cropValue + strings[intConstants[110]]));
            }
        }
        return;
    }

    //Sets which crops are available depending on the server version
    private void versionCheck() {
        // The four flags start from the same table comparison. The first version marker found in
        // the chain then raises some of them: the first two markers enable all four, the third all
        // but honeycomb, the next five only beetroots, the ninth none, and the tenth disables the
        // plugin. With no match, the starting values stay.
        beetroots_available = intConstants[0] != 0;
        sweetBerries_available = intConstants[0] != 0;
        bamboo_available = intConstants[0] != 0;
        honeycomb_available = intConstants[0] != 0;
        // Each test uses contains on the full Bukkit.getVersion() text, and the first match ends
        // the chain. Marker order therefore decides the result when one version text contains more
        // than one marker.
        if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[111]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[112]]);
            beetroots_available = intConstants[2] != 0;
            sweetBerries_available = intConstants[2] != 0;
            bamboo_available = intConstants[2] != 0;
            honeycomb_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[113]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[114]]);
            beetroots_available = intConstants[2] != 0;
            sweetBerries_available = intConstants[2] != 0;
            bamboo_available = intConstants[2] != 0;
            honeycomb_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[115]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[116]]);
            beetroots_available = intConstants[2] != 0;
            sweetBerries_available = intConstants[2] != 0;
            bamboo_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[117]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[118]]);
            beetroots_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[119]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[120]]);
            beetroots_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[121]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[122]]);
            beetroots_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[123]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[124]]);
            beetroots_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[125]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[126]]);
            beetroots_available = intConstants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[127]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[128]]);
        } else if (isNonZero(Bukkit.getVersion().contains(strings[intConstants[129]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[130]]);
            Bukkit.getConsoleSender().sendMessage(strings[intConstants[131]]);
            // cancelTasks removes tasks this plugin has already scheduled before it is disabled.
            // versionCheck runs before checkHooks in onEnable, so the hook task has not been
            // scheduled yet at this point.
            Bukkit.getScheduler().cancelTasks(this);
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    // Decrypts a Base64 Blowfish-encrypted string, using the MD5 of the key as the cipher key
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode is table entry 3, the length of a two-space string, which equals
            // Cipher.DECRYPT_MODE. The whole 16-byte MD5 digest serves as the Blowfish key.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Failures print a stack trace and return null, which initStrings stores in the slot.
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 DES-encrypted string, using the truncated MD5 of the key as the cipher key
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Same decrypt mode as decryptBlowfish: table entry 3, which is 2.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Used by the loops and validation code as the negation of isNonZero on a 0/1 value.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // Fills the table of integer intConstants used throughout the class.
    private static void initIntConstants() {
        // 279 entries. initStrings sizes its array from entry 278, and the methods index strings
        // through entries 0 to 277. Entries 2 and 3 are the lengths of one- and two-space strings,
        // 1 and 2, and entry 60 is -1. Those serve as plain numbers for loop start, split index,
        // array length, cipher mode and defaults, so changing them changes behaviour, not just a
        // lookup.
        intConstants = new int[279];
        intConstants[0] = (0x10 ^ 0x1d) & ~(0x1b ^ 0x16);
        intConstants[1] = ~0x4090 & 0x1639f;
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 9 ^ 0x73 ^ (0xc3 ^ 0xbd);
        intConstants[6] = 93 + 97 - 174 + 111 ^ (0x11 ^ 0x6b);
        intConstants[7] = 0x52 ^ 0x77 ^ (0xa2 ^ 0x81);
        intConstants[8] = ~0x5820 & 0x7be5;
        intConstants[9] = 0x17 ^ 0x10;
        intConstants[10] = 6 ^ 0xe;
        intConstants[11] = 0x32 ^ 0x3b;
        intConstants[12] = 85 + 48 - 67 + 113 ^ 176 + 88 - 262 + 183;
        intConstants[13] = 0xad ^ 0xa6;
        intConstants[14] = 159 + 162 - 260 + 127 ^ 97 + 106 - 175 + 148;
        intConstants[15] = 0x66 ^ 0x3e ^ (0x49 ^ 0x1c);
        intConstants[16] = 0x6d ^ 0x63;
        intConstants[17] = 86 + 1 - 10 + 50 ^ (0x4e ^ 0x3e);
        intConstants[18] = 0x15 ^ 0x4f ^ (0x79 ^ 0x33);
        intConstants[19] = 0x23 ^ 0x32;
        intConstants[20] = 0x3f ^ 0x2d;
        intConstants[21] = 0x1d ^ 0xe;
        intConstants[22] = 0x6a ^ 0x7e;
        intConstants[23] = 139 + 0 - 22 + 48 ^ 88 + 57 - -24 + 7;
        intConstants[24] = 0x61 ^ 0x30 ^ (0x7c ^ 0x3b);
        intConstants[25] = 0xf0 ^ 0x92 ^ (0xf ^ 0x7a);
        intConstants[26] = 0x22 ^ 0x3a;
        intConstants[27] = 0x14 ^ 0xd;
        intConstants[28] = 0x83 ^ 0x99;
        intConstants[29] = 0xba ^ 0xa1;
        intConstants[30] = 6 + 219 - 206 + 202 ^ 65 + 122 - 152 + 158;
        intConstants[31] = 0x6a ^ 0xc ^ (0xd5 ^ 0xae);
        intConstants[32] = 90 + 65 - 121 + 114 ^ 122 + 58 - 61 + 19;
        intConstants[33] = 0x69 ^ 0x2d ^ (0x1f ^ 0x44);
        intConstants[34] = 0xa0 ^ 0x80;
        intConstants[35] = 135 + 67 - 77 + 44 ^ 95 + 48 - 52 + 45;
        intConstants[36] = 20 + 11 - -70 + 51 ^ 49 + 134 - 2 + 5;
        intConstants[37] = 0x3f ^ 0x1c;
        intConstants[38] = 78 + 122 - 172 + 139 ^ 55 + 46 - 28 + 58;
        intConstants[39] = 7 ^ 0x23 ^ " ".length();
        intConstants[40] = 0xde ^ 0xb6 ^ (0x61 ^ 0x2f);
        intConstants[41] = 0x10 ^ 0x6c ^ (0x9c ^ 0xc7);
        intConstants[42] = 0x17 ^ 0x3f;
        intConstants[43] = 0x19 ^ 0x1f ^ (0x13 ^ 0x3c);
        intConstants[44] = 0x8c ^ 0xa6;
        intConstants[45] = 0x1f ^ 0x34;
        intConstants[46] = 0x1c ^ 0x30;
        intConstants[47] = 0x78 ^ 0x55;
        intConstants[48] = 0x24 ^ 0xa;
        intConstants[49] = 63 + 106 - 140 + 122 ^ 175 + 140 - 187 + 56;
        intConstants[50] = 0x88 ^ 0xb8;
        intConstants[51] = 0xd7 ^ 0xb2 ^ (0xdf ^ 0x8b);
        intConstants[52] = 0x67 ^ 0x55;
        intConstants[53] = 0x57 ^ 0x64;
        intConstants[54] = 0x57 ^ 0x63;
        intConstants[55] = 48 + 58 - 15 + 38 ^ 75 + 95 - 70 + 80;
        intConstants[56] = 134 + 62 - 152 + 104 ^ 84 + 111 - 66 + 33;
        intConstants[57] = 0x6a ^ 6 ^ (0x52 ^ 9);
        intConstants[58] = 0x49 ^ 0x71;
        intConstants[59] = 0xfd ^ 0x90 ^ (0xc6 ^ 0x92);
        intConstants[60] = -" ".length();
        intConstants[61] = 0x7e ^ 0x44;
        intConstants[62] = 0xb9 ^ 0x8e ^ (9 ^ 5);
        intConstants[63] = 0x6c ^ 0x50;
        intConstants[64] = 0xfd ^ 0xc0;
        intConstants[65] = 0xb7 ^ 0x89;
        intConstants[66] = 177 + 88 - 254 + 241 ^ 28 + 166 - 56 + 57;
        intConstants[67] = 0xe0 ^ 0xa0;
        intConstants[68] = 0xdd ^ 0x9c;
        intConstants[69] = 0xf7 ^ 0xb5;
        intConstants[70] = 109 + 161 - 167 + 112 ^ 104 + 107 - 199 + 136;
        intConstants[71] = 0xe3 ^ 0xa7;
        intConstants[72] = (0xbf ^ 0xa6) & ~(0x41 ^ 0x58) ^ (8 ^ 0x4d);
        intConstants[73] = 0x22 ^ 0x64;
        intConstants[74] = 0x6f ^ 0x28;
        intConstants[75] = 0x75 ^ 0x3d;
        intConstants[76] = 0x97 ^ 0xa2 ^ (0x2b ^ 0x57);
        intConstants[77] = 0xc1 ^ 0x8b;
        intConstants[78] = 52 + 103 - -11 + 66 ^ 158 + 66 - 187 + 126;
        intConstants[79] = 0x7a ^ 0x36;
        intConstants[80] = 97 + 95 - 93 + 39 ^ 52 + 182 - 38 + 3;
        intConstants[81] = 0x65 ^ 0x5d ^ (0xc ^ 0x7a);
        intConstants[82] = 0x27 ^ 0x68;
        intConstants[83] = 0x6d ^ 0x3d;
        intConstants[84] = 0x42 ^ 0x54 ^ (0xe1 ^ 0xa6);
        intConstants[85] = 0x68 ^ 0x3a;
        intConstants[86] = 0xc6 ^ 0x95;
        intConstants[87] = 0x1d ^ 0x49;
        intConstants[88] = 0xc7 ^ 0x92;
        intConstants[89] = 102 + 16 - 46 + 77 ^ 16 + 173 - 26 + 32;
        intConstants[90] = 0x74 ^ 0x23;
        intConstants[91] = 0x3f ^ 0x3b ^ (0x55 ^ 9);
        intConstants[92] = 0xd2 ^ 0x9c ^ (0x1a ^ 0xd);
        intConstants[93] = 0x9e ^ 0xc4;
        intConstants[94] = 0xce ^ 0x95;
        intConstants[95] = 8 ^ 0x54;
        intConstants[96] = 0x1c ^ 0x2e ^ (0x40 ^ 0x2f);
        intConstants[97] = 0xd8 ^ 0x86;
        intConstants[98] = 0xe0 ^ 0xbf;
        intConstants[99] = 0 ^ 0x60;
        intConstants[100] = 139 + 84 - 72 + 13 ^ 90 + 163 - 115 + 59;
        intConstants[101] = 0xec ^ 0xa2 ^ (0xd ^ 0x21);
        intConstants[102] = 158 + 119 - 262 + 214 ^ 96 + 86 - 161 + 113;
        intConstants[103] = 82 + 128 - 40 + 31 ^ 148 + 91 - 236 + 170;
        intConstants[104] = 78 + 158 - 179 + 171 ^ 68 + 58 - 50 + 53;
        intConstants[105] = 0x76 ^ 0x10;
        intConstants[106] = 0x5a ^ 0x11 ^ (0x46 ^ 0x6a);
        intConstants[107] = 0xa ^ 0x62;
        intConstants[108] = 0x1e ^ 0x13 ^ (0x55 ^ 0x31);
        intConstants[109] = 198 + 74 - 271 + 220 ^ 98 + 7 - 16 + 94;
        intConstants[110] = 120 + 76 - 84 + 103 ^ 164 + 5 - 108 + 127;
        intConstants[111] = 0xfc ^ 0x90;
        intConstants[112] = 0x1f ^ 0x72;
        intConstants[113] = 0x4f ^ 0x2a ^ (0xb4 ^ 0xbf);
        intConstants[114] = 0x1d ^ 0x72;
        intConstants[115] = 0x51 ^ 0x21;
        intConstants[116] = 0x5b ^ 0x36 ^ (0x53 ^ 0x4f);
        intConstants[117] = 0x29 ^ 0x5b;
        intConstants[118] = 71 + 64 - 116 + 188 ^ 112 + 125 - 144 + 95;
        intConstants[119] = 0xad ^ 0xb9 ^ (0x5b ^ 0x3b);
        intConstants[120] = 0x19 ^ 0xc ^ (0xeb ^ 0x8b);
        intConstants[121] = 0x61 ^ 0x17;
        intConstants[122] = 57 + 181 - 72 + 55 ^ 54 + 43 - 86 + 159;
        intConstants[123] = 0x73 ^ 0xb;
        intConstants[124] = 0xe5 ^ 0xb0 ^ (0x52 ^ 0x7e);
        intConstants[125] = 0x76 ^ 0x7f ^ (0x74 ^ 7);
        intConstants[126] = 0xe3 ^ 0x98;
        intConstants[127] = 0x2d ^ 0x51;
        intConstants[128] = 0xc7 ^ 0xba;
        intConstants[129] = 0x4c ^ 0x32;
        intConstants[130] = 68 + 52 - 9 + 16;
        intConstants[131] = (0x29 ^ 0x48) + (0xe ^ 0x49) - (0xd2 ^ 0xaa) + (0x48 ^ 0x18);
        intConstants[132] = 104 + 12 - 74 + 87;
        intConstants[133] = (0x76 ^ 0x1e) + (3 ^ 0x78) - (0xaa ^ 0xc1) + (0x2c ^ 0x26);
        intConstants[134] = (0x26 ^ 0x54) + (0x35 ^ 0x3c) - (0xec ^ 0xb6) + (0x54 ^ 0x36);
        intConstants[135] = (0x27 ^ 0x56) + (0x98 ^ 0xaa) - (0xf1 ^ 0xad) + (0x3e ^ 3);
        intConstants[136] = 80 + 76 - 107 + 84;
        intConstants[137] = (0x14 ^ 0x10) + (0xbf ^ 0x8e) - -(0xaa ^ 0xb7) + (0x15 ^ 0x21);
        intConstants[138] = 18 + 120 - 116 + 113;
        intConstants[139] = 61 + 56 - 43 + 62;
        intConstants[140] = (0x93 ^ 0x88) + (0xd2 ^ 0xbd) - (0x71 ^ 0x3f) + (0x2e ^ 0x63);
        intConstants[141] = 44 + 98 - 105 + 101;
        intConstants[142] = (0x14 ^ 9) + (0x2e ^ 0x48) - (100 + 111 - 112 + 31) + (98 + 10 - 60 + 90);
        intConstants[143] = (0x19 ^ 0x5c) + (20 + 35 - -75 + 9) - (29 + 64 - -74 + 5) + (0xdc ^ 0xb4);
        intConstants[144] = (0x99 ^ 0x80) + (0x13 ^ 0x3e) - (0x8b ^ 0x81) + (0x78 ^ 0x29);
        intConstants[145] = (0x16 ^ 0x2e) + (0x61 ^ 0x5d) - (0x55 ^ 0x6b) + (0xc8 ^ 0x90);
        intConstants[146] = 96 + 66 - 19 + 0;
        intConstants[147] = (0xa1 ^ 0xa4) + (0x65 ^ 0x46) - -(0x7c ^ 0x7a) + (0x56 ^ 0x34);
        intConstants[148] = 115 + 126 - 173 + 77;
        intConstants[149] = 116 + 29 - 139 + 131 + (0xec ^ 0x88) - (161 + 156 - 221 + 123) + (1 + 38 - -45 + 44);
        intConstants[150] = (6 ^ 0x58) + (0x70 ^ 0x23) - (0x57 ^ 0x25) + (0x17 ^ 0x43);
        intConstants[151] = 116 + 90 - 74 + 4 + (0x8f ^ 0x9a) - (0xca ^ 0xa3) + (0x1c ^ 0x7c);
        intConstants[152] = 7 + 114 - 46 + 74;
        intConstants[153] = 62 + 109 - 82 + 61;
        intConstants[154] = 51 + 116 - 154 + 138;
        intConstants[155] = 131 + 132 - 260 + 136 + (0xa1 ^ 0xad) - (0xf6 ^ 0xba) + (0x41 ^ 0xc);
        intConstants[156] = (7 ^ 0x29) + (17 + 32 - -88 + 10) - (0x70 ^ 0x26) + (0x65 ^ 0x4b);
        intConstants[157] = 116 + 127 - 101 + 12;
        intConstants[158] = (0x55 ^ 0x77) + (9 ^ 0x22) - -"  ".length() + (5 ^ 0x49);
        intConstants[159] = 131 + 108 - 148 + 65;
        intConstants[160] = (0x54 ^ 0x49) + (0x46 ^ 0x43) - -(0x35 ^ 0xb) + (0x53 ^ 0x6e);
        intConstants[161] = (0x29 ^ 0x24) + (0xe5 ^ 0x84) - (0x5a ^ 0x6d) + (0xcc ^ 0xab);
        intConstants[162] = (0xcb ^ 0xc2) + (0x46 ^ 0x41) - -(0x29 ^ 0x43) + (0x12 ^ 0x37);
        intConstants[163] = 82 + 144 - 142 + 76;
        intConstants[164] = 82 + 153 - 150 + 76;
        intConstants[165] = (0xc1 ^ 0xb4) + (0xb8 ^ 0xc1) - (156 + 145 - 259 + 190) + (29 + 28 - -23 + 76);
        intConstants[166] = (0x43 ^ 0x32) + (0x30 ^ 0x17) - (36 + 83 - 117 + 136) + (9 + 124 - 126 + 142);
        intConstants[167] = (0x99 ^ 0x89) + (2 + 46 - -76 + 12) - (122 + 71 - 100 + 51) + (154 + 147 - 231 + 86);
        intConstants[168] = (0x33 ^ 0x21) + (66 + 50 - 18 + 34) - -(0x38 ^ 0x3d) + (0x81 ^ 0x8b);
        intConstants[169] = 137 + 139 - 218 + 108;
        intConstants[170] = 32 + 161 - 83 + 57;
        intConstants[171] = 48 + 44 - 50 + 126;
        intConstants[172] = 114 + 15 - 105 + 145;
        intConstants[173] = 46 + 143 - 63 + 44;
        intConstants[174] = 37 + 168 - 103 + 69;
        intConstants[175] = 151 + 61 - 144 + 104;
        intConstants[176] = (0x39 ^ 0x53) + (0xc ^ 0x79) - (120 + 18 - 120 + 114) + (0x6b ^ 0x39);
        intConstants[177] = (0xf9 ^ 0xc1) + (0x2b ^ 0x4c) - (0x57 ^ 0x10) + (0x15 ^ 0x43);
        intConstants[178] = 23 + 72 - 71 + 151;
        intConstants[179] = (0x79 ^ 0x5d) + (0xbd ^ 0xb4) - -(0x2c ^ 0x44) + (0x26 ^ 0x3d);
        intConstants[180] = (0x7c ^ 0x1a) + (0xc8 ^ 0x90) - (0xbd ^ 0xa8) + (0x3d ^ 0x35);
        intConstants[181] = 53 + 111 - 58 + 72;
        intConstants[182] = 115 + 137 - 247 + 174;
        intConstants[183] = (0x5c ^ 4) + (0x2a ^ 0x1d) - (0x49 ^ 0x32) + (66 + 99 - 89 + 84);
        intConstants[184] = (0xb3 ^ 0x9b) + (33 + 120 - 110 + 91) - (0x73 ^ 0x22) + (0x12 ^ 0x4a);
        intConstants[185] = 124 + 164 - 211 + 105;
        intConstants[186] = (0x71 ^ 0x18) + (0x34 ^ 0x6d) - (0x44 ^ 0xb) + (0xd3 ^ 0x97);
        intConstants[187] = (0x79 ^ 0x28) + (106 + 27 - -32 + 2) - (42 + 76 - 35 + 55) + (0x3f ^ 0x75);
        intConstants[188] = 48 + 78 - 3 + 62;
        intConstants[189] = 36 + 97 - 39 + 92;
        intConstants[190] = (0x41 ^ 0x5a) + (0x1e ^ 0x2a) - -(0x4e ^ 0x5f) + (0x39 ^ 0x62);
        intConstants[191] = 81 + 104 - 73 + 76;
        intConstants[192] = 114 + 58 - 3 + 16 + (0x36 ^ 0x1e) - (96 + 79 - 150 + 103) + (0x4a ^ 0x16);
        intConstants[193] = (0x1d ^ 0x16) + (0 ^ 0x12) - -(85 + 89 - 171 + 130) + (0x21 ^ 0x3d);
        intConstants[194] = (0x56 ^ 0x7e) + (0xc ^ 0x5d) - -(0xe1 ^ 0xc7) + (0xaf ^ 0x8f);
        intConstants[195] = (0xb1 ^ 0xb6) + (120 + 103 - 150 + 77) - (122 + 109 - 137 + 57) + (163 + 125 - 138 + 36);
        intConstants[196] = (0x10 ^ 0x5c) + (0x29 ^ 0xf) - -(0xb7 ^ 0x8b) + (0x76 ^ 0x65);
        intConstants[197] = 90 + 105 - 120 + 119;
        intConstants[198] = 64 + 184 - 128 + 75;
        intConstants[199] = 80 + 12 - -59 + 45;
        intConstants[200] = 23 + 12 - -94 + 68;
        intConstants[201] = 38 + 82 - 64 + 142;
        intConstants[202] = 98 + 120 - 99 + 80;
        intConstants[203] = (0x65 ^ 0x59) + (0x57 ^ 0x17) - (0x21 ^ 0x2e) + (0x5c ^ 7);
        intConstants[204] = (0xbf ^ 0xa2) + (0xbe ^ 0x88) - (0xb6 ^ 0xae) + (50 + 34 - 40 + 98);
        intConstants[205] = (0x7a ^ 0x45) + (0x96 ^ 0xc0) - -(0x82 ^ 0x87) + (0x70 ^ 0x40);
        intConstants[206] = (0x12 ^ 0x3b) + (0xf2 ^ 0xb0) - -(0xd5 ^ 0xc0) + (0x12 ^ 0x59);
        intConstants[207] = 79 + 37 - -85 + 3;
        intConstants[208] = 190 + 15 - 7 + 7;
        intConstants[209] = (0x75 ^ 0x20) + (137 + 9 - 28 + 39) - (0x17 ^ 0x39) + (0x1f ^ 0x15);
        intConstants[210] = 181 + 100 - 104 + 30;
        intConstants[211] = 130 + 178 - 154 + 54;
        intConstants[212] = (0x36 ^ 0x14) + (78 + 48 - -27 + 55) - (93 + 142 - 68 + 44) + (166 + 70 - 175 + 117);
        intConstants[213] = 89 + 118 - 2 + 5;
        intConstants[214] = 41 + 34 - -67 + 39 + (0x39 ^ 0x1b) - (0x50 ^ 0x4c) + (0x1f ^ 7);
        intConstants[215] = (0x7d ^ 9) + (64 + 48 - -33 + 48) - (14 + 207 - 16 + 19) + (113 + 37 - 33 + 10);
        intConstants[216] = 199 + 188 - 228 + 54;
        intConstants[217] = 60 + 57 - 16 + 113;
        intConstants[218] = (0x38 ^ 0x40) + (30 + 87 - 77 + 174) - (71 + 31 - -78 + 64) + (0xfc ^ 0x81);
        intConstants[219] = 192 + 185 - 204 + 43;
        intConstants[220] = 30 + 153 - -12 + 12 + (66 + 153 - 183 + 167) - (~0x1000 & 0x114f) + (122 + 75 - 177 + 122);
        intConstants[221] = 13 + 5 - -180 + 20;
        intConstants[222] = 37 + 34 - -56 + 3 + (191 + 41 - 110 + 72) - (83 + 160 - 86 + 45) + (0x77 ^ 0x16);
        intConstants[223] = (0x48 ^ 0x74) + (29 + 22 - -38 + 45) - (0x71 ^ 0x7a) + (0x27 ^ 2);
        intConstants[224] = 5 + 121 - 5 + 25 + (112 + 73 - 126 + 83) - (15 + 131 - 23 + 68) + (0x65 ^ 0x19);
        intConstants[225] = 143 + 154 - 167 + 31 + (100 + 156 - 121 + 36) - (224 + 141 - 198 + 66) + (0xef ^ 0x94);
        intConstants[226] = (0x64 ^ 0x16) + (0x6a ^ 0x2f) - -(0x44 ^ 0x57) + (0x71 ^ 0x64);
        intConstants[227] = 40 + 200 - 153 + 137;
        intConstants[228] = 194 + 31 - 163 + 163;
        intConstants[229] = 66 + 105 - -54 + 1;
        intConstants[230] = (0x33 ^ 0xb) + (3 ^ 0x1c) - -(3 ^ 0x7b) + (0x17 ^ 3);
        intConstants[231] = 169 + 215 - 309 + 153;
        intConstants[232] = 150 + 180 - 220 + 119;
        intConstants[233] = 54 + 65 - -8 + 103;
        intConstants[234] = 48 + 111 - 125 + 197;
        intConstants[235] = (0xc ^ 0x1f) + (0x3a ^ 0x6b) - -(0x89 ^ 0x9a) + (0x68 ^ 0x19);
        intConstants[236] = (0x5d ^ 0x5b) + (0xd9 ^ 0xc6) - -(0x3d ^ 0x47) + (0x72 ^ 0x38);
        intConstants[237] = 196 + 30 - 219 + 227;
        intConstants[238] = (0x21 ^ 0x1c) + (0x6c ^ 0x14) - (0x40 ^ 0x6f) + (0xf6 ^ 0x93);
        intConstants[239] = 74 + 65 - 9 + 75 + (46 + 182 - 181 + 150) - (~0x20a0 & 0x21be) + (0xf0 ^ 0x88);
        intConstants[240] = 214 + 112 - 286 + 197;
        intConstants[241] = 86 + 98 - 29 + 83;
        intConstants[242] = 5 + 156 - 22 + 100;
        intConstants[243] = 110 + 31 - -73 + 26;
        intConstants[244] = 41 + 80 - -87 + 33;
        intConstants[245] = 210 + 161 - 321 + 192;
        intConstants[246] = 196 + 185 - 255 + 117;
        intConstants[247] = (0x62 ^ 0x78) + (0x2f ^ 0x3e) - "   ".length() + (28 + 163 - 17 + 30);
        intConstants[248] = 6 + 48 - -92 + 66 + (118 + 61 - 79 + 39) - (67 + 31 - 1 + 143) + (89 + 126 - 124 + 43);
        intConstants[249] = (0xf ^ 0x19) + (160 + 150 - 252 + 182) - (129 + 60 - 81 + 142) + (47 + 167 - 126 + 146);
        intConstants[250] = 154 + 26 - 124 + 191;
        intConstants[251] = (0x25 ^ 0x37) + (0xe3 ^ 0xaf) - -(0x1a ^ 0x15) + (40 + 99 - 79 + 79);
        intConstants[252] = 226 + 222 - 301 + 102;
        intConstants[253] = 24 + 63 - -10 + 153;
        intConstants[254] = (0xc0 ^ 0xc5) + (125 + 151 - 106 + 36) - (39 + 97 - 33 + 29) + (81 + 48 - 122 + 165);
        intConstants[255] = 241 + 212 - 367 + 166;
        intConstants[256] = (0xf5 ^ 0x9e) + (0x36 ^ 0x58) - (129 + 182 - 231 + 112) + (48 + 93 - -28 + 59);
        intConstants[257] = (0xd9 ^ 0x8f) + (0xec ^ 0xb3) - (45 + 146 - 164 + 153) + (95 + 81 - -55 + 22);
        intConstants[258] = 216 + 167 - 147 + 19;
        intConstants[259] = -(~8 & 0x7efe) & (~8 & 0x7ffd);
        intConstants[260] = ~0x489a & 0x499b;
        intConstants[261] = ~0x72bc & 0x73be;
        intConstants[262] = -(~0x1302 & 0x7b17) & (~0x6e0 & 0x6ff7);
        intConstants[263] = ~0x6e32 & 0x6f36;
        intConstants[264] = ~0x38ba & 0x39bf;
        intConstants[265] = -(~0x18c & 0x79cd) & (~0x611 & 0x7f57);
        intConstants[266] = ~0x50f0 & 0x51f7;
        intConstants[267] = ~0x30f4 & 0x31fc;
        intConstants[268] = ~0x7200 & 0x7309;
        intConstants[269] = ~0x2035 & 0x213f;
        intConstants[270] = -(~0x11c & 0x2ffd) & (~0 & 0x2feb);
        intConstants[271] = -(~0xb98 & 0x3bda) & (~0x682 & 0x37cf);
        intConstants[272] = ~0x4672 & 0x477f;
        intConstants[273] = ~0x8e1 & 0x9ef;
        intConstants[274] = -(~0xaa0 & 0x7eb1) & (~0xa0 & 0x75bf);
        intConstants[275] = -(~0x509 & 0x7d6b) & (~0x40e & 0x7d7f);
        intConstants[276] = ~0x28e4 & 0x29f5;
        intConstants[277] = ~0x38c5 & 0x39d7;
        intConstants[278] = ~0x4c88 & 0x4d9b;
    }

    // Base64-decodes the input and XORs it with the repeated password characters
    private static String decodeString(String encryptedString, String password) {
        String decodedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        // keyIndex walks the password cyclically via modulo. With a 4-char password, chars 0 to 5
        // use password positions 0, 1, 2, 3, 0, 1.
        int keyIndex = intConstants[0];
        char[] encodedChars = decodedString.toCharArray();
        int length = encodedChars.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            char currentChar = encodedChars[i];
            // XOR is its own inverse per char, so applying the same password to the output would
            // give back the decoded input.
            decryptedString.append((char) (currentChar ^ passwordChars[keyIndex % passwordChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(decryptedString);
    }

    /**
     * Asks ScytherUpdateChecker about resourceID. When it reports an update, a console notice is
     * scheduled 60 ticks later and the latest version is stored. Otherwise, or on an exception,
     * update is set false.
     */
    private void checkUpdates() {
        ScytherUpdateChecker scytherUpdateChecker = new ScytherUpdateChecker(this, resourceID);
        try {
            if (isNonZero(scytherUpdateChecker.checkForUpdates() ? 1 : 0)) {
                // The notice runs later on the server thread, so latestUpdate, assigned below
                // after scheduling, is already set when run executes. runTaskLater receives the
                // plugin, because this here refers to the enclosing Scyther.
                new BukkitRunnable() {
                    // Like the hook task, this anonymous class owns separate message and index
                    // tables. Its static block builds them when the class is first initialized,
                    // before run executes.
                    private static String[] messages;
                    private static int[] indices;

                    static {
                        initIndices();
                        initMessages();
                    }

                    public void run() {
                        // When the main configuration contains the setting, its boolean decides;
                        // otherwise the notice is shown. The outcome is also stored in the shared
                        // checkUpdate field.
                        if (toBoolean(Scyther.this.configFile.contains(messages[indices[0]]) ? 1 : 0)) {
                            checkUpdate = Scyther.this.configFile.getBoolean(messages[indices[1]]);
                        } else {
                            checkUpdate = true;
                        }
                        if (toBoolean(checkUpdate ? 1 : 0)) {
                            Bukkit.getConsoleSender().sendMessage(messages[indices[2]]);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[3]]);
                            // Combines the running version from the plugin description with
                            // latestUpdate between table texts.
                            Bukkit.getConsoleSender().sendMessage(messages[indices[4]] + version + messages[indices[5]] + latestUpdate + messages[indices[6]]);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[7]] + downloadLink);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[8]] + downloadLink1);
                            Bukkit.getConsoleSender().sendMessage(messages[indices[9]]);
                        }
                    }

                    // Messages sit at indices 0 to 9, and the array length comes from indices[10].
                    // Slots filled by a failed decrypt hold null, and string concatenation in run
                    // prints a null slot as the text null.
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

                    // Converts the 0/1 values produced by the ternaries in run back to boolean.
                    private static boolean toBoolean(int i) {
                        return i != 0;
                    }

                    // Index table 0..10 written as obscured expressions
                    private static void initIndices() {
                        // Entries 1 to 3 are the lengths of one-, two- and three-space strings, so
                        // 1, 2 and 3. The rest are constant expressions.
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

                    // Same DES scheme as the outer decryptDes, but with the literals 8 for the key
                    // length and 2 for Cipher.DECRYPT_MODE instead of table lookups.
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

                    // Same Blowfish scheme as the outer decryptBlowfish, with the literal mode 2,
                    // which is Cipher.DECRYPT_MODE.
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
                // Set after scheduling. update and latestUpdate keep the result for other code,
                // while the scheduled task only prints it.
                update = intConstants[2] != 0;
                latestUpdate = scytherUpdateChecker.getLatestVersion();
            } else {
                update = intConstants[0] != 0;
            }
        } catch (Exception e) {
            // An exception after scheduling, for example from getLatestVersion, still leaves the
            // notice task scheduled, while update ends up false.
            update = intConstants[0] != 0;
        }
    }
}
