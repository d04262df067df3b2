/*
 * Drives a test server through scripted lines such as joining, giving items and player commands,
 * then checks the text sent back and the auction manager's lists. The tests cover listing and its
 * limits, reading listings back after a restart, withdrawing a player's listings, the admin
 * commands, expiry timing, the purchase history and the Discord post. Some tests set static Config
 * or DiscordConfig fields before start, so the plugin starts with those values.
 */
package fr.galdedex.zauctionhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.DiscordConfig;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/**
 * Part 1: selling, the admin and information commands, expiry, the history and the Discord post.
 */
class AuctionCommandsTest extends ServerTestBase {

	@Test
	void sellListsTheHeldItemAndKeepsItAfterARestart() throws Exception {
		start();
		String out = run("join Alex", "give Alex DIAMOND_SWORD 1", "Alex: /ah sell 100");
		assertTrue(out.contains("You have just put x1 Diamond Sword on sale."), out);
		// Selling the whole one-item stack leaves the hand empty.
		assertEquals(Material.AIR, Bukkit.getPlayer("Alex").getInventory().getItemInHand().getType());
		AuctionItem item = ZAuctionHouse.i.getAuctionManager().getItems().get(0);
		assertEquals(100, item.getPrice());

		// After the restart the listing is read back from items.json: it is a new object, but with
		// the same id, material, seller and the price of 100.
		restart();
		assertTrue(new String(Files.readAllBytes(dataFile("items.json").toPath())).contains("\"price\": 100"));
		AuctionItem loaded = ZAuctionHouse.i.getAuctionManager().getItems().get(0);
		assertNotSame(item, loaded);
		assertEquals(item.getId(), loaded.getId());
		assertEquals(Material.DIAMOND_SWORD, loaded.getItemStack().getType());
		assertEquals("Alex", loaded.getPlayer());
	}

	@Test
	void sellRefusesBadPricesEmptyHandBannedItemsAndAFullCap() throws Exception {
		start();
		run("join Alex", "give Alex STONE 64");
		// 9 is one below the minimum price of 10, and the next line's price is one above the
		// maximum.
		assertTrue(run("Alex: /ah sell 9").contains("cannot be less than 10"));
		assertTrue(run("Alex: /ah sell 1000000000000001").contains("cannot be more than 1000000000000000"));
		// A price that is not a number gets the usage line.
		assertTrue(run("Alex: /ah sell ten").contains("/auctionhouse sell <price> [amount]"));
		// zauctionhouse.max.5 is given to every player: the sixth listing is refused.
		for (int i = 0; i < 5; i++)
			run("Alex: /ah sell 10 1");
		assertTrue(run("Alex: /ah sell 10 1").contains("You cannot sell more than 5 items."));
		// 64 stones less five listings of one each leave 59, so the refused sixth sale took
		// nothing.
		assertEquals(59, Bukkit.getPlayer("Alex").getInventory().getItemInHand().getAmount());
		run("join Bob", "give Bob BEDROCK 1");
		String banned = run("Bob: /ah sell 10");
		assertTrue(banned.contains("This item cannot be sold."), banned);
		run("join Carl");
		assertTrue(run("Carl: /ah sell 10").contains("You must hold an item in your hand."));
		// Only Alex's five listings exist; the banned item and the empty hand added none.
		assertEquals(5, ZAuctionHouse.i.getAuctionManager().getItems().size());
	}

	@Test
	void removeAllMovesAPlayersListingsToExpiredAndNeedsItsPermission() throws Exception {
		start();
		run("join Alex", "join Admin", "op Admin", "give Alex STONE 2", "Alex: /ah sell 10 1", "Alex: /ah sell 10 1");
		assertTrue(run("Alex: /ah removeall Alex").contains("You do not have permission"));
		// Both listings move to the expired list instead of being deleted, so the second call
		// finds nothing left on sale.
		assertTrue(run("Admin: /ah removeall Alex").contains("The items of Alex have just been withdrawn"));
		assertEquals(0, ZAuctionHouse.i.getAuctionManager().getItems().size());
		assertEquals(2, ZAuctionHouse.i.getAuctionManager().getExpiredItems().size());
		assertTrue(run("Admin: /ah removeall Alex").contains("Alex has no item on sale."));
	}

