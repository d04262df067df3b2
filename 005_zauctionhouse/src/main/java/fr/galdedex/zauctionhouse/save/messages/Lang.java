/*
 * Holds every player-facing text as a static field with its default. Most carry § formatting codes
 * and %name% placeholders, which callers such as the menus replace with String.replace before
 * showing. The single instance is passed to Persist, which saves it to or loads it from the file
 * named by Config.lang. The language choice therefore decides which file backs these fields.
 */
package fr.galdedex.zauctionhouse.save.messages;

import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.title.TitleLang;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Persist;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Saveable;

import java.util.Arrays;
import java.util.List;

/**
 * Every message is static and saved in the file of Config.lang.
 */
public class Lang implements Saveable {

	/**
	 * § followed by a character is the Minecraft text formatting marker.
	 */
	public static String prefix = "§8(§ezAuctionHouse§8)§7";

	/**
	 * Title texts are grouped in their own TitleLang object rather than kept as flat strings.
	 */
	public static TitleLang title = new TitleLang();

	public static String toggleMessage = "§cThe auction house is disabled.";
	public static String toggleOn = "§aThe auction house is now enabled.";
	public static String toggleOff = "§cThe auction house is now disabled.";
	public static String version = "§7zAuctionHouse version §e%version%";
	public static String reloadMessage = "§aYou have just reloaded the configuration and the messages in §2%sms§a.";
	public static String noPermission = "§cYou do not have permission to run this command.";
	public static String onlyPlayer = "§cOnly a player can run this command.";
	/**
	 * %syntax% is filled with the usage line of the command.
	 */
	public static String syntaxeError = "§cYou must run the command like this§7: §a%syntax%";
	public static String commandHelp = "§a%syntax% §8» §7%description%";

	public static String noHoldingItem = "§cYou must hold an item in your hand.";
	public static String creativeError = "§cYou cannot sell an item in creative mode.";
	/**
	 * %max% and %min% take the price bounds.
	 */
	public static String maxPrice = "§cThe price cannot be more than §6%max%§c.";
	public static String minPrice = "§cThe price cannot be less than §6%min%§c.";
	public static String blacklistItem = "§cThis item cannot be sold.";
	public static String noMore = "§cYou cannot sell more than §6%item% §citems.";
	public static String cooldown = "§cYou must wait §6%time% §cbefore selling again.";
	public static String addItem = "§aYou have just put §2%item% §aon sale.";
	/**
	 * %price% and %currency% sit side by side, so whatever currency text is put in follows the
	 * number with nothing between them.
	 */
	public static String sellAnnonce = "§e%player% §7puts §e%item% §7on sale for §e%price%%currency%§7.";
	public static String noMoney = "§cYou do not have enough money to buy this item.";
	public static String itemPurchased = "§aYou have just bought §2%item% §afrom §2%player% §afor §2%price%§a.";
	public static String buyerPurchased = "§2%player% §ahas just bought your §2%item% §afor §2%price%§a.";
	public static String removeItem = "§aYou have just withdrawn §2%item% §afrom the sale.";
	public static String inventoryFull = "§cYour inventory is full.";
	public static String removeAllError = "§c%player% has no item on sale.";
	public static String removeAllSuccess = "§aThe items of §2%player% §ahave just been withdrawn from the sale.";
	public static String searchEmpty = "§cNo item matches §6%word%§c.";
	/**
	 * AuctionListener fills %money% with the amount followed directly by the currency text of the
	 * economy.
	 */
	public static String claimMoney = "§aYou have received §2%money% §awhile you were away.";

	public static String giveBase64Error = "§cThis item cannot be found.";
	public static String giveBase64Success = "§aYou have just received the item.";

	public static String transactionSearch = "§7Searching the transactions...";
	public static String transactionFound = "§e%transaction% §7transaction(s) found.";
	/**
	 * A history line taking six placeholders: buyer, amount, item, seller, price and currency.
	 */
	public static String transaction = "§e%buyer% §7bought §ex%amount% %item% §7from §e%seller% §7for §e%price%%currency%";
	public static String transactionGive = "§7Click to receive this item";

	public static String convertStart = "§7Converting the items of §e%type%§7...";
	public static String convertEnd = "§a%amount% item(s) converted from §2%type%§a.";
	public static String convertError = "§cNo file to convert: §6%file%";

	public static String categoryBlock = "Blocks";
	public static String categoryWeapons = "Weapons";
	public static String categoryTools = "Tools";
	public static String categoryPotions = "Potions";
	public static String categoryMisc = "Miscellaneous";

