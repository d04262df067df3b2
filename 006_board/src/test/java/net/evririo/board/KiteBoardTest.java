/*
 * End-to-end tests of the scoreboard plug-in. start() copies the group files, edited or left out
 * as a test asks, into a temporary server folder and boots a test server. The tests then join
 * players, run commands and ticks, and read the sidebar and tab data recorded on each player's
 * connection. Drawing happens on the async pool, so await() ticks until a condition holds. The
 * rest build parts directly, such as the parser, the animation provider, adapters, number lines,
 * frames and versions, and check what they return or send.
 */
package net.evririo.board;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.adapter.impl.ReflectiveFallbackAdapter;
import net.evririo.board.animation.AnimationProvider;
import net.evririo.board.criteria.CriteriaParser;
import net.evririo.board.criteria.SimpleCriteriaRegistry;
import net.evririo.board.criteria.event.EventCriteriaFactory;
import net.evririo.board.display.team.PrettyNumberLine;
import net.evririo.board.group.animation.Frame;
import net.evririo.board.update.Version;
import net.evririo.board.user.KiteUser;
import net.minecraft.server.v1_16_R3.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder with the plug-in as built, its group files copied from
 * the jar's resources (so tests may change one) and the update check off.
 */
class KiteBoardTest {
    /**
     * A new empty folder per test serves as the server root, so data such as database.yml never
     * leaks between tests.
     */
    @TempDir
    File dir;
    private CraftServer server;

    @AfterEach
    void stop() {
        if (server != null) server.stop();
    }

