/*
 * Drives the auction plug-in on a test server through typed lines: players join, get items and
 * money, run /ah commands and click menu slots. The tests then read the open menus, the Vault
 * balances and the auction manager's lists. Each test sets the static Config values it needs
 * before start(), because start() loads the plug-in and ServerTestBase restores the defaults
 * before every test. The slots have fixed roles. In the main menu, 11 sorts, 12 filters by
 * category, and 50 and 51 open the seller's own listings and expired items. On a listing's screen,
 * slot 11 confirms the purchase.
 */
package fr.galdedex.zauctionhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.galdedex.zauctionhouse.auction.Auction;
import fr.galdedex.zauctionhouse.event.AuctionEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionBuyEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionItemExpireEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionRemoveItemEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionRetrieveEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionSellEvent;
import fr.galdedex.zauctionhouse.save.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Part 2: the menus, buying, withdrawing, retrieving, searching and the auction events.
 */
class MenuTest extends ServerTestBase {

	/**
	 * Reads the static plug-in instance, so it only works after start() has loaded the plug-in.
	 */
	private Auction auction() {
		return ZAuctionHouse.i.getAuctionManager();
	}

	/**
	 * Asks the inventory manager for the menu the player has open now, so calling it again after a
	 * click shows the redrawn menu.
	 */
	private Inventory menu(String player) {
		return ZAuctionHouse.i.getInventoryManager().getInventory(Bukkit.getPlayer(player)).getInventory();
	}

	/**
	 * Goes through the economy provider registered with the services manager and looks the player
	 * up as an offline player, so it still works after "quit".
	 */
	private double balance(String player) {
		return Bukkit.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(Bukkit.getOfflinePlayer(player));
	}

	@Test
	void mainMenuPagesSortsAndFiltersByCategory() throws Exception {
		// Setting 18 before start() gives two rows: one row of buttons and 9 listings per page,
		// with the next-page arrow in slot 17.
		Config.inventorySize = 18;
		start();
		// The loop lists ten items: Alex's stone at 50, 40, 30, 20 and 10, and Bob's diamonds at
		// 55 down to 15. That fills page one with nine and leaves one for page two.
		run("join Alex", "join Bob", "join Carl", "give Alex STONE 5", "give Bob DIAMOND 5");
		for (int price = 50; price >= 10; price -= 10)
			run("Alex: /ah sell " + price + " 1", "Bob: /ah sell " + (price + 5) + " 1");
		run("Carl: /ah");
		assertEquals(Material.ARROW, menu("Carl").getItem(17).getType());
		for (int slot = 0; slot < 9; slot++)
			assertTrue(menu("Carl").getItem(slot) != null);
		// Page two holds the tenth listing alone, so slot 0 is filled and slot 1 stays empty.
		run("click Carl 17");
		assertTrue(menu("Carl").getItem(0) != null);
		assertNull(menu("Carl").getItem(1));

		// Sorting goes from oldest first to newest first, then ascending and decreasing price.
		run("click Carl 11", "click Carl 11");
		// In ascending order the cheapest listing comes first, which is Alex's stone at 10.
		assertEquals(Material.STONE, menu("Carl").getItem(0).getType());
		assertTrue(menu("Carl").getItem(0).getItemMeta().getLore().contains("§7Price: §e10$"));
		run("click Carl 11");
		assertTrue(menu("Carl").getItem(0).getItemMeta().getLore().contains("§7Price: §e55$"));

		// Only Alex's five stone listings pass the category filter, so slots 0 to 4 are stone and
		// slot 5 is empty.
		run("click Carl 12");
		for (int slot = 0; slot < 5; slot++)
			assertEquals(Material.STONE, menu("Carl").getItem(slot).getType());
		assertNull(menu("Carl").getItem(5));
	}

	@Test
	void aPageHoldsTheMenuSizeLessOneRowOfListings() throws Exception {
		start();
		// With the default size of 54, a page holds 45 listings. An empty list still counts as one
		// page: 45 fit on page 1, 46 need page 2, and 91 need page 3. nCopies of null works here
		// because only the size is read.
		assertEquals(1, auction().getMaxPage(Collections.nCopies(0, null)));
		assertEquals(1, auction().getMaxPage(Collections.nCopies(45, null)));
		assertEquals(2, auction().getMaxPage(Collections.nCopies(46, null)));
		assertEquals(2, auction().getMaxPage(Collections.nCopies(90, null)));
		assertEquals(3, auction().getMaxPage(Collections.nCopies(91, null)));
	}

