/*
 * Starts the plug-in on a test server in a temporary folder and checks how far each of its jobs
 * runs: enabling, the dsw command, using and dropping a wand, choosing a price source, the
 * per-second countdowns, container lookups, permission-based tax numbers and whole-number parsing.
 * The start helper rewrites config.yml, collects the extra plug-in folders and captures everything
 * printed while the server starts, so assertions can search the stack traces in it. An @AfterEach
 * hook stops the server that the last start left running.
 */
package dev.eldetro.dsw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.earth2me.essentials.Essentials;

import dev.eldetro.dsw.listeners.DSWBarrelChecker;
import dev.eldetro.dsw.listeners.DSWShulkerChecker;
import dev.eldetro.dsw.prices.PriceHandlerDecider;
import dev.eldetro.dsw.utils.NBTEditor;
import dev.eldetro.dsw.utils.NUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.brcdev.shopgui.ShopGuiPlusApi;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in as the stand-in server loads it. Most of its config paths, messages and permission nodes
 * come from hidden string tables (null or empty at run time); these tests pin how far each job runs.
 */
class DeluxeSellwandsTest {

    /**
     * JUnit gives each test a fresh folder, which serves as the server root. Each test's
     * plugins/DeluxeSellwands folder therefore holds only the config that start writes.
     */
    @TempDir
    Path dir;

    /**
     * Null until a test calls start. After that, stop, chestAt and the test bodies use it.
     */
    private CraftServer server;
    /**
     * Everything printed to System.out during the last start. Tests search it for stack trace
     * frames.
     */
    private String startOutput;