    /**
     * The build output folder of the plug-in's classes. start() reads the group files from its
     * Scoreboard and Tablist folders, and the server loads the plug-in from it.
     */
    private static File classes() throws Exception {
        return new File(KiteBoardPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** Starts the server; each edit is "file|old|new" on a copied group file, or "-file" to leave it out. */
    private void start(String... edits) throws Exception {
        File data = new File(dir, "plugins/KiteBoard");
        // Every file of both folders is copied unless removed. An edit is applied to a copy only
        // when its first part equals "Scoreboard/name" or "Tablist/name".
        for (String type : new String[] {"Scoreboard", "Tablist"}) {
            new File(data, type).mkdirs();
            for (File file : new File(classes(), type).listFiles()) {
                String name = type + "/" + file.getName(), text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
                // A "-" edit still reaches the loop below. Split gives it one part that never
                // equals a file name, so part[1] is never read for it.
                if (Arrays.asList(edits).contains("-" + name)) continue;
                for (String edit : edits) {
                    String[] part = edit.split("\\|");
                    // replace changes every occurrence, and an old text that is not found leaves
                    // the file as it was without failing. The old and new texts can hold no "|",
                    // since split cuts there.
                    if (part[0].equals(name)) text = text.replace(part[1], part[2]);
                }
                Files.write(new File(data, name).toPath(), text.getBytes("UTF-8"));
            }
        }
        // config.yml holds only the switch that turns the update check off, so the plug-in never
        // schedules it.
        Files.write(new File(data, "config.yml").toPath(), "general:\n  update-check:\n    enabled: false\n".getBytes("UTF-8"));
        server = CraftServer.start(dir, classes());
    }

    private PlayerConnection connection(String name) {
        // The player's connection keeps what the server last sent, which is what the tests read.
        return ((CraftPlayer) server.getPlayerExact(name)).getHandle().playerConnection;
    }

    private List<String> sidebar(String name) {
        // Colour codes are stripped, so assertions compare plain text.
        return connection(name).getSidebar().stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    /** Ticks (boards draw on the async pool) until the condition holds, at most 400 ticks. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // At most 400 ticks with 10 ms sleeps give the async pool time. The final assertTrue turns
        // a timeout into a failure rather than a silent pass.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            server.tick(1);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private KiteBoardPlugin plugin() {
        // Looks the plug-in up by its registered name on the current server, so it follows a
        // restart.
        return (KiteBoardPlugin) server.getPluginManager().getPlugin("KiteBoard");
    }

    @Test
    void joiningShowsTheMatchingGroupWithItsPlaceholdersAndPriorityDecides() throws Exception {
        // Every test that checks the "Name: Steve" sidebar drops join_server.yml from the copied
        // groups.
        start("-Scoreboard/join_server.yml");
        server.run("join Steve");
        await(() -> sidebar("Steve").contains("Name: Steve"));
        // PlaceholderAPI's %player_world% and the healthbar of {health} (20 of 20)
        assertTrue(sidebar("Steve").containsAll(Arrays.asList("World: world", "\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665")));

        // Granting the permission brings in another group. The full list checks its title first
        // and then its lines in order.
        server.run("perm Steve kiteboard.board.hex");
        await(() -> sidebar("Steve").contains("Gradient text"));
        assertEquals(Arrays.asList("Hex Colours", "Soft red and blue", "Gradient text", "Rainbow wave"), sidebar("Steve"));
    }

    @Test
    void theTypewriterTitleTypesFromTickToTick() throws Exception {
        start("-Scoreboard/join_server.yml");
        server.run("join Steve");
        Set<String> titles = new HashSet<>();
        // The title is sampled for 150 ticks. Underscores are removed, so frames that differ only
        // by them compare as the same prefix.
        for (int i = 0; i < 150; i++) {
            server.tick(1);
            Thread.sleep(10);
            if (!sidebar("Steve").isEmpty()) titles.add(sidebar("Steve").get(0).replace("_", ""));
        }
        assertTrue(titles.containsAll(Arrays.asList("K", "Ki", "Kit", "KiteBoard")), titles.toString());
    }

    @Test
    void theTabListShowsTheTabGroupsHeaderAndFooter() throws Exception {
        start();
        server.run("join Steve");
        await(() -> !connection("Steve").getTabHeader().isEmpty());
        // The "look" command prints the header and footer the connection holds, once await has
        // seen the header arrive.
        String look = server.run("look Steve");
        assertTrue(look.contains("Tab list header: KiteBoard / Welcome, Steve"), look);
        assertTrue(look.contains("Tab list footer: Type /kb help for commands"), look);
    }

    @Test
    void commandsAnswerAndRefuseBadArgumentsAndMissingPermission() throws Exception {
        start("-Scoreboard/join_server.yml");
        server.run("join Steve");
        // The player's help output is exactly 11 lines.
        assertEquals(11, server.run("Steve: /kiteboard help").split("\n").length);
        assertTrue(server.run("Steve: /kb about").contains("Adapter Implementation: Adapter_1_16_R3"));
        assertTrue(server.run("kiteboard list 1").contains("- main_tab, type: Tablist priority: 0"));
        // A word and an out-of-range number get the same answer, since only one page exists.
        assertEquals("Please specify a valid page number between 1 and 1\n", server.run("kiteboard list two"));
        assertEquals("Please specify a valid page number between 1 and 1\n", server.run("kiteboard list 2"));
        assertTrue(server.run("kiteboard group main_tab tablist").contains("Group Type: Tablist"));
        assertEquals("Please specify a valid group.\n", server.run("kiteboard group nothing"));
        assertEquals("Please specify a valid group.\n", server.run("kiteboard set nothing Steve"));
        assertEquals("You have toggled Steve's scoreboard on.\n", server.run("kiteboard on Steve -s"));
        // Lines sent to a player come back prefixed with the name in brackets, while console
        // answers come back plain. The console can reload, but Steve, without the permission,
        // cannot.
        assertEquals("[Steve] You do not have permission for this command.\n", server.run("Steve: /kiteboard reload"));
        assertTrue(server.run("kiteboard reload").contains("Reload completed"));

        assertEquals("You set Steve's scoreboard group to christmas.\n", server.run("kiteboard set christmas Steve -s"));
        await(() -> sidebar("Steve").contains("Ho ho ho, Steve"));
        // Resetting drops the group set by hand, and the board returns to the one chosen on join.
        server.run("kiteboard reset Steve -s");
        await(() -> sidebar("Steve").contains("Name: Steve"));
    }

    @Test
    void refusalsForAnotherPlayerNameThatPlayer() throws Exception {
        start("-Scoreboard/join_server.yml");
        server.run("join Steve");
        server.run("join Alex");
        // Steve holds the set and reset permissions yet is refused for Alex. Each refusal names
        // Alex.
        server.run("perm Steve kiteboard.set");
        server.run("perm Steve kiteboard.reset");
        assertEquals("[Steve] You do not have permission to toggle Alex's scoreboard.\n", server.run("Steve: /kb toggle Alex"));
        assertEquals("[Steve] You do not have permission to change Alex's scoreboard group.\n", server.run("Steve: /kb set christmas Alex"));
        assertEquals("[Steve] You do not have permission to reset Alex's scoreboard group.\n", server.run("Steve: /kb reset Alex"));
    }

    @Test
    void aBoardToggledOffStaysOffAfterRejoiningAndARestart() throws Exception {
        start("-Scoreboard/join_server.yml");
        server.run("join Steve");
        await(() -> sidebar("Steve").contains("Name: Steve"));
        assertEquals("[Steve] You're scoreboard has been toggled off.\n", server.run("Steve: /kb toggle"));
        await(() -> sidebar("Steve").isEmpty());
        server.run("quit Steve");
        server.run("join Steve");
        // 120 ticks give the board time to appear if the toggle had been lost on rejoin.
        server.tick(120);
        assertTrue(sidebar("Steve").isEmpty());

        server.stop();
        // The toggle is stored under the player's offline UUID. The default of true makes the
        // check fail when the entry is missing, not only when it is true.
        assertFalse(YamlConfiguration.loadConfiguration(new File(dir, "plugins/KiteBoard/database.yml"))
                .getBoolean(CraftPlayer.offlineUuid("Steve") + ".toggle", true));
        // The restart uses the same folder, so the stored toggle must be read back.
        server = CraftServer.start(dir, classes());
        server.run("join Steve");
        server.tick(120);
        assertTrue(sidebar("Steve").isEmpty());
        server.run("Steve: /kb on");
        await(() -> sidebar("Steve").contains("Name: Steve"));
    }

    @Test
    void anEventGroupShowsAfterItsEventAndGoesAfterItsStay() throws Exception {
        // Cutting stay-seconds from 10 to 1 lets the combat board leave within the test.
        start("-Scoreboard/join_server.yml", "Scoreboard/combat_board.yml|stay-seconds: 10|stay-seconds: 1");
        server.run("join Steve");
        await(() -> sidebar("Steve").contains("Name: Steve"));
        String spawned = server.run("spawn ZOMBIE 1 64 1");
        // The entity id is cut from the spawn answer, between the '#' and " at ".
        server.run("attack Steve " + spawned.substring(spawned.indexOf('#') + 1, spawned.indexOf(" at ")));
        await(() -> sidebar("Steve").contains("Hit: zombie"));
        Thread.sleep(1000);
        // After the one-second stay plus the sleep, the board falls back to the main one.
        await(() -> sidebar("Steve").contains("Name: Steve"));
    }

    @Test
    void anEventPlaceholderReadsEachEventClassWithItsOwnMethods() throws Exception {
        // The edits add {event.isCancelled} to the combat line, change the christmas group from a
        // world criterion to one on the sneak event (its player taken through getPlayer), and swap
        // its player placeholder for the same method. The same placeholder is therefore read from
        // two different event classes.
        start("-Scoreboard/join_server.yml",
                "Scoreboard/combat_board.yml|{event.getEntity.getName}|{event.getEntity.getName} {event.isCancelled}",
                "Scoreboard/christmas.yml|type: WORLD\n    world: christmas|type: EVENT\n    event: org.bukkit.event.player.PlayerToggleSneakEvent\n    event-player: getPlayer",
                "Scoreboard/christmas.yml|&c{player}|{event.isCancelled}");
        server.run("join Steve");
        String spawned = server.run("spawn ZOMBIE 1 64 1");
        server.run("attack Steve " + spawned.substring(spawned.indexOf('#') + 1, spawned.indexOf(" at ")));
        await(() -> sidebar("Steve").contains("Hit: zombie false"));
        server.run("sneak Steve");
        await(() -> sidebar("Steve").contains("Ho ho ho, false"));
    }

    @Test
    void criteriaContainersCombineTheirChildren() throws Exception {
        start();
        Player steve = server.join("Steve");
        KiteUser user = plugin().getUserManager().getUser(steve);
        // The parser is built the way onEnable builds one, from the running plug-in's user
        // manager.
        CriteriaParser parser = new CriteriaParser(new SimpleCriteriaRegistry(
                new EventCriteriaFactory(plugin(), plugin().getUserManager()), Logger.getLogger("test")), Logger.getLogger("test"));
        // Child a needs the permission test.a and child b needs the world "world", in which Steve
        // stands.
        String children = "  a:\n    type: permission\n    permission: test.a\n  b:\n    type: world\n    world: world\n";

        // Without an operator, one met child is enough.
        assertTrue(parser.parse(section("c:\n" + children)).isMet(user), "OR: the world is met");
        assertFalse(parser.parse(section("c:\n  operator: and\n" + children)).isMet(user), "AND: the permission is not");
        server.run("perm Steve test.a");
        // After the permission is granted, AND is met, and the upper-case operator is accepted as
        // well.
        assertTrue(parser.parse(section("c:\n  operator: AND\n" + children)).isMet(user));
        assertFalse(parser.parse(section("c: {}\n")).isMet(user), "an empty section is never met");
        // An unknown type is skipped, which leaves the section empty and so not met.
        assertFalse(parser.parse(section("c:\n  x:\n    type: nothing\n")).isMet(user), "unknown types are left out");
    }

    private static org.bukkit.configuration.ConfigurationSection section(String yaml) throws Exception {
        YamlConfiguration config = new YamlConfiguration();
        config.loadFromString(yaml);
        // Parses the YAML text and returns the section under "c", the key every test string uses.
        return config.getConfigurationSection("c");
    }

    @Test
    void effectTagsResolveIntoFramesAroundTheirText() throws Exception {
        start();
        KiteUser user = plugin().getUserManager().getUser(server.join("Steve"));
        AnimationProvider provider = new AnimationProvider(plugin().getAdapter(), plugin().getPlaceholderManager());

        // The text around the tag is kept around every frame. blink gives one frame with the text
        // and one without.
        assertEquals(Arrays.asList("[Hi]", "[]"), provider.resolveFrames(Arrays.asList("[<blink>Hi</blink>]"), user));
        // pause repeats its text as many times as "times" says. A line without a tag is passed
        // through as one frame.
        assertEquals(Arrays.asList("a b", "a b", "plain"), provider.resolveFrames(Arrays.asList("<pause times=2>a b</pause>", "plain"), user));
        // a dynamic effect works on the filled-in text, a quoted option may hold spaces
        assertEquals(Arrays.asList("Steve   "), provider.resolveFrames(Arrays.asList("<align width=\"8\">{player}</align>"), user));
        // An unknown tag name leaves the line unchanged.
        assertEquals(Arrays.asList("<nothing>x</nothing>"), provider.resolveFrames(Arrays.asList("<nothing>x</nothing>"), user));
        // An effect that returns no frames still leaves one empty frame.
        assertEquals(Arrays.asList(""), provider.resolveFrames(Arrays.asList("<fade smooth=false>x</fade>"), user));
        // Tag names match in any case, but a tag without its closing tag is not found.
        assertTrue(provider.isProvided("<SCROLL>text</scroll>"));
        assertFalse(provider.isProvided("<scroll>text"));
    }

    @Test
    void theFallbackAdapterReachesTheSamePacketsByReflection() throws Exception {
        start();
        Player steve = server.join("Steve");
        ScoreboardAdapter adapter = new ReflectiveFallbackAdapter(Logger.getLogger("test"));
        // The reflective adapter reports every capability.
        assertTrue(adapter.getDescription().containsAll(Arrays.asList(AdapterCapability.values())));
        adapter.sendObjective(steve, "obj", (byte) 0, "§x§f§f§0§0§0§0Title");
        adapter.sendDisplayObjective(steve, "obj");
        adapter.createTeam(steve, "t", "§cA ", " B");
        adapter.addTeamEntry(steve, "t", (byte) 3, "§1§r");
        adapter.sendScore(steve, "§1§r", (byte) 0, "obj", 1);
        adapter.setHeaderFooter(steve, "Head", "Foot");
        // The sidebar line is the team prefix, the entry and the suffix joined: "§cA " + "§1§r" +
        // " B".
        assertEquals(Arrays.asList("§x§f§f§0§0§0§0Title", "§cA §1§r B"), connection("Steve").getSidebar());
        assertEquals("Foot", connection("Steve").getTabFooter());
    }

    @Test
    void aFormatCodeStylesOnlyTheTextAfterIt() throws Exception {
        start();
        Player steve = server.join("Steve");
        plugin().getAdapter().sendObjective(steve, "obj", (byte) 0, "§aA §lB");
        plugin().getAdapter().sendDisplayObjective(steve, "obj");
        // The colour in force before a format code is put back in front of it, so "§l" keeps the
        // "§a" colour.
        assertEquals("§aA §a§lB", connection("Steve").getSidebar().get(0));
    }

    @Test
    void aPlayerWhoLeavesDuringTheShowDelayGetsNoBoard() throws Exception {
        start("Scoreboard/main_board.yml|  priority: 1|  priority: 1\n  show-delay: 20");
        server.run("join Steve");
        server.run("quit Steve");
        assertFalse(server.run("tick 40").contains("Task #"));
    }

    @Test
    void prettyNumberLinesSplitLongTextWithoutCuttingAColourCode() {
        List<String> sent = new ArrayList<>();
        // A fake adapter that records only the prefix and suffix of each team update.
        ScoreboardAdapter adapter = new ScoreboardAdapter() {
            public Set<AdapterCapability> getDescription() { return new HashSet<>(); }
            public void setHeaderFooter(Player p, String h, String f) { }
            public void sendObjective(Player p, String o, byte m, String d) { }
            public void sendDisplayObjective(Player p, String o) { }
            public void sendScore(Player p, String s, byte a, String o, int v) { }
            public void createTeam(Player p, String t, String pre, String suf) { }
            public void updateTeam(Player p, String t, String pre, String suf) { sent.add(pre + "|" + suf); }
            public void removeTeam(Player p, String t) { }
            public void addTeamEntry(Player p, String t, byte m, String e) { }
        };
        PrettyNumberLine line = new PrettyNumberLine(null, adapter, 0, 1, "KB-0");
        // Each text is split into a prefix of at most 16 characters and a suffix. "short" fits
        // whole and leaves the suffix empty.
        line.setText("short");
        // The "§" falls at index 15, so the prefix stops at 15 characters and "§cred text" starts
        // the suffix whole.
        line.setText("123456789012345§cred text");
        // "§fHello, §eAlex" is 15 characters. The colour "§e" in force there is repeated at the
        // start of the suffix.
        line.setText("§fHello, §eAlex§f!");
        // Forty digits give 16 in the prefix and 16 in the suffix, and the last 8 are dropped.
        line.setText("1234567890123456789012345678901234567890");
        assertEquals(Arrays.asList("short|", "123456789012345|§cred text", "§fHello, §eAlex|§e§f!", "1234567890123456|7890123456789012"), sent);
    }

    @Test
    void frameStringsAndVersionsParse() {
        // "20|&aHello" gives an interval of 20 and the line with "&" turned into "§".
        Frame frame = Frame.fromString("20|&aHello");
        assertEquals(20, frame.getInterval());
        assertEquals(Arrays.asList("§aHello"), frame.getLines());
        // A part before "|" that is not a number leaves the whole text as the line, with the
        // default interval of 100.
        assertEquals(Arrays.asList("a|b"), Frame.fromString("a|b").getLines());
        assertEquals(100, Frame.fromString("a|b").getInterval());
        // An interval of 0 is raised to 1.
        assertEquals(1, Frame.fromString("0|x").getInterval());

        assertTrue(Version.parse("3.1").isNewerThan(Version.parse("3.0.9")));
        // "3" parses as 3.0.0, so it equals "3.0.0" and neither is newer.
        assertFalse(Version.parse("3.0.0").isNewerThan(Version.parse("3")));
        assertEquals("3.0.0", Version.parse("3").toString());
    }
}