	@Test
	void buyingMovesMoneyLessTaxOrToClaimMoneyAndRefusesAPoorBuyer() throws Exception {
		// A tax of 10 cuts 10% from what the seller gets: 100 pays Alex 90 and 200 pays 180.
		Config.taxe = 10;
		Config.giveItemWhenItIsBought = true;
		start();
		run("join Alex", "join Bob", "join Carl", "money Bob 500", "give Alex DIAMOND 2", "Alex: /ah sell 100 1", "Alex: /ah sell 200 1");

		// Carl was given no money, so the confirmation refuses him and both listings stay on sale.
		assertTrue(run("Carl: /ah", "click Carl 0", "click Carl 11").contains("You do not have enough money"));
		assertEquals(2, auction().getItems().size());

		// The first slot holds the 100 listing, so Bob drops from 500 to 400 and Alex gets 90.
		// With giveItemWhenItIsBought set, the diamond goes straight into Bob's inventory.
		assertTrue(run("Bob: /ah", "click Bob 0", "click Bob 11").contains("[Alex] (zAuctionHouse) Bob has just bought your x1 Diamond for 90$."));
		assertEquals(400, balance("Bob"));
		assertEquals(90, balance("Alex"));
		assertTrue(Bukkit.getPlayer("Bob").getInventory().contains(Material.DIAMOND));

		// With Alex offline, the 180 from the second sale is held back and his balance stays at 90
		// until he joins again and it reaches 270.
		run("quit Alex", "Bob: /ah", "click Bob 0", "click Bob 11");
		assertEquals(200, balance("Bob"));
		assertEquals(90, balance("Alex"));
		assertTrue(run("join Alex").contains("You have received 180$"));
		assertEquals(270, balance("Alex"));
	}

	@Test
	void aListingSoldWhileTheConfirmationWasOpenCannotBeBoughtAgain() throws Exception {
		start();
		run("join Alex", "join Bob", "join Carl", "money Bob 500", "give Carl DIAMOND 1", "Carl: /ah sell 100");
		// Alex opens the confirmation first, Bob buys the listing meanwhile, and Alex only then
		// gets enough money. So the refusal can only come from the listing being gone.
		run("Alex: /ah", "click Alex 0", "click Alex 11", "Bob: /ah", "click Bob 0", "click Bob 11", "money Alex 500");
		assertTrue(run("click Alex 11").contains("This item is no longer on sale."));
		// Both balances show the sale was paid once: Alex keeps his 500 and Carl has the 100 from
		// Bob only.
		assertEquals(500, balance("Alex"));
		assertEquals(100, balance("Carl"));
	}

	@Test
	void settingsAutoUpdateRemoveAllButtonAndNoMoneyItemShowInTheMenus() throws Exception {
		Config.autoUpdate = true;
		// With one-second updates, 20 ticks redraw Bob's menu, which he opened before anything was
		// listed.
		Config.autoUpdateSec = 1;
		Config.removeAllButton = true;
		start();
		run("join Alex", "join Bob", "give Alex DIAMOND 2", "Bob: /ah", "Alex: /ah sell 100 1", "Alex: /ah sell 100 1");
		server.tick(20);
		assertEquals(Material.DIAMOND, menu("Bob").getItem(0).getType());
		run("click Bob 0");
		// Bob has no money, so slot 11 of the confirmation shows the barrier instead of a purchase
		// button.
		assertEquals(Material.BARRIER, menu("Bob").getItem(11).getType());

		// Slot 51 here is clicked inside Alex's own listings. It is the remove-all button, and it
		// moves both listings to the expired list.
		run("Alex: /ah", "click Alex 50", "click Alex 51");
		assertEquals(0, auction().getItems().size());
		assertEquals(2, auction().getExpiredItems().size());
	}

	@Test
	void aSellerWithdrawsAListingAndRetrievesIt() throws Exception {
		start();
		run("join Alex", "give Alex DIAMOND 1", "Alex: /ah sell 100", "Alex: /ah", "click Alex 50");
		// Clicking one's own listing withdraws it into the expired list, where it waits to be
		// retrieved.
		run("click Alex 0");
		assertEquals(0, auction().getItems().size());
		assertEquals(1, auction().getExpiredItems().size());

		// 2304 dirt is 36 stacks of 64, enough to fill every storage slot. From the main menu,
		// slot 51 opens the expired items.
		run("give Alex DIRT 2304", "Alex: /ah", "click Alex 51");
		assertTrue(run("click Alex 0").contains("Your inventory is full."));
		// A refused retrieval leaves the item in the expired list.
		assertEquals(1, auction().getExpiredItems().size());

		Bukkit.getPlayer("Alex").getInventory().clear();
		// The expired menu is still open, so the same click retries once the inventory is emptied.
		run("click Alex 0");
		assertEquals(0, auction().getExpiredItems().size());
		assertTrue(Bukkit.getPlayer("Alex").getInventory().contains(Material.DIAMOND));
	}

