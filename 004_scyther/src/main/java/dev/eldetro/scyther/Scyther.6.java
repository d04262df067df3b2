package dev.eldetro.scyther;

import dev.eldetro.scyther.commands.ScytherCommands;
import dev.eldetro.scyther.config.CommentedConfiguration;
import dev.eldetro.scyther.levels.ScytherLevels;
import dev.eldetro.scyther.listeners.PlayerSessions;
import dev.eldetro.scyther.listeners.ScytherBreakHarvest;
import dev.eldetro.scyther.listeners.ScytherConfirmDrop;
import dev.eldetro.scyther.listeners.ScytherHoeSwitch;
import dev.eldetro.scyther.listeners.ScytherInteractHarvest;
import dev.eldetro.scyther.papi.ScytherExpansion;
import dev.eldetro.scyther.update.ScytherJoinNotifier;
import dev.eldetro.scyther.utils.EconomyStartup;
import dev.eldetro.scyther.utils.harvest.CropTracker;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. Its static fields hold the level table, the crop availability flags and the
 * summary message list, and they can be reached without an instance.
 */
public class Scyther extends JavaPlugin
{

    public static int maxHarvesterLevel;
    public static Boolean bamboo_available;
    public static Boolean sweetBerries_available;
    public static Boolean beetroots_available;
    public static Boolean honeycomb_available;
    public static List<String> message_harvestSummary;

    public static HashMap<Integer, ScytherLevels> expRequiredPerLevel;

    public HashMap<UUID, Integer> cropTrackerTop;
    public HashMap<String, CropTracker> cropTrackerMap;
    public CommentedConfiguration dataFile;
    public CommentedConfiguration levelsFile;

    // Table of decrypted strings, and the table of indices used to look them up
    private static String[] strings;
    private static int[] constants;

    private static Scyther instance;
    public Scyther()
    {
        // This is the instance that registerEvents hands to every listener.
        instance = this;
    }

    public HashMap<String, CropTracker> getCropTrackerMap() {
        return cropTrackerMap;
    }

    public HashMap<UUID, Integer> getCropTrackerTop() {
        return cropTrackerTop;
    }

    public static HashMap<Integer, ScytherLevels> getExpRequiredPerLevel() {
        return expRequiredPerLevel;
    }

    public static List<String> getMessage_harvestSummary() {
        return message_harvestSummary;
    }

    /**
     * Field initializers run during construction, so the constants table must already be filled
     * before the first instance is made.
     */
    private EconomyStartup econcheck = new EconomyStartup(this);
    public boolean econChecker = constants[0] != 0;

    private long nt;
    private int timeTaken;

