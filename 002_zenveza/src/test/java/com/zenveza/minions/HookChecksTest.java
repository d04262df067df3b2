/*
 * Integration tests that start a server with the minion plug-in plus plug-ins for islands, claims,
 * regions, towns, lands and item prices, then drive it with console commands and read the chat
 * output. Each test gets a fresh server from start() and stops it in stop(), while the server
 * folder stays shared across the run. Placement goes through placeAt, whose returned output the
 * tests search for either the refusal or the placed message.
 */
package com.zenveza.minions;

import static com.zenveza.minions.StandInServer.minionsOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.earth2me.essentials.Essentials;
import com.zenveza.minions.support.hooks.HookManager;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import world.bentobox.bentobox.BentoBox;

import com.iridium.iridiumskyblock.IridiumSkyblock;
import com.iridium.iridiumskyblock.User;
import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Arrays;
import java.util.UUID;

import me.angeschossen.lands.api.integration.LandsIntegration;
import me.angeschossen.lands.api.land.Area;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The hooks, enabled in config.yml, checked against the stand-ins of their plug-ins. */
class HookChecksTest {

	CraftServer server;

	@BeforeEach
	void start() {
		// Each name must match a folder under the test resources hooks/ directory; those plug-ins
		// are loaded together with the minion plug-in so HookManager can find them.
		server = StandInServer.start("SuperiorSkyblock2", "BentoBox", "IridiumSkyblock", "ASkyblock", "AcidIsland",
				"WorldGuard", "GriefPrevention", "Towny", "Lands", "Essentials");
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * The player must already have joined: this gives one DISPLAY item, puts stone at (x, 64, z),
	 * selects hotbar slot 0 and right-clicks the block, returning that click's output.
	 */
	private String placeAt(String player, int x, int z) {
		server.run("minion give " + player + " DISPLAY 1");
		server.run("setblock " + x + " 64 " + z + " STONE");
		server.run("hold " + player + " 0");
		return server.run("interact " + player + " right " + x + " 64 " + z);
	}

	@Test
	void islandsAndClaimsDecideWherePlayersMayPlace() {
		Player owner = (Player) server.getOfflinePlayer("Isa");
		server.run("join Isa");
		server.run("join Vic");
		// Isa owns an island at (100, 64, 100) with size 20; the placements at (105, 105) and
		// (107, 107) are meant to fall inside it, where Vic is not yet a member.
		Island island = SuperiorSkyblockAPI.createIsland(owner, new Location(server.getWorld(), 100, 64, 100), 20);

		assertTrue(placeAt("Vic", 105, 105).contains("[Vic] You cannot place a minion here."));
		assertTrue(minionsOf(server, "Vic").isEmpty());
		assertTrue(placeAt("Isa", 105, 105).contains("[Isa] Your DISPLAY minion has been placed."));
		// Making Vic a member turns the earlier refusal into a successful placement.
		island.addMember(SuperiorSkyblockAPI.getPlayer((Player) server.getPlayerExact("Vic")));
		assertTrue(placeAt("Vic", 107, 107).contains("[Vic] Your DISPLAY minion has been placed."));

		// The island limit counts saved minions of the island's members inside the island.
		server.run("quit Isa");
		// Isa's quit saves her minion while Vic stays online, and the check expects a count of
		// exactly 1 for the island.
		assertEquals(1, HookManager.getInstance().getMinionAmount(new Location(server.getWorld(), 100, 64, 100)).intValue());

		// The claim spans x and z from -50 to -40 and is owned by Isa, so Vic at (-45, -45) has no
		// build right there.
		GriefPrevention.instance.dataStore.addClaim(new Claim(new Location(server.getWorld(), -50, 0, -50),
				new Location(server.getWorld(), -40, 255, -40), owner.getUniqueId()), false);
		assertTrue(placeAt("Vic", -45, -45).contains("[Vic] You cannot place a minion here."));
		// With the bypass permission, Vic places in the same claim that refused him a moment
		// earlier.
		server.run("perm Vic minions.bypass.placement");
		assertTrue(placeAt("Vic", -45, -45).contains("[Vic] Your DISPLAY minion has been placed."));
	}

	@Test
	void aDisabledWorldRefusesPlacementAndLeavesTheItem() {
		server.run("join Wes");
		// The list is changed on the live config without a reload; the test expects the next
		// placement to be refused and the head item to stay in slot 0.
		Core.getInstance().getConfig().set("Disabled_Worlds", Arrays.asList("world"));
		placeAt("Wes", 0, 0);
		assertTrue(minionsOf(server, "Wes").isEmpty());
		assertEquals(Material.PLAYER_HEAD, ((Player) server.getPlayerExact("Wes")).getInventory().getItem(0).getType());
	}

	@Test
	void everyProtectionHookRefusesOutsidersAndLetsOwnersPlace() {
		server.run("join Isa");
		server.run("join Vic");
		// The limit bypass keeps Isa's seven placements below from being refused by the DISPLAY
		// limit.
		server.run("perm Isa minions.limit.bypass");
		Player isa = (Player) server.getPlayerExact("Isa");
		UUID owner = isa.getUniqueId();
		World world = server.getWorld();
		// Compared as a list, so the order of enabledHooks matters as well; the Essentials plug-in
		// is expected under the name EssentialsX.
		assertEquals(Arrays.asList("SuperiorSkyblock2", "BentoBox", "IridiumSkyblock", "ASkyblock", "AcidIsland", "WorldGuard",
				"GriefPrevention", "Towny", "Lands", "Vault", "EssentialsX"), HookManager.getInstance().enabledHooks);

		// One area per hook, 300 blocks apart along x from 1000 to 2800, each owned by Isa or
		// listing her as member or resident.
		BentoBox.getInstance().getIslands().createIsland(new Location(world, 1000, 64, 0), owner);
		IridiumSkyblock.getIslandManager().createIsland(new Location(world, 1300, 64, 0), User.getUser(isa));
		com.wasteofplastic.askyblock.ASkyBlockAPI.getInstance().getOwnedIslands().put(owner,
				new com.wasteofplastic.askyblock.Island(new Location(world, 1600, 64, 0), 100, owner));
		com.wasteofplastic.acidisland.ASkyBlockAPI.getInstance().getOwnedIslands().put(owner,
				new com.wasteofplastic.acidisland.Island(new Location(world, 1900, 64, 0), 100, owner));
		// The region spans x 2190 to 2210 and z -10 to 10, so the placement at (2203, 3) lands
		// inside it.
		ProtectedRegion region = new ProtectedRegion("base", new Location(world, 2190, 0, -10), new Location(world, 2210, 255, 10));
		region.addMember(owner);
		WorldGuardPlugin.inst().addRegion(region);
		// 2500 / 16 = 156 as a chunk index, which covers x 2496 to 2511, so the placement at x
		// 2503 falls in this town block.
		TownBlock plot = new TownBlock(2500 / 16, 0, "world");
		plot.addResident(owner);
		TownyAPI.getInstance().addTownBlock(plot);
		LandsIntegration.addArea(new Area(new Location(world, 2790, 0, -10), new Location(world, 2810, 255, 10), owner));

		// x takes 1000, 1300, 1600, 1900, 2200, 2500 and 2800; the minion goes at x + 3, z 3,
		// inside the matching area.
		for (int x = 1000; x <= 2800; x += 300) {
			assertTrue(placeAt("Vic", x + 3, 3).contains("[Vic] You cannot place a minion here."), "at " + x);
			assertTrue(placeAt("Isa", x + 3, 3).contains("[Isa] Your DISPLAY minion has been placed."), "at " + x);
		}
		// x 3103 lies beyond the last area at 2800 to 2810, so no hook objects and Vic may place.
		assertTrue(placeAt("Vic", 3100, 3).contains("[Vic] Your DISPLAY minion has been placed."), "outside every area");
	}

	@Test
	void pricesComeFromTheEconomyPlugin() {
		Essentials essentials = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
		// Only bread gets a worth of 2.5; apple has no price set, and getWorth is expected to
		// return 0 for it.
		essentials.getWorth().setPrice(essentials, new ItemStack(Material.BREAD), 2.5);
		assertTrue(HookManager.getInstance().enabledHooks.contains("EssentialsX"));
		assertEquals(2.5, HookManager.getInstance().getWorth("EssentialsX", true, null, new ItemStack(Material.BREAD)), 0.001);
		assertEquals(0.0, HookManager.getInstance().getWorth("EssentialsX", true, null, new ItemStack(Material.APPLE)), 0.001);
	}
}
