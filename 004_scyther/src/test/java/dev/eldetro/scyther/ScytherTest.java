/*
 * Runs the plug-in inside a test server that is started fresh in a temporary folder for each test,
 * drives it with text commands through server.run and with server.tick, and checks the results.
 * Tests that schedule tasks or register listeners first call enabledPlugin. The tests cover the
 * start state, the timers of drop confirmations, holograms and level-up commands, item giving, a
 * wheat harvest with an autocollect hoe, and the bounds of the drop roll.
 */
package dev.eldetro.scyther;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import dev.eldetro.scyther.api.ScytherInnerAPI;
import dev.eldetro.scyther.config.CommentedConfiguration;
import dev.eldetro.scyther.crops.ScytherCarrot;
import dev.eldetro.scyther.crops.ScytherWheat;
import dev.eldetro.scyther.listeners.ScytherBreakHarvest;
import dev.eldetro.scyther.levels.ScytherLevels;
import dev.eldetro.scyther.tasks.DropConfirmationTask;
import dev.eldetro.scyther.tasks.LevelUpCommands;
import dev.eldetro.scyther.tasks.TemporaryHologramsTask;
import dev.eldetro.scyther.utils.NBTEditor;
import dev.eldetro.scyther.utils.NUtils;
import dev.eldetro.scyther.utils.harvest.CropTracker;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScytherTest {
  /**
   * A new temporary folder for each test serves as the server's directory.
   */
  @TempDir Path dir;
  private CraftServer server;

  @BeforeEach void start() throws Exception {
    // The folder or jar the plug-in's classes were loaded from, so the test server loads the same
    // compiled plug-in.
    File classes = new File(Scyther.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    server = CraftServer.start(dir.toFile(), classes);
  }

  @AfterEach void stop() {
    // Stopping after each test means every test begins with a newly started server.
    server.stop();
  }

  /**
   * The start disables the plug-in, as no economy is found under its hidden plug-in name; the
   * tasks below need an enabled plug-in to be scheduled, so its flag is set back.
   */
  private Scyther enabledPlugin() throws Exception {
    Scyther plugin = Scyther.getInstance();
    // JavaPlugin keeps the flag in a private field, so reflection is needed to set it.
    Field enabled = JavaPlugin.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.set(plugin, true);
    return plugin;
  }

  @Test void startRunsUntilTheHiddenConfigFileNameAndTheCommandFindsThePluginDisabled() {
    Scyther plugin = Scyther.getInstance();
    assertFalse(plugin.isEnabled());
    // The version check ran on the (empty) hidden version text and made every crop available
    assertEquals(Boolean.TRUE, Scyther.beetroots_available);
    assertEquals(Boolean.TRUE, Scyther.bamboo_available);
    // The economy is looked up by a hidden plug-in name, so none was hooked
    assertNull(Scyther.econ);
    server.run("join Steve");
    // A command sent as Steve is answered with the disabled notice instead of running.
    assertTrue(server.run("Steve: /scyther").contains("plugin is disabled"));
  }

  @Test void dropConfirmationEndsAfterItsSeconds() throws Exception {
    Scyther plugin = enabledPlugin();
    DropConfirmationTask confirmation = new DropConfirmationTask();
    // With two seconds left, one second of ticks brings the time to 1, and the next second removes
    // both the time and the task entries.
    confirmation.confirmDropTime.put("hoe", 2);
    confirmation.addToDropConfirmation(plugin, "hoe");
    server.tick(20);
    assertEquals(1, confirmation.confirmDropTime.get("hoe"));
    server.tick(20);
    assertFalse(confirmation.confirmDropTime.containsKey("hoe"));
    assertFalse(confirmation.confirmDropTask.containsKey("hoe"));
  }

  @Test void temporaryHologramIsDeletedWhenItsTimeRunsOut() throws Exception {
    Scyther plugin = enabledPlugin();
    Hologram hologram = HologramsAPI.createHologram(plugin, Bukkit.getWorlds().get(0).getBlockAt(0, 64, 0).getLocation());
    TemporaryHologramsTask task = new TemporaryHologramsTask();
    // The same 2-second countdown: the hologram is still shown at 20 ticks, then deleted at 40 and
    // gone from the plug-in's holograms.
    task.temporaryHologramsTime.put(hologram, 2);
    task.addToDespawnHologram(plugin, hologram);
    server.tick(20);
    assertFalse(hologram.isDeleted());
    server.tick(20);
    assertTrue(hologram.isDeleted());
    assertTrue(HologramsAPI.getHolograms(plugin).isEmpty());
    assertTrue(task.temporaryHologramsTask.isEmpty());
  }

  @Test void levelUpRunsTheLevelsCommandsAsTheConsoleHalfASecondLater() throws Exception {
    Scyther plugin = enabledPlugin();
    server.run("join Steve");
    Player steve = Bukkit.getPlayer("Steve");
    ScytherLevels level = new ScytherLevels();
    level.setCommands(List.of("say level reached"));
    Scyther.expRequiredPerLevel = new HashMap<>();
    // The commands are looked up by the level reached, here 2.
    Scyther.expRequiredPerLevel.put(2, level);
    LevelUpCommands.runLevelCommands(plugin, steve, 2);
    // Nine ticks pass without the output; the tenth, half a second at 20 ticks a second, runs the
    // say command.
    assertFalse(server.run("tick 9").contains("level reached"));
    assertTrue(server.run("tick").contains("level reached"));
  }

  @Test void givenItemsThatDoNotFitAreDroppedAtThePlayer() {
    server.run("join Steve");
    // 36 stacks of 64 dirt fill the 36 slots of the main inventory, so nothing more fits.
    server.run("give Steve DIRT " + 36 * 64);
    int before = server.run("entities").split("\n").length;
    NUtils.giveItem(Bukkit.getPlayer("Steve"), new ItemStack(Material.DIAMOND_HOE), 2);
    String entities = server.run("entities");
    // Two more entity lines: the two hoes were dropped as items at the player.
    assertEquals(before + 2, entities.split("\n").length);
    assertTrue(NUtils.isInt("12"));
    assertFalse(NUtils.isInt("twelve"));
  }

  @Test void brokenGrownWheatGivesItsDropsToAnAutocollectHoeAndUnripeWheatNothing() throws Exception {
    Scyther plugin = enabledPlugin();
    // What the start (cache, registerMaps, registerEvents) would have set, had it not stopped
    ScytherWheat.setMaterial(Material.WHEAT);
    ScytherWheat.setEnabled(true);
    ScytherWheat.setMinDrop(2);
    ScytherWheat.setMaxDrop(2);
    ScytherWheat.setHoeXPAutocollect(0.0);
    // Skips the off-hand check in the listener.
    Scyther.disableOffhand = false;
    // Empty configurations, so any path the harvest reads finds nothing.
    plugin.configFile = new CommentedConfiguration();
    plugin.levelsFile = new CommentedConfiguration();
    plugin.cropTrackerMap = new HashMap<>();
    plugin.cropTrackerTop = new HashMap<>();
    Bukkit.getPluginManager().registerEvents(new ScytherBreakHarvest(plugin), plugin);
    server.run("join Steve");
    Player steve = Bukkit.getPlayer("Steve");
    // The listener's track reads this tracker by UUID text and has no fallback.
    plugin.cropTrackerMap.put(steve.getUniqueId().toString(), new CropTracker(plugin));
    // set returns a changed copy each time, so the two tags are chained. drop-multiplier 1 is
    // needed because a missing tag reads as 0 and would make the amount 0.
    ItemStack hoe = NBTEditor.set(new ItemStack(Material.DIAMOND_HOE), "autocollect", "harvester-mode");
    steve.getInventory().setItemInHand(NBTEditor.set(hoe, 1, "drop-multiplier"));

    // Age 3 is below wheat's ripe age of 7, so the break is cancelled with the ripe message: the
    // wheat stays and nothing is dropped.
    server.run("setblock 1 64 1 WHEAT 3");
    server.run("break Steve 1 64 1");
    assertEquals(Material.WHEAT, Bukkit.getWorlds().get(0).getBlockAt(1, 64, 1).getType());
    assertFalse(steve.getInventory().contains(Material.WHEAT));

    // Age 7 with drop bounds of 2 and 2 and a multiplier of 1 gives exactly 2 wheat to the
    // inventory.
    server.run("setblock 1 64 1 WHEAT 7");
    server.run("break Steve 1 64 1");
    assertTrue(steve.getInventory().containsAtLeast(new ItemStack(Material.WHEAT), 2));
  }

  @Test void cropDropsStayWithinTheCropsBoundsAndReachBoth() {
    ScytherCarrot.setMinDrop(2);
    ScytherCarrot.setMaxDrop(4);
    Set<Integer> seen = new HashSet<>();
    // 500 rolls between 2 and 4 should reach every value, showing that both bounds are inclusive;
    // the arguments go max first.
    for (int i = 0; i < 500; i++) {
      seen.add(ScytherInnerAPI.generateRandomDrops(ScytherCarrot.getMaxDrop(), ScytherCarrot.getMinDrop()));
    }
    assertEquals(Set.of(2, 3, 4), seen);
  }
}