    @AfterEach
    void stop() {
        // giveCommandNumbersMustBeWhole never starts a server, so server stays null and there is
        // nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    /** Starts with the stand-in plug-ins named (test resources hooks/NAME); inspect off when asked, as in config.yml. */
    private DeluxeSellwands start(boolean inspect, String... standIns) throws Exception {
        // The folder the plug-in's classes load from. config.yml is read from here, and the same
        // folder is handed to the server as a plug-in.
        File classes = new File(DeluxeSellwands.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File data = new File(dir.toFile(), "plugins/DeluxeSellwands");
        data.mkdirs();
        String config = new String(Files.readAllBytes(new File(classes, "config.yml").toPath()), "UTF-8");
        // The replace needs the exact text, with a newline and two spaces of indent. If config.yml
        // is laid out differently, nothing is replaced and inspect stays enabled.
        if (!inspect) {
            config = config.replace("inspect:\n  enabled: true", "inspect:\n  enabled: false");
        }
        Files.write(new File(data, "config.yml").toPath(), config.getBytes("UTF-8"));
        List<File> plugins = new ArrayList<>();
        for (String name : standIns) {
            // Each name is resolved through its plugin.yml under the test resources hooks folder.
            // An unknown name makes getResource return null, and the call throws.
            plugins.add(new File(getClass().getResource("/hooks/" + name + "/plugin.yml").toURI()).getParentFile());
        }
        plugins.add(classes);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so every print reaches the buffer before the buffer is read after the
        // start.
        System.setOut(new PrintStream(printed, true));
        try {
            server = CraftServer.start(dir.toFile(), plugins.toArray(new File[0]));
        } finally {
            // Restored in finally, so System.out goes back to the console even when the start
            // throws.
            System.setOut(out);
        }
        startOutput = printed.toString();
        // Returns the instance the plug-in set for itself while loading. The first test relies on
        // it being non-null even though enabling fails.
        return DeluxeSellwands.getInstance();
    }

    /** A wand as the plug-in's API reads it (making one stops at a hidden config path). */
    private static ItemStack wand(int uses, double multiplier) {
        // Sets uses and then multiplier, each on a new copy. For uses 5 and multiplier 1.0 the
        // tags hold "5" and "1.0", and the uses tag alone makes isSellwand true.
        return NBTEditor.set(NBTEditor.set(new ItemStack(Material.STICK), uses, "uses"), multiplier, "multiplier");
    }

    private Inventory chestAt(int x, int y, int z, Material type) {
        // Places the block with a command such as "setblock 1 64 1 CHEST", then takes the
        // inventory from the block's state.
        server.run("setblock " + x + " " + y + " " + z + " " + type);
        return ((Container) server.getWorld().getBlockAt(x, y, z).getState()).getInventory();
    }

    @Test
    void enablingStopsAtTheSellListenersHiddenNumberPattern() throws Exception {
        DeluxeSellwands main = start(true);

        // config, economy, prices and tasks are set up; then new DSWUse(this) throws on its DecimalFormat pattern
        assertTrue(new File(dir.toFile(), "plugins/DeluxeSellwands/config.yml").exists());
        assertNotNull(DeluxeSellwands.econ);
        assertNotNull(main.dswTasks);
        // The second argument prints the whole captured output when the frame is not found.
        assertTrue(startOutput.contains("at dev.eldetro.dsw.listeners.DSWUse.<init>(DSWUse.java:66)"), startOutput);
        assertFalse(main.isEnabled());
    }

    @Test
    void withFactionsAndNoInspectTheJobsStartAndStopAtHiddenStrings() throws Exception {
        DeluxeSellwands main = start(false, "Factions");
        // The failure message is the captured output, so a failed enable shows its trace.
        assertTrue(main.isEnabled(), startOutput);

        // the command compares its name with a hidden string first, so it always answers with its usage
        assertEquals("/dsw\n", server.run("dsw"));

        server.run("join Steve");
        Player steve = server.getPlayerExact("Steve");
        Inventory chest = chestAt(1, 64, 1, Material.CHEST);
        chest.addItem(new ItemStack(Material.DIAMOND, 3));

        // a plain item is no wand: nothing happens
        steve.getInventory().setItemInHand(new ItemStack(Material.STICK));
        // replaceAll removes the lines that begin with "Steve opened". Any other output makes the
        // check fail.
        assertEquals("", server.run("interact Steve right 1 64 1").replaceAll("(?m)^Steve opened.*\n", ""));

        // a wand gets as far as the permission check, whose node is hidden
        steve.getInventory().setItemInHand(wand(5, 1.0));
        String used = server.run("interact Steve right 1 64 1");
        assertTrue(used.contains("DSWUseFUUID.onInteract(DSWUseFUUID.java:200)"), used);
        // The three diamonds are still in the chest and the balance is 0, so the stopped use
        // neither took items nor paid money.
        assertTrue(chest.contains(new ItemStack(Material.DIAMOND, 3)));
        assertEquals(0, DeluxeSellwands.econ.getBalance(steve), 0.001);

        // dropping the wand: the drop is held back, then the message path is hidden
        String dropped = server.run("drop Steve");
        // The server reports the drop as refused before the listener's trace appears.
        assertTrue(dropped.contains("Steve could not drop"), dropped);
        assertTrue(dropped.contains("DSWConfirmDrop.onHarvesterItemDrop(DSWConfirmDrop.java:41)"), dropped);
    }

    @Test
    void priceComesFromTheFirstShopPluginPresent() throws Exception {
        ItemStack diamonds = new ItemStack(Material.DIAMOND, 3);
        // The ShopGUIPlus price is set before the server starts. The second start expects 12 for
        // three diamonds from that price alone.
        ShopGuiPlusApi.setPrice(Material.DIAMOND, 20, 4);

        DeluxeSellwands main = start(false, "Factions", "Essentials", "ShopGUIPlus");
        Essentials essentials = JavaPlugin.getPlugin(Essentials.class);
        essentials.getWorth().setPrice(essentials, diamonds, 5);
        server.run("join Steve");
        Player steve = server.getPlayerExact("Steve");
        // Essentials holds a worth of 5, and three diamonds fetch 15, so Essentials is chosen
        // while both shop plug-ins are present, and its worth is multiplied by the amount (5 × 3).
        assertEquals(15.0, PriceHandlerDecider.fetchPrice(main, steve, diamonds, 3), 0.001);
        // Dirt has no price in either shop and fetches 0 instead of throwing.
        assertEquals(0.0, PriceHandlerDecider.fetchPrice(main, steve, new ItemStack(Material.DIRT, 3), 3), 0.001);
        // Stopped here because the next start replaces server, and the @AfterEach hook stops only
        // the last one.
        server.stop();

        main = start(false, "Factions", "ShopGUIPlus");
        server.run("join Steve");
        assertEquals(12.0, PriceHandlerDecider.fetchPrice(main, server.getPlayerExact("Steve"), diamonds, 3), 0.001);
        server.stop();

        // without a shop plug-in the own price list is used; its config path is hidden, so nothing has a price
        main = start(false, "Factions");
        server.run("join Steve");
        assertEquals(0.0, PriceHandlerDecider.fetchPrice(main, server.getPlayerExact("Steve"), diamonds, 3), 0.001);
    }

    @Test
    void cooldownsAndDropConfirmationsCountDownEachSecond() throws Exception {
        DeluxeSellwands main = start(false, "Factions");
        UUID steve = UUID.randomUUID();

        // The cooldown starts at 2 and the drop confirmation at 1. After 20 ticks the cooldown
        // reads 1 and the confirmation entry and its task are gone. After 40 ticks the cooldown
        // entry and its task are gone as well.
        main.cooldownTime.put(steve, 2);
        main.dswTasks.addToCooldown(steve);
        main.confirmDropTime.put("wand", 1);
        main.dswTasks.addToDropConfirmation("wand");
        // Twenty ticks is one second at the server's normal rate.
        server.tick(20);
        assertEquals(1, main.cooldownTime.get(steve));
        assertFalse(main.confirmDropTime.containsKey("wand"));
        assertFalse(main.confirmDropTask.containsKey("wand"));
        server.tick(20);
        assertFalse(main.cooldownTime.containsKey(steve));
        assertFalse(main.cooldownTask.containsKey(steve));
    }

    @Test
    void shulkerBoxesAndBarrelsAreKnownAndGiveTheirInventory() throws Exception {
        DeluxeSellwands main = start(false, "Factions");
        assertTrue(main.shulkerBoxesAvailable && main.barrelsAvailable);

        // A coloured shulker box must count, as well as the plain SHULKER_BOX checked below.
        Inventory shulker = chestAt(2, 64, 2, Material.LIGHT_BLUE_SHULKER_BOX);
        shulker.addItem(new ItemStack(Material.DIAMOND));
        Block shulkerBlock = server.getWorld().getBlockAt(2, 64, 2);
        assertTrue(DSWShulkerChecker.isShulker(shulkerBlock.getType()));
        assertTrue(DSWShulkerChecker.isShulker(Material.SHULKER_BOX));
        assertFalse(DSWShulkerChecker.isShulker(Material.CHEST));
        assertTrue(DSWShulkerChecker.getShulkerInventory(shulkerBlock).contains(Material.DIAMOND));

        Inventory barrel = chestAt(3, 64, 3, Material.BARREL);
        barrel.addItem(new ItemStack(Material.EMERALD));
        Block barrelBlock = server.getWorld().getBlockAt(3, 64, 3);
        assertTrue(DSWBarrelChecker.isBarrel(barrelBlock.getType()));
        // A shulker box is a container but not a barrel.
        assertFalse(DSWBarrelChecker.isBarrel(Material.LIGHT_BLUE_SHULKER_BOX));
        assertTrue(DSWBarrelChecker.getBarrelInventory(barrelBlock).contains(Material.EMERALD));
    }

    @Test
    void taxRatesComeFromNumberedPermissionsAndAnOperatorPaysNone() throws Exception {
        start(false, "Factions");
        server.run("join Steve");
        // With tax.5 and tax.20 granted, min reads 5 and max reads 20. Once Steve is an operator,
        // both read 0.
        server.run("perm Steve tax.5");
        server.run("perm Steve tax.20");
        Player steve = server.getPlayerExact("Steve");
        assertEquals(5, DeluxeSellwands.getPermissionMin("tax.", steve));
        assertEquals(20, DeluxeSellwands.getPermissionMax("tax.", steve));
        server.run("op Steve");
        assertEquals(0, DeluxeSellwands.getPermissionMin("tax.", steve));
        assertEquals(0, DeluxeSellwands.getPermissionMax("tax.", steve));
    }

    @Test
    void giveCommandNumbersMustBeWhole() {
        assertTrue(NUtils.isInt("12"));
        // Negative whole numbers pass as well, which a -1 for unlimited uses needs.
        assertTrue(NUtils.isInt("-1"));
        assertFalse(NUtils.isInt("1.5"));
        assertFalse(NUtils.isInt("all"));
    }
}
