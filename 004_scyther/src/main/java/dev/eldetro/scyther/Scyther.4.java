package dev.eldetro.scyther;

import dev.eldetro.scyther.config.CommentedConfiguration;
import dev.eldetro.scyther.utils.harvest.CropTracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Scyther extends JavaPlugin {
    // Shared string table, indexed through intConstants
    private static String[] strings;
    public HashMap<String, CropTracker> cropTrackerMap;
    public HashMap<UUID, String> uuidNames;
    public CommentedConfiguration levelsFile;
    public CommentedConfiguration dataFile;
    public CommentedConfiguration configFile;
    public HashMap<UUID, Double> periodicalPayouts;
    // Index and flag table used to look up entries of strings
    private static int[] intConstants;
    public static Economy econ;
    private static Scyther instance;

    /**
     * Copies any missing bundled file into the data folder, loads all three, then syncs each one
     * against its bundled resource.
     */
    public void startConfigHandler(){
        File configFileLocation = new File(getDataFolder(), strings[intConstants[10]]);
        File dataFileLocation = new File(getDataFolder(), strings[intConstants[11]]);
        File levelsFileLocation = new File(getDataFolder(), strings[intConstants[12]]);
        // The resource is copied only when the file is absent, so edits on the server are never
        // overwritten here.
        if (isZero(configFileLocation.exists() ? 1 : 0)) {
            saveResource(strings[intConstants[13]], intConstants[0] != 0);
        }
        if (isZero(dataFileLocation.exists() ? 1 : 0)) {
            saveResource(strings[intConstants[14]], intConstants[0] != 0);
        }
        if (isZero(levelsFileLocation.exists() ? 1 : 0)) {
            saveResource(strings[intConstants[15]], intConstants[0] != 0);
        }
        // Loading must come after the copies above, so a first run reads the freshly written
        // defaults.
        this.configFile = CommentedConfiguration.loadConfiguration(configFileLocation);
        this.dataFile = CommentedConfiguration.loadConfiguration(dataFileLocation);
        this.levelsFile = CommentedConfiguration.loadConfiguration(levelsFileLocation);
        try {
            InputStream configResource = getResource(strings[intConstants[16]]);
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

    /**
     * Persists every tracker total and known name into dataFile, pays out pending periodical
     * balances to online players, then writes dataFile to disk once at the end.
     */
    @Override
    public void onDisable() {
        Iterator iterator = this.cropTrackerMap.entrySet().iterator();
        Map.Entry<UUID, Double> payout;
        while(!isZero(iterator.hasNext() ? 1 : 0)) {
            Map.Entry<String, CropTracker> entry = (Map.Entry)iterator.next();
            // Each crop total goes under its own path, built as a prefix, then the tracker key,
            // then a suffix, so the trackers never overwrite one another.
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
        iterator = this.uuidNames.entrySet().iterator();
        while(!isZero(iterator.hasNext() ? 1 : 0)) {
            Map.Entry<UUID, String> nameEntry = (Map.Entry)iterator.next();
            // Names are keyed by the UUID's string form, so a player keeps one entry even after a
            // rename.
            this.dataFile.set(String.valueOf(new StringBuilder(strings[intConstants[54]]).append(nameEntry.getKey().toString())), nameEntry.getValue());
        }
        iterator = this.periodicalPayouts.entrySet().iterator();
        while(!isZero(iterator.hasNext() ? 1 : 0)) {
            payout = (Map.Entry)iterator.next();
            // Nothing pending for this player
            if (isNotPositive(compareDoubles(payout.getValue().doubleValue(), 0.0D))) {
                continue;
            }
            // Only online players are paid here. Offline players keep their positive balance in
            // the map, and it is not written to dataFile.
            Player player = Bukkit.getPlayer(payout.getKey());
            if (isNotNull(player)) {
                econ.depositPlayer(player, payout.getValue().doubleValue());
                // Replacing the value of a key already in the map is not a structural change, so
                // the running iterator stays valid. Zeroing it keeps the same amount from being
                // deposited again.
                this.periodicalPayouts.put(payout.getKey(), 0.0D);
            }
        }
        // Nothing set above reaches disk until this save. If it throws, every value from this
        // shutdown is lost.
        try {
            this.dataFile.save(new File(getDataFolder(), strings[intConstants[55]]));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Scyther getInstance() {
        return instance;
    }
}
