/*
 * Integration tests that run the minion plug-in alone on a fresh server per test and drive it
 * through console and player commands: giving items, placing, the minion menu, feeding, pickup,
 * saving and reloading, swinging and redstone, damage and pistons, converting armor stands, and
 * permission limits. place and interact wrap the common steps, and waitFor ticks the server until
 * scheduled or threaded work shows its result. Every test uses its own player names, since saved
 * user files stay in the shared server folder for the whole run.
 */
package com.zenveza.minions;

import static com.zenveza.minions.StandInServer.minionsOf;
import static com.zenveza.minions.StandInServer.userFile;
import static com.zenveza.minions.StandInServer.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenveza.minions.configuration.DefaultMinionConfiguration;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.messages.Messages;
import com.zenveza.minions.methods.PermissionMethods;
import com.zenveza.objects.Minion;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.util.EulerAngle;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MinionJobsTest {

	CraftServer server;

	@BeforeEach
	void start() {
		server = StandInServer.start();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Joins, gets one minion item in slot 0 and places it on a stone block at (x, 64, z). */
	private Minion place(String player, int x, int z) {
		server.run("join " + player);
		server.run("minion give " + player + " DISPLAY 1");
		server.run("setblock " + x + " 64 " + z + " STONE");
		server.run("hold " + player + " 0");
		// Counting before and after, rather than expecting one, lets place be called again for a
		// player who already owns minions.
		int before = minionsOf(server, player).size();
		server.run("interact " + player + " right " + x + " 64 " + z);
		assertEquals(before + 1, minionsOf(server, player).size());
		// The player's list may hold several minions, so the new one is picked by its block x and
		// z.
		return minionsOf(server, player).stream().filter(m -> m.getEntity().getLocation().getBlockX() == x
				&& m.getEntity().getLocation().getBlockZ() == z).findFirst().get();
	}

	/**
	 * A minion placed on block (0, 0) reads 0.5,65.0,0.5: centred on the block and standing on top
	 * of the stone at y 64.
	 */
	private static String xyz(Location location) {
		return location.getX() + "," + location.getY() + "," + location.getZ();
	}

	/**
	 * Waits past the click throttle, then right-clicks the minion's entity by id and returns the
	 * server output.
	 */
	private String interact(String player, Minion minion) {
		server.tick(6); // clicks on a minion are throttled for 5 ticks
		return server.run("interactentity " + player + " " + minion.getEntity().getEntityId());
	}

	@Test
	void helpReloadAndRefusal() {
		server.run("join Hana");
		// A bare /minion prints usage lines, while /minion help prints the titled help.
		assertTrue(server.run("Hana: /minion").contains("/minion give <player> <type> [amount]"));
		assertTrue(server.run("Hana: /minion help").contains("[Hana] Minions"));
		// Reload is refused to a plain player but runs from the console.
		assertTrue(server.run("Hana: /minion reload").contains("[Hana] You do not have permission to use this command."));
		assertTrue(server.run("minion reload").contains("Minions reloaded in"));
		assertTrue(server.run("Hana: /minion help").contains("[Hana] Minions"), "commands still work after the reload");
	}

	@Test
	void giveHandsOutTaggedItemsAndRefusesUnknownTypes() {
		server.run("join Gus");
		// Given from the console, the three items stack as PLAYER_HEAD in slot 0.
		assertTrue(server.run("minion give Gus DISPLAY 3").contains("[Gus] You received 3 DISPLAY minion(s)."));
		CraftPlayer gus = (CraftPlayer) server.getPlayerExact("Gus");
		assertEquals(Material.PLAYER_HEAD, gus.getInventory().getItem(0).getType());
		assertEquals(3, gus.getInventory().getItem(0).getAmount());
		assertTrue(server.run("minion give Gus GOLEM 1").contains("GOLEM is not a minion type."));
		// The same command from a player without the give permission is refused.
		assertTrue(server.run("Gus: /minion give Gus DISPLAY 1").contains("You do not have permission"));
	}

	@Test
	void placingSpawnsAnOwnedMinionAndLimitsApply() {
		Minion minion = place("Pia", 0, 0);
		ArmorStand stand = (ArmorStand) minion.getEntity();
		assertEquals("0.5,65.0,0.5", xyz(stand.getLocation()));
		// Colour codes, a section sign plus one character, are stripped before the name is
		// compared.
		assertTrue(stand.isSmall() && stand.hasArms() && "Pia's Minion".equals(stand.getCustomName().replaceAll("§.", "")));
		assertFalse(((CraftPlayer) server.getPlayerExact("Pia")).getInventory().contains(Material.PLAYER_HEAD));

		// DISPLAY limit 3: the count must exceed the limit to refuse, so a fourth still goes down.
		for (int x = 2; x <= 6; x += 2) {
			// x = 2, 4 and 6 add three more, four minions in all.
			place("Pia", x, 0);
		}
		server.run("minion give Pia DISPLAY 1");
		server.run("setblock 8 64 0 STONE");
		// With four owned and a limit of 3 the count exceeds the limit, so the fifth is refused
		// and its item stays in slot 0.
		assertTrue(server.run("interact Pia right 8 64 0").contains("[Pia] You cannot place more minions."));
		assertEquals(4, minionsOf(server, "Pia").size());
		assertEquals(1, ((CraftPlayer) server.getPlayerExact("Pia")).getInventory().getItem(0).getAmount(), "the item is kept");
	}

	@Test
	void menuActionsAndFeeding() {
		Minion minion = place("Mo", 0, 3);
		// The placed item is gone from slot 0, and the click below is made with slot 5 held; later
		// the same click made with bread in hand feeds instead of opening the menu.
		server.run("hold Mo 5");
		interact("Mo", minion);
		CraftPlayer mo = (CraftPlayer) server.getPlayerExact("Mo");
		// The menu opens through the plug-in's scheduled work, so the test ticks until it appears.
		waitFor(server, mo::hasOpenMenu);
		assertTrue(server.run("look Mo").contains("10: LEVER x1 'Enabled: true'"));

		// Slot 10 toggles enabled, slot 11 sets the movement delay to 150, slot 15 reports health,
		// and slot 16 sends the position through the console.
		server.run("click Mo 10");
		assertFalse(minion.isEnabled());
		assertTrue(server.run("look Mo").contains("10: LEVER x1 'Enabled: false'"));
		server.run("click Mo 11");
		assertEquals(150, minion.getMovementDelay());
		assertTrue(server.run("click Mo 15").contains("[Mo] Your DISPLAY minion has 10 health and"));
		assertTrue(server.run("click Mo 16").contains("[CONSOLE] Mo's minion stands at 0.5 65.0 3.5"));
		// A right click on slot 12 turns the minion to yaw -180.
		server.run("click Mo 12 right");
		assertEquals(-180, minion.getEntity().getLocation().getYaw(), 0.01);

		// Slot 14 arms chest linking; the next right-click on a chest stores its block location
		// under Link_Chest.
		assertTrue(server.run("click Mo 14").contains("[Mo] Right-click a chest to link it."));
		server.run("setblock 2 64 3 CHEST");
		assertTrue(server.run("interact Mo right 2 64 3").contains("[Mo] Chest linked."));
		assertEquals(server.getWorld().getBlockAt(2, 64, 3).getLocation(), minion.getLinkedChest("Link_Chest"));

		// Hunger is lowered first so the bread is accepted; one of the two loaves is eaten,
		// leaving 1 in the held slot.
		minion.setHunger(5);
		server.run("close Mo");
		server.run("give Mo BREAD 2");
		int breadSlot = mo.getInventory().first(Material.BREAD);
		server.run("hold Mo " + breadSlot);
		assertTrue(interact("Mo", minion).contains("[Mo] Your minion now has"));
		assertTrue(minion.getHunger() >= 9, "bread gives 5 hunger");
		assertEquals(1, mo.getInventory().getItem(breadSlot).getAmount());
	}

	@Test
	void anyMaterialTheServerKnowsServesAsFood() {
		// Set on the live YAML before placing: hunger 5 + 6 gives the 11/20 expected in the
		// message.
		DefaultMinionConfiguration.getInstance().getYaml().set("Hunger.Materials.COOKED_PORKCHOP", 6);
		Minion minion = place("Ivo", 0, 18);
		minion.setHunger(5);
		server.run("give Ivo COOKED_PORKCHOP 1");
		assertTrue(interact("Ivo", minion).contains("[Ivo] Your minion now has 11/20 hunger."));
	}

	@Test
	void sneakingPicksTheMinionUp() {
		Minion minion = place("Sam", 0, 6);
		// Slot 4 is held while sneaking, and the click then picks the minion up instead of opening
		// the menu.
		server.run("hold Sam 4");
		server.run("sneak Sam");
		assertTrue(interact("Sam", minion).contains("[Sam] You picked up your DISPLAY minion."));
		assertTrue(minionsOf(server, "Sam").isEmpty());
		assertTrue(minion.getEntity().isDead());
		// The minion item comes back into slot 0.
		assertEquals(Material.PLAYER_HEAD, ((CraftPlayer) server.getPlayerExact("Sam")).getInventory().getItem(0).getType());
	}

	@Test
	void minionsAreSavedOnQuitAndComeBackAfterRestartAndJoin() throws Exception {
		Minion minion = place("Liv", 0, 9);
		// The saved key reads world, x 0.5, y 65.0, z 9.5, with each decimal point written as '|'
		// and each part followed by '_'.
		minion.setMovementDelay(70);
		server.run("quit Liv");
		assertTrue(userFile(server, "Liv").contains("world_0|5_65|0_9|5_"), userFile(server, "Liv"));

		server.stop();
		// Restarting on the same folder makes the plug-in read the saved user file again.
		server = StandInServer.start();
		// Auto_Load brings the DISPLAY minions of offline players back on enable.
		waitFor(server, () -> minionsOf(server, "Liv").size() == 1);
		server.run("join Liv");
		// Twenty ticks give the join handling time to run before the count is checked.
		server.tick(20);
		Minion loaded = minionsOf(server, "Liv").get(0);
		assertEquals(1, minionsOf(server, "Liv").size(), "joining does not load it twice");
		assertEquals(70, loaded.getMovementDelay());
		assertEquals("0.5,65.0,9.5", xyz(loaded.getEntity().getLocation()));
		// A single entity within 1 block shows no second armor stand was spawned.
		assertEquals(1, server.getWorld().getNearbyEntities(loaded.getEntity().getLocation(), 1, 1, 1).size());
	}

	@Test
	void aTurnedMinionHasOneSavedEntryAndPickingItUpRemovesIt() throws Exception {
		Minion minion = place("Tia", 0, 21);
		server.run("quit Tia");
		server.run("join Tia");
		server.run("hold Tia 5");
		interact("Tia", minion);
		waitFor(server, ((CraftPlayer) server.getPlayerExact("Tia"))::hasOpenMenu);
		// Slot 12 turns the minion; after the quit below, indexOf equals lastIndexOf when the key
		// occurs at most once.
		server.run("click Tia 12");
		server.run("quit Tia");
		String entry = "world_0|5_65|0_21|5_";
		assertEquals(userFile(server, "Tia").indexOf(entry), userFile(server, "Tia").lastIndexOf(entry), userFile(server, "Tia"));
		server.run("join Tia");
		server.run("sneak Tia");
		assertTrue(interact("Tia", minion).contains("[Tia] You picked up your DISPLAY minion."));
		// Picking up removes the minion's saved entry from the user file.
		assertFalse(userFile(server, "Tia").contains(entry), userFile(server, "Tia"));
	}

	@Test
	void placedMinionSwingsGetsHungryAndRedstoneStopsIt() {
		Minion minion = place("Ray", 0, 12);
		ArmorStand stand = (ArmorStand) minion.getEntity();
		// A short delay makes the swing visible quickly; the arm pose leaves zero and hunger drops
		// below 20.
		minion.setMovementDelay(10);
		waitFor(server, () -> !stand.getRightArmPose().equals(new EulerAngle(0, 0, 0)));
		waitFor(server, () -> minion.getHunger() < 20);

		// The redstone block sits one block east of the minion at (0, 65, 12); placing it disables
		// the minion and removing it enables it again.
		server.run("setblock 1 65 12 REDSTONE_BLOCK");
		waitFor(server, () -> !minion.isEnabled());
		server.run("setblock 1 65 12 AIR");
		waitFor(server, minion::isEnabled);
	}

	@Test
	void damageAndPistonsLeaveMinionsAlone() {
		Minion minion = place("Dee", 0, 15);
		// The attack output must report the event as cancelled, and the entity stays alive.
		assertTrue(server.run("attack Dee " + minion.getEntity().getEntityId()).contains("cancelled"));
		assertFalse(minion.getEntity().isDead());
		server.run("setblock 0 65 14 STONE");
		// The piston at z 13 faces south, pushing toward the minion at z 15, and is expected not
		// to extend, leaving the stone at z 14.
		assertTrue(server.run("piston 0 65 13 SOUTH").contains("did not extend"));
		assertEquals(Material.STONE, server.getWorld().getBlockAt(0, 65, 14).getType());
	}

	@Test
	void convertTurnsNearbyArmorStandsIntoMinions() {
		server.run("join Cy");
		server.run("spawn ARMOR_STAND 20 64 20");
		server.run("Cy: /minion convert DISPLAY 30");
		// Without minions.give the command converts nothing.
		assertEquals(0, minionsOf(server, "Cy").size(), "refused without minions.give");
		server.run("perm Cy minions.give");
		server.run("Cy: /minion convert DISPLAY 30");
		assertEquals(1, minionsOf(server, "Cy").size());
		assertEquals("20.0,64.0,20.0", xyz(minionsOf(server, "Cy").get(0).getEntity().getLocation()));
		// Exactly one entity at (20, 64, 20) shows the old stand was replaced, not joined by a
		// second one.
		assertEquals(1, server.getWorld().getNearbyEntities(new Location(server.getWorld(), 20, 64, 20), 1, 1, 1).size(), "the old stand is replaced");
	}

	@Test
	void limitsTakeTheHighestHeldNodeAndBypassIsUnlimited() {
		server.run("join Lu");
		CraftPlayer lu = (CraftPlayer) server.getPlayerExact("Lu");
		// With no limit node Lu gets the default 3 for PLAYER; the vip node raises it to 10.
		assertEquals(3, PermissionMethods.getLimitFromPlayer(lu, "PLAYER"));
		server.run("perm Lu minions.limit.player.vip");
		assertEquals(10, PermissionMethods.getLimitFromPlayer(lu, "PLAYER"));
		assertEquals(0, PermissionMethods.getLimitFromPlayer(lu, "GOLEM"), "no list for a type gives 0");
		// The per-type bypass gives Integer.MAX_VALUE for PLAYER only, while the plain
		// minions.limit.bypass covers DISPLAY too.
		server.run("perm Lu minions.limit.bypass.player");
		assertEquals(Integer.MAX_VALUE, PermissionMethods.getLimitFromPlayer(lu, "PLAYER"));
		assertEquals(20, PermissionMethods.getLimitFromPlayer(lu, "ISLAND"), "the player bypass leaves the island limit");
		server.run("perm Lu minions.limit.bypass");
		assertEquals(Integer.MAX_VALUE, PermissionMethods.getLimitFromPlayer(lu, "DISPLAY"));
	}

	@Test
	void uuidWithoutDashesIsRead() {
		UUID uuid = UUID.randomUUID();
		// The 32 hex digits without dashes must parse back to the same UUID.
		assertEquals(uuid, Messages.util().getUUIDFromString(uuid.toString().replace("-", "")));
	}
}
