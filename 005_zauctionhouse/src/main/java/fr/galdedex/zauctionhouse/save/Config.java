/*
 * Holds plugin settings as public static fields with built-in defaults, and saves or loads them
 * under the name "config" through the given Persist, using the shared instance i. load calls
 * loadOrSaveDefault and then corrects values that cannot be used as set. It covers an inventory
 * size outside 18, 27, 36, 45 and 54, and a null language. It also covers item-based default
 * economies without claimMoney, and display features on a 1.7 server.
 */
package fr.galdedex.zauctionhouse.save;

import fr.galdedex.zauctionhouse.auction.Economy;
import fr.galdedex.zauctionhouse.save.messages.EnumTranslator;
import fr.galdedex.zauctionhouse.save.title.TitleConfig;
import fr.galdedex.zauctionhouse.storage.StorageManager;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;
import fr.galdedex.zauctionhouse.zcore.utils.ItemDecoder;
import fr.galdedex.zauctionhouse.zcore.utils.builder.CooldownBuilder;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Persist;
import fr.galdedex.zauctionhouse.zcore.utils.storage.Saveable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Config implements Saveable {

	public static long DONOTOUCHME = 1;

	public static StorageManager.StorageType storage = StorageManager.StorageType.JSON;
	public static EnumTranslator lang = EnumTranslator.EN_US;
	public static String langUtilAPI = "en_US";

	/**
	 * Chest-style slot count; load resets anything other than 18, 27, 36, 45 or 54 to 54.
	 */
	public static int inventorySize = 54;

	public static boolean disableVersionInformation = false;
	public static boolean runAsync = false;
	public static boolean runDebug = false;

	public static Economy defaultEconomy = Economy.VAULT;
	public static boolean useVault = true;
	public static boolean isEnable = true;
	public static boolean usePlayerPoint = false;
	public static boolean useTokenManager = false;
	public static boolean useMySQLToken = false;
	public static boolean useItem2 = false;
	public static boolean useItem3 = false;
	public static boolean useCustomEconomy = false;
	public static boolean creativeSell = true;
	public static boolean useCategory = true;
	public static boolean useActionBarNotification = true;
	public static boolean useChatNotification = true;

	public static TitleConfig title = new TitleConfig();

	public static boolean showOwnItem = true;

	public static boolean useLog = true;
	public static boolean useLogInFile = false;
	public static boolean useCooldown = false;
	public static boolean openInventoryAfterPurchase = true;
	public static boolean openInventoryAfterRemove = true;

	public static int cooldownCommandSell = 5;
	public static boolean usePacket = false;
	public static boolean autoSave = true;
	public static boolean betterPrice = true;
	public static boolean betterPriceReduction = false;
	public static char betterPriceEspace = ' ';
	public static boolean removeAllButton = false;
	public static boolean claimMoney = false;
	public static boolean sellAnnonce = false;
	public static boolean autoUpdate = false;
	public static boolean useNoMoneyItem = true;
	public static boolean enableCommandHelp = true;
	public static boolean debugMode = false;

	public static int autoUpdateSec = 3;

	public static Material materialItem = Material.GOLD_NUGGET;
	public static Material materialItem2 = Material.GOLD_INGOT;
	public static Material materialItem3 = Material.GOLD_BLOCK;

	/**
	 * sellTime is copied into every AuctionItem that PacketController.sellItem creates. expireTime
	 * defaults to twice that value.
	 */
	public static int sellTime = 86400;
	public static int expireTime = 172800;
	public static int autoSaveTime = 1800;
	/**
	 * Default bounds are 10 and 10^15. The L suffix is required because the upper literal is
	 * outside int range.
	 */
	public static long maxPrice = 1000000000000000L;
	public static long minPrice = 10;

	public static List<Material> bannedItems = new ArrayList<Material>();
	public static List<String> bannedName = new ArrayList<>();
	public static List<String> bannedLore = new ArrayList<>();

	/**
	 * Maps string keys to the limits 5, 10 and 15, filled in by the static block below.
	 */
	public static Map<String, Integer> maxItems = new HashMap<String, Integer>();

	public static String playerPointFormat = "p";
	public static String tokenManagerFormat = "t";
	public static String customEcoForm = "c";
	public static String mySqlTokenFormat = "mt";

	public static String itemFormat2 = "o";
	public static String itemFormat3 = "b";
	/**
	 * Four zero-padded fields: formatting 1, 2, 3 and 4 gives "01d 02h 03m 04s". Values above 99
	 * widen rather than being cut off.
	 */
	public static String timeFormat = "%02dd %02dh %02dm %02ds";

	public static String permissionUse = "zauctionhouse.use";
	public static String permissionSell = "zauctionhouse.sell";
	public static String permissionReload = "zauctionhouse.reload";
	public static String permissionConvert = "zauctionhouse.convert";
	public static String permissionAdminRemove = "zauctionhouse.remove";
	public static String permissionRemoveAll = "zauctionhouse.removeall";
	public static String permissionGiveBase64 = "zauctionhouse.givebase64";
	public static String permissionHistory = "zauctionhouse.history";
	public static String permissionToggle = "zauctionhouse.toggle";
	/**
	 * Unlike its siblings, this permission defaults to null.
	 */
	public static String permissionVersion = null;
	public static String permissionConfig = "zauctionhouse.config";
	public static String permissionSearch = "zauctionhouse.search";

	/**
	 * Each list starts with one command that holds the tokens %player% and %amount%.
	 */
	public static List<String> depositeVaultCommands = new ArrayList<String>();
	public static List<String> withdrawVaultCommands = new ArrayList<String>();

	static {

		// Static initializers run in textual order, so the lists and map declared above already
		// exist here. Moving this block above their declarations would be an illegal forward
		// reference and would not compile.
		bannedItems.add(Material.BEDROCK);

		maxItems.put("zauctionhouse.max.5", 5);
		maxItems.put("zauctionhouse.max.10", 10);
		maxItems.put("zauctionhouse.max.15", 15);

		bannedName.add("Journalier");

		withdrawVaultCommands.add("eco take %player% %amount%");
		depositeVaultCommands.add("eco give %player% %amount%");

	}

	public static boolean giveItemWhenItIsBought = false;

	public static boolean enableEventBuy = true;
	public static boolean enableEventSell = true;
	public static boolean enableEventRemoveItem = true;
	public static boolean enableEventRetrieve = true;

	public static boolean disableBreakItem = false;

	/**
	 * The object passed to Persist in save and load. Config declares no instance fields, so every
	 * setting lives in the statics.
	 */
	public static transient Config i = new Config();

	public static long taxe = 0;
	public static long taxePlayerPoint = 0;

	public static DiscordConfig botConfig = new DiscordConfig();

	@Override
	public void save(Persist persist) {
		persist.save(i, "config");
	}

	@Override
	public void load(Persist persist) {
		// The checks below run after loading, so they override whatever the file supplied.
		persist.loadOrSaveDefault(i, Config.class, "config");

		// For example, a configured 30 fails every comparison, so it is replaced by 54 and logged
		// as an error.
		if (inventorySize != 18 && inventorySize != 27 && inventorySize != 36 && inventorySize != 45 && inventorySize != 54) {
			inventorySize = 54;
			Logger.info("An error occurred while loading the inventory size! The size has just been automatically put on 54 !", Logger.LogType.ERROR);
		}

		// The cooldown under the key "sell" is requested only when useCooldown is on.
		if (useCooldown)
			CooldownBuilder.getCreatedCooldown("sell");

		if (lang == null)
			lang = EnumTranslator.EN_US;

		// An ITEM, ITEM_2 or ITEM_3 default economy forces claimMoney on with a warning. Other
		// economies leave claimMoney as configured.
		if ((defaultEconomy.equals(Economy.ITEM) || defaultEconomy.equals(Economy.ITEM_2) || defaultEconomy.equals(Economy.ITEM_3))
				&& !claimMoney) {
			claimMoney = true;
			Logger.info("claimMoney is automatically activated", Logger.LogType.WARNING);
		}

		// On a 1.7 server, action bar and title notifications are switched off and chat
		// notification is forced on, whatever the file says.
		if (ItemDecoder.getNMSVersion() == 1.7) {

			Logger.info("Automatic deactivation of the action bar, your version does not support this feature.", Logger.LogType.WARNING);
			useActionBarNotification = false;
			useChatNotification = true;
			title.use = false;

		}
	}
}