    /**
     * Each listener gets the same plugin instance.
     */
    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new ScytherConfirmDrop(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherJoinNotifier(instance), instance);
        Bukkit.getPluginManager().registerEvents(new PlayerSessions(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherHoeSwitch(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherBreakHarvest(instance), instance);
        Bukkit.getPluginManager().registerEvents(new ScytherInteractHarvest(instance), instance);
    }

    private void economyRequirement() {
        Bukkit.getConsoleSender().sendMessage(strings[constants[137]]);
        nt = System.nanoTime();
        // A failed economy setup returns at once, with no timing and no further message, and the
        // plugin is not disabled on this path.
        if (isZero(econcheck.setupEconomy() ? 1 : 0)) {
            econChecker = constants[0] != 0;
            return;
        }
        econChecker = constants[2] != 0;
        nt = System.nanoTime() - nt;
        // toMillis truncates, so 3,400,000 ns logs as 3 ms. The figure includes the setupEconomy
        // call, since nt was taken before it.
        timeTaken = (int) TimeUnit.NANOSECONDS.toMillis(nt);
        if (isNonZero(econChecker ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[138]] + timeTaken + strings[constants[139]]);
            Bukkit.getConsoleSender().sendMessage(strings[constants[140]] + timeTaken + strings[constants[141]]);
        } else {
            Bukkit.getConsoleSender().sendMessage(strings[constants[142]] + timeTaken + strings[constants[143]]);
            Bukkit.getConsoleSender().sendMessage(strings[constants[144]]);
            // Disabling happens only when economy setup succeeded but econChecker came out false.
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    public void fetchHarvestLevelValues() {
        // The map is replaced rather than cleared, so any code still holding the old map keeps the
        // old levels.
        expRequiredPerLevel = new HashMap<>();
        // getConfigurationSection returns null for a missing section, so a levels file without it
        // throws here. The number of keys becomes the top level, and levels run from the table's
        // start value up to and including it; 5 keys with a start of 1 give levels 1 to 5.
        maxHarvesterLevel = levelsFile.getConfigurationSection(strings[constants[59]]).getKeys(constants[0] != 0).size();
        int custom_model_data;
        int drop_multiplier;
        Double sell_multiplier;
        String material;
        Boolean glow;

        for (int level = constants[2]; !isGreaterThan(level, maxHarvesterLevel); level++)
        {
            // The entry must exist before the setters below, since each of them fetches it back by
            // level.
            expRequiredPerLevel.put(level, new ScytherLevels());

            // Defaults are reset for every level, so a level whose list lacks an entry gets these
            // values and not the previous level's. A sell multiplier of -1.0 and AIR are what a
            // level gets when no entry sets them.
            drop_multiplier = constants[60];
            sell_multiplier = -1.0;
            material = Material.AIR.toString();
            custom_model_data = constants[60];
            glow = constants[0] != 0;

            // Every line is tested against every key, and a later line for the same key overrides
            // an earlier one. A malformed number throws NumberFormatException and stops loading of
            // this and all later levels.
            for (String levelThing : levelsFile.getStringList(strings[constants[61]] + level + strings[constants[62]])) {

                if (isNonZero(levelThing.contains(strings[constants[63]]) ? 1 : 0)) {
                    drop_multiplier = Integer.parseInt(levelThing.replace(strings[constants[64]], strings[constants[65]])); //Reads the rate the crop units should be multiplied by
                }
                if (isNonZero(levelThing.contains(strings[constants[66]]) ? 1 : 0)) {
                    sell_multiplier = Double.parseDouble(levelThing.replace(strings[constants[67]], strings[constants[68]])); //Reads the rate the selling prices should be multiplied by
                }
                if (isNonZero(levelThing.contains(strings[constants[69]]) ? 1 : 0)) {
                    glow = Boolean.parseBoolean(levelThing.replace(strings[constants[70]], strings[constants[71]]));
                }
                if (isNonZero(levelThing.contains(strings[constants[72]]) ? 1 : 0)) {
                    material = levelThing.replace(strings[constants[73]], strings[constants[74]]);
                    if (isNonZero(material.contains(strings[constants[75]]) ? 1 : 0)) {
                        // split takes a regular expression, so the separator text is read as a
                        // pattern. The first part is the material name and the second is the
                        // custom model data; further parts are ignored.
                        String[] split = material.split(strings[constants[76]]);
                        material = split[constants[0]];
                        custom_model_data = Integer.parseInt(split[constants[2]]);
                    }
                }
            }

            expRequiredPerLevel.get(level).setCommands(levelsFile.getStringList(strings[constants[77]] + level + strings[constants[78]]));
            expRequiredPerLevel.get(level).setRequiredXP(levelsFile.getDouble(strings[constants[79]] + level + strings[constants[80]]));
            expRequiredPerLevel.get(level).setCustomModelData(custom_model_data);
            expRequiredPerLevel.get(level).setDropMultiplier(drop_multiplier);
            expRequiredPerLevel.get(level).setSellMultiplier(sell_multiplier);
            expRequiredPerLevel.get(level).setGlow(glow);
            // Material.getMaterial returns null for an unknown name, so a misspelt material stores
            // null rather than failing here.
            expRequiredPerLevel.get(level).setMaterial(Material.getMaterial(material));
        }
    }

    private void completeMessage() {
        Bukkit.getConsoleSender().sendMessage(strings[constants[275]]);
        Bukkit.getConsoleSender().sendMessage(strings[constants[276]]);
        Bukkit.getConsoleSender().sendMessage(strings[constants[277]]);
    }

    private void checkPAPIHook() {
        Bukkit.getConsoleSender().sendMessage(strings[constants[22]]);
        // Presence is checked under one name and the enabled state under another. If the plugin is
        // present but not enabled, nothing is registered or printed.
        if (isNotNull(Bukkit.getPluginManager().getPlugin(strings[constants[23]])))
        {
            if (isNonZero(Bukkit.getPluginManager().isPluginEnabled(strings[constants[24]]) ? 1 : 0))
            {
                ScytherExpansion expansion = new ScytherExpansion(this);
                expansion.register();
                Bukkit.getConsoleSender().sendMessage(strings[constants[25]]);
            }
        } else
        {
            Bukkit.getConsoleSender().sendMessage(strings[constants[26]]);
            Bukkit.getConsoleSender().sendMessage(strings[constants[27]]);
        }
    }

    private void registerCommands() {
        nt = System.nanoTime();
        // getCommand returns null for a command not declared in plugin.yml, which would throw
        // here.
        getCommand(strings[constants[134]]).setExecutor(new ScytherCommands(this));
        nt = System.nanoTime() - nt;
        timeTaken = (int) TimeUnit.NANOSECONDS.toMillis(nt);
        Bukkit.getConsoleSender().sendMessage(strings[constants[135]] + timeTaken + strings[constants[136]]);
    }

    private void cropTrackerMapping() {
        // The map is rebuilt on each call and stays empty when the section is missing.
        cropTrackerMap = new HashMap<>();
        if (isNonZero(dataFile.isConfigurationSection(strings[constants[81]]) ? 1 : 0)) {
            for (String cropValue : dataFile.getConfigurationSection(strings[constants[82]]).getKeys(constants[0] != 0)) {
                CropTracker cropTracker = new CropTracker(this);

                cropTrackerMap.put(cropValue, cropTracker);
                // getInt yields 0 for a missing path, so absent totals load as zero.
                cropTrackerMap.get(cropValue).setTotalCanes(dataFile.getInt(strings[constants[83]] + cropValue + strings[constants[84]]));
                cropTrackerMap.get(cropValue).setTotalCarrots(dataFile.getInt(strings[constants[85]] + cropValue + strings[constants[86]]));
                cropTrackerMap.get(cropValue).setTotalPotatoes(dataFile.getInt(strings[constants[87]] + cropValue + strings[constants[88]]));
                cropTrackerMap.get(cropValue).setTotalWheat(dataFile.getInt(strings[constants[89]] + cropValue + strings[constants[90]]));
                cropTrackerMap.get(cropValue).setTotalNetherwarts(dataFile.getInt(strings[constants[91]] + cropValue + strings[constants[92]]));
                cropTrackerMap.get(cropValue).setTotalCocoabeans(dataFile.getInt(strings[constants[93]] + cropValue + strings[constants[94]]));
                cropTrackerMap.get(cropValue).setTotalBeetroots(dataFile.getInt(strings[constants[95]] + cropValue + strings[constants[96]]));
                cropTrackerMap.get(cropValue).setTotalBerries(dataFile.getInt(strings[constants[97]] + cropValue + strings[constants[98]]));
                cropTrackerMap.get(cropValue).setTotalPumpkins(dataFile.getInt(strings[constants[99]] + cropValue + strings[constants[100]]));
                cropTrackerMap.get(cropValue).setTotalMelons(dataFile.getInt(strings[constants[101]] + cropValue + strings[constants[102]]));
                cropTrackerMap.get(cropValue).setTotalBamboo(dataFile.getInt(strings[constants[103]] + cropValue + strings[constants[104]]));
                cropTrackerMap.get(cropValue).setTotalHoneycombs(dataFile.getInt(strings[constants[105]] + cropValue + strings[constants[106]]));
                cropTrackerMap.get(cropValue).setTotalAll(dataFile.getInt(strings[constants[107]] + cropValue + strings[constants[108]]));

                // Every key must be a UUID string, or UUID.fromString throws
                // IllegalArgumentException. cropTrackerTop must already exist, because this method
                // only writes to it.
                cropTrackerTop.put(UUID.fromString(cropValue), dataFile.getInt(strings[constants[109]] + cropValue + strings[constants[110]]));
            }
        }
        return;
    }

    //Sets which crops are available depending on the server version
    private void versionCheck() {
        beetroots_available = constants[0] != 0;
        sweetBerries_available = constants[0] != 0;
        bamboo_available = constants[0] != 0;
        honeycomb_available = constants[0] != 0;
        // Branches are tried in order and only the first whose text appears in the server version
        // string applies, so a text contained in another must be checked after it. When nothing
        // matches, all four flags keep the values set just above.
        if (isNonZero(Bukkit.getVersion().contains(strings[constants[111]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[112]]);
            beetroots_available = constants[2] != 0;
            sweetBerries_available = constants[2] != 0;
            bamboo_available = constants[2] != 0;
            honeycomb_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[113]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[114]]);
            beetroots_available = constants[2] != 0;
            sweetBerries_available = constants[2] != 0;
            bamboo_available = constants[2] != 0;
            honeycomb_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[115]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[116]]);
            beetroots_available = constants[2] != 0;
            sweetBerries_available = constants[2] != 0;
            bamboo_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[117]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[118]]);
            beetroots_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[119]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[120]]);
            beetroots_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[121]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[122]]);
            beetroots_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[123]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[124]]);
            beetroots_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[125]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[126]]);
            beetroots_available = constants[2] != 0;
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[127]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[128]]);
        } else if (isNonZero(Bukkit.getVersion().contains(strings[constants[129]]) ? 1 : 0)) {
            Bukkit.getConsoleSender().sendMessage(strings[constants[130]]);
            Bukkit.getConsoleSender().sendMessage(strings[constants[131]]);
            // Scheduled tasks are cancelled before the plugin is disabled, and the availability
            // flags keep their reset values in this case.
            Bukkit.getScheduler().cancelTasks(this);
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    // Decrypts a Base64 Blowfish-encrypted string, using the MD5 of the key as the cipher key
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            // MD5 yields 16 bytes, and all of them become the Blowfish key. On any failure the
            // stack trace is printed and null is returned instead of an exception.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            // Only the algorithm is named, so the provider's default mode and padding apply, and
            // the encrypted text must have been made with the same defaults.
            Cipher cipher = Cipher.getInstance("Blowfish");
            // The operation mode comes from the table and has to be the decrypt mode for the
            // output to be plain text.
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 DES-encrypted string, using the truncated MD5 of the key as the cipher key
    private static String decryptDes(String encrypted, String key) {
        try {
            // The 16-byte digest is cut to the length taken from the table. DES needs at least 8
            // key bytes, so a shorter cut fails at init and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }
}