	public static String descriptionDefault = "Open the auction house";
	public static String descriptionSell = "Sell the item in your hand";
	public static String descriptionConvert = "Convert the items of another auction house";
	public static String descriptionGive64 = "Receive an item of the history";
	public static String descriptionHelp = "Show the commands";
	public static String descriptionHistory = "Show the transactions of a player";
	public static String descriptionReload = "Reload the configuration";
	public static String descriptionRemoveAll = "Withdraw every item of a player";
	public static String descriptionSarch = "Search an item";
	public static String descriptionToggle = "Enable or disable the auction house";
	public static String descriptionVersion = "Show the plugin version";

	/**
	 * showItems replaces %page% and %maxPage% with the clamped page and the page count. Asking for
	 * page 3 of 2, for example, shows 2/2.
	 */
	public static String inventoryDefault = "§8Auction House §7(%page%/%maxPage%)";
	public static String inventorySearch = "§8Search §7(%page%/%maxPage%)";
	/**
	 * Used directly by the confirm menu, which replaces no placeholders.
	 */
	public static String inventoryConfirm = "§8Confirm the purchase";
	/**
	 * Goes through showItems like the others, but since it holds no %page%, the title shows no
	 * page.
	 */
	public static String inventoryItems = "§8Your items on sale";
	public static String inventoryExpire = "§8Your items to retrieve";
	/**
	 * Appended after the item's own lore. createItem fills %seller%, %price%, %currency% and
	 * %time% for each listing, with %time% built from its remaining seconds.
	 */
	public static List<String> itemLore = Arrays.asList("§8§m-----------------", "§7Seller: §e%seller%", "§7Price: §e%price%%currency%", "§7Expires in: §e%time%", "§8§m-----------------");
	/**
	 * Shown on the player's own listings, so it leaves out the seller.
	 */
	public static List<String> itemRemoveLore = Arrays.asList("§8§m-----------------", "§7Price: §e%price%%currency%", "§7Expires in: §e%time%", "§eClick to withdraw it", "§8§m-----------------");
	public static List<String> itemExpireLore = Arrays.asList("§8§m-----------------", "§7Removed in: §e%time%", "§eClick to retrieve it", "§8§m-----------------");
	public static String buttonPrevious = "§ePrevious page";
	public static String buttonNext = "§eNext page";
	/**
	 * InventoryDefault puts one of the sort labels below in %sorting%.
	 */
	public static String buttonSorting = "§eSort by: §6%sorting%";
	/**
	 * %category% becomes the category name, or categoryAll when none is chosen.
	 */
	public static String buttonCategory = "§eCategory: §6%category%";
	/**
	 * For buttonItems, %amount% comes from auction.getItem; for buttonExpire, it is expired plus
	 * bought items.
	 */
	public static String buttonItems = "§eYour items on sale §7(§6%amount%§7)";
	public static String buttonExpire = "§eYour items to retrieve §7(§6%amount%§7)";
	public static String buttonBack = "§cBack";
	public static String buttonRemoveAll = "§cWithdraw all your items";
	public static String buttonConfirm = "§aConfirm the purchase";
	public static String buttonCancel = "§cCancel";
	public static String categoryAll = "All";
	/**
	 * The four labels InventoryDefault.getName picks from; sortDecreasingDate also covers any
	 * other Sorting constant.
	 */
	public static String sortAscendingPrice = "Ascending price";
	public static String sortDecreasingPrice = "Decreasing price";
	public static String sortAscendingDate = "Oldest first";
	public static String sortDecreasingDate = "Newest first";
	/**
	 * Sent when a clicked or confirmed listing is gone or can no longer be bought.
	 */
	public static String itemNoLongerOnSale = "§cThis item is no longer on sale.";

	/**
	 * The one object handed to Persist in save and load.
	 */
	private static transient Lang instance = new Lang();

	public static Lang getInstance() {
		return instance;
	}

	@Override
	public void save(Persist persist) {
		// The file name is rebuilt on each call; with Config.lang at EN_US, it is lang_en_us.
		persist.save(instance, Config.lang.getFileName());
	}

	@Override
	public void load(Persist persist) {
		// Reads into the same instance using the file of the current language, so switching
		// Config.lang and reloading picks the other file.
		persist.loadOrSaveDefault(instance, Lang.class, Config.lang.getFileName());
	}

}