	@Test
	void searchOpensTheMatchingListings() throws Exception {
		start();
		// "hold Alex 1" moves the held slot to the stone, so the second sell lists the stone at
		// 50.
		run("join Alex", "join Bob", "give Alex DIAMOND 1", "give Alex STONE 1", "Alex: /ah sell 100", "hold Alex 1", "Alex: /ah sell 50");
		// A partial name is enough: "diam" finds the diamond and nothing else.
		run("Bob: /ah search diam");
		assertEquals(Material.DIAMOND, menu("Bob").getItem(0).getType());
		assertNull(menu("Bob").getItem(1));
		assertTrue(run("Bob: /ah search dirt").contains("No item matches dirt."));
	}

	/**
	 * Records every auction event it hears, in firing order. Each cancellable one is cancelled
	 * while cancel is true.
	 */
	public static class Events implements Listener {
		/**
		 * The tests read this list by index, so the order in which the actions are run fixes each
		 * event's index.
		 */
		final List<AuctionEvent> events = new ArrayList<>();
		/**
		 * Starts true, so the first action a test runs is cancelled.
		 */
		boolean cancel = true;

		private void on(AuctionEvent event) {
			events.add(event);
			event.setCancelled(cancel);
		}

		@EventHandler
		public void sell(AuctionSellEvent event) {
			on(event);
		}

		@EventHandler
		public void buy(AuctionBuyEvent event) {
			on(event);
		}

		@EventHandler
		public void retrieve(AuctionRetrieveEvent event) {
			on(event);
		}

		@EventHandler
		public void remove(AuctionRemoveItemEvent event) {
			on(event);
		}

		/**
		 * The expire event is recorded but never cancelled, so expiry always happens.
		 */
		@EventHandler
		public void expire(AuctionItemExpireEvent event) {
			events.add(event);
		}
	}

	@Test
	void auctionEventsFireAndACancelledOneStopsItsAction() throws Exception {
		// A one-second sell time lets the remaining listing expire within the test.
		Config.sellTime = 1;
		start();
		Events events = new Events();
		// The listener is registered after start(), once the plug-in instance exists.
		Bukkit.getPluginManager().registerEvents(events, ZAuctionHouse.i);
		run("join Alex", "join Bob", "money Bob 500", "give Alex DIAMOND 1");

		run("Alex: /ah sell 100");
		assertTrue(events.events.get(0) instanceof AuctionSellEvent);
		assertEquals(0, auction().getItems().size());
		// The cancelled sale lists nothing and leaves the diamond in Alex's hand.
		assertEquals(1, Bukkit.getPlayer("Alex").getInventory().getItemInHand().getAmount());

		events.cancel = false;
		// This sale goes through and records index 1. The test then turns cancelling back on for
		// everything after it.
		run("Alex: /ah sell 100");
		events.cancel = true;
		run("Bob: /ah", "click Bob 0", "click Bob 11");
		assertTrue(events.events.get(2) instanceof AuctionBuyEvent);
		// The cancelled purchase takes no money from Bob.
		assertEquals(500, balance("Bob"));
		run("Alex: /ah", "click Alex 50", "click Alex 0");
		// Withdrawing from one's own listings fires the retrieve event, and cancelling it leaves
		// the listing on sale.
		assertTrue(events.events.get(3) instanceof AuctionRetrieveEvent);
		assertEquals(1, auction().getItems().size());

		// Sleeping past the one-second sell time and then ticking lets the plug-in move the
		// listing to expired.
		Thread.sleep(1100);
		server.tick(20);
		assertTrue(events.events.get(4) instanceof AuctionItemExpireEvent);
		run("Alex: /ah", "click Alex 51", "click Alex 0");
		// Retrieving from the expired menu fires the remove event, and cancelling it keeps the
		// item there and Alex's hand empty.
		assertTrue(events.events.get(5) instanceof AuctionRemoveItemEvent);
		assertEquals(1, auction().getExpiredItems().size());
		assertEquals(Material.AIR, Bukkit.getPlayer("Alex").getInventory().getItemInHand().getType());
	}

}