	@Test
	void adminAndInformationCommands() throws Exception {
		start();
		run("join Admin", "op Admin", "join Alex", "give Alex STONE 1");
		String help = run("Admin: /ah help");
		assertTrue(help.contains("/auctionhouse sell <price> [amount] » Sell the item in your hand"), help);
		assertTrue(run("Admin: /ah version").contains("version 2.0.0"));
		assertTrue(run("Admin: /ah toggle").contains("now disabled"));
		assertTrue(run("Alex: /ah sell 10").contains("The auction house is disabled."));
		assertTrue(run("Admin: /ah toggle").contains("now enabled"));
		assertTrue(run("Admin: /ah config").contains("Actuellement désactivé."));
		assertTrue(run("Admin: /ah convert crazyauction").contains("No file to convert"));
		assertTrue(run("Admin: /ah giveitem not-a-uuid").contains("This item cannot be found."));
		// Set to 10 first so that only the reload can make it 50, then set back afterwards for the
		// tests that follow.
		Config.minPrice = 10;
		Files.write(dataFile("config.json").toPath(),
				new String(Files.readAllBytes(dataFile("config.json").toPath())).replace("\"minPrice\": 10", "\"minPrice\": 50").getBytes());
		assertTrue(run("Admin: /ah reload").contains("You have just reloaded"));
		assertEquals(50, Config.minPrice);
		Config.minPrice = 10;
	}

	@Test
	void listingsExpireOnTheTaskAndExpiredOnesArePurged() throws Exception {
		// With a sell time of 0, the task expires the listing within 20 ticks. The expire time of
		// 1 lets the expired item be purged about a second later.
		Config.sellTime = 0;
		Config.expireTime = 1;
		start();
		run("join Alex", "give Alex STONE 1", "Alex: /ah sell 10");
		server.tick(20);
		assertEquals(0, ZAuctionHouse.i.getAuctionManager().getItems().size());
		assertEquals(1, ZAuctionHouse.i.getAuctionManager().getExpiredItems().size());
		// Waits just past that one second before running the task again.
		Thread.sleep(1100);
		server.tick(20);
		assertEquals(0, ZAuctionHouse.i.getAuctionManager().getExpiredItems().size());
	}

	@Test
	void purchasesAreLoggedAndHistoryListsThem() throws Exception {
		Config.giveItemWhenItIsBought = true;
		start();
		run("join Alex", "join Bob", "op Admin", "join Admin", "money Bob 500", "give Alex DIAMOND 3", "Alex: /ah sell 100");
		// Bob opens the menu, clicks the listing in slot 0, then clicks slot 11.
		run("Bob: /ah", "click Bob 0", "click Bob 11");
		// The search reply comes at once and the results arrive later, so they are awaited with
		// printedLater.
		assertTrue(run("Admin: /ah history Bob").contains("Searching the transactions..."));
		assertTrue(printedLater("[Admin] Bob bought x3 Diamond from Alex for 100$"));
		run("Admin: /ah history Alex 1 sell");
		assertTrue(printedLater("[Admin] (zAuctionHouse) 1 transaction(s) found."));
		// 'sel' is not a known filter, so the usage line is sent.
		assertTrue(run("Admin: /ah history Alex 1 sel").contains("You must run the command like this"));
	}

	@Test
	void aSaleIsPostedByTheDiscordBot() throws Exception {
		DiscordConfig.enable = true;
		DiscordConfig.botTocken = "token";
		DiscordConfig.channelID = 42;
		start();
		// The bot has to be connected before the sale is posted.
		assertTrue(printedLater("Bot discord connected!"));
		run("join Alex", "give Alex DIAMOND 1", "Alex: /ah sell 100");
		assertTrue(printedLater("posted: New item on sale [Seller: Alex, Item: x1 Diamond, Price: 100$]"));
	}

}
