/*
 * Maps each enum constant to one static boolean field on Config, so callers can read or change a
 * setting through the constant instead of naming the Config field. getValue and setValue use
 * matching switches over the same fields. A value written through setValue is therefore seen by
 * every later getValue and by any code that reads the Config field directly. Nothing here saves
 * the change or guards against concurrent access.
 */
package fr.galdedex.zauctionhouse.auction;

import fr.galdedex.zauctionhouse.save.Config;

public enum Option {

	/**
	 * Each constant needs a case in both switches below. A constant added without one reads as
	 * false and silently ignores writes.
	 */
	IS_ENABLE, USE_VAULT, USE_PLAYER_POINT, USE_TOKEN_MANAGER, USE_MYSQL_TOKEN, USE_ITEM_2, USE_ITEM_3, USE_CUSTOM_ECONOMY, CREATIVE_SELL, USE_CATEGORY, USE_ACTION_BAR_MESSAGE, USE_CHAT_MESSAGE, SHOW_OWN_ITEM, USE_LOG_FILE, USE_LOG, USE_COOLDOWN, OPEN_INVENTORY_AFTER_PURCHASE, OPEN_INVENTORY_AFTER_REMOVE, USE_PAKCET, AUTO_SAVE, BETTER_PRICE, REMOVE_ALL_BUTTON, USE_NO_MONEY_ITEM, ENABLE_COMMAND_HELP, DEBUG_MODE, GIVE_ITEM_WHEN_IT_IS_BOUGHT;
	
	/**
	 * Returns the Config field's value at the moment of the call, for example
	 * DEBUG_MODE.getValue() returns whatever Config.debugMode currently holds.
	 */
	public boolean getValue() {
		
		switch (this) {
		case IS_ENABLE:
			return Config.isEnable;
		case USE_VAULT:
			return Config.useVault;
		case USE_PLAYER_POINT:
			return Config.usePlayerPoint;
		case USE_TOKEN_MANAGER:
			return Config.useTokenManager;
		case USE_MYSQL_TOKEN:
			return Config.useMySQLToken;
		case USE_ITEM_2:
			return Config.useItem2;
		case USE_ITEM_3:
			return Config.useItem3;
		case USE_CUSTOM_ECONOMY:
			return Config.useCustomEconomy;
		case CREATIVE_SELL:
			return Config.creativeSell;
		case USE_CATEGORY:
			return Config.useCategory;
		// The constant names and the Config field names differ here (ACTION_BAR_MESSAGE against
		// ActionBarNotification), so the pairing is fixed only by this switch and the one in
		// setValue, which must stay in step.
		case USE_ACTION_BAR_MESSAGE:
			return Config.useActionBarNotification;
		case USE_CHAT_MESSAGE:
			return Config.useChatNotification;
		case SHOW_OWN_ITEM:
			return Config.showOwnItem;
		case USE_LOG_FILE:
			return Config.useLogInFile;
		case USE_LOG:
			return Config.useLog;
		case USE_COOLDOWN:
			return Config.useCooldown;
		case OPEN_INVENTORY_AFTER_PURCHASE:
			return Config.openInventoryAfterPurchase;
		case OPEN_INVENTORY_AFTER_REMOVE:
			return Config.openInventoryAfterRemove;
		case USE_PAKCET:
			return Config.usePacket;
		case AUTO_SAVE:
			return Config.autoSave;
		case BETTER_PRICE:
			return Config.betterPrice;
		case REMOVE_ALL_BUTTON:
			return Config.removeAllButton;
		case USE_NO_MONEY_ITEM:
			return Config.useNoMoneyItem;
		case ENABLE_COMMAND_HELP:
			return Config.enableCommandHelp;
		case DEBUG_MODE:
			return Config.debugMode;
		case GIVE_ITEM_WHEN_IT_IS_BOUGHT:
			return Config.giveItemWhenItIsBought;
		// Reached only by a constant without a case, which then falls through to return false.
		default:
			break;
		}
		
		return false;
		
	}
	
	/**
	 * Writes into the same field that getValue reads, so setValue(x) followed by getValue()
	 * returns x for every listed constant.
	 */
	public void setValue(boolean value) {
		
		switch (this) {
		case IS_ENABLE:
			Config.isEnable = value;
			break;
		case USE_VAULT:
			Config.useVault = value;
			break;
		case USE_PLAYER_POINT:
			Config.usePlayerPoint = value;
			break;
		case USE_TOKEN_MANAGER:
			Config.useTokenManager = value;
			break;
		case USE_MYSQL_TOKEN:
			Config.useMySQLToken = value;
			break;
		case USE_ITEM_2:
			Config.useItem2 = value;
			break;
		case USE_ITEM_3:
			Config.useItem3 = value;
			break;
		case USE_CUSTOM_ECONOMY:
			Config.useCustomEconomy = value;
			break;
		case CREATIVE_SELL:
			Config.creativeSell = value;
			break;
		case USE_CATEGORY:
			Config.useCategory = value;
			break;
		case USE_ACTION_BAR_MESSAGE:
			Config.useActionBarNotification = value;
			break;
		case USE_CHAT_MESSAGE:
			Config.useChatNotification = value;
			break;
		case SHOW_OWN_ITEM:
			Config.showOwnItem = value;
			break;
		case USE_LOG_FILE:
			Config.useLogInFile = value;
			break;
		case USE_LOG:
			Config.useLog = value;
			break;
		case USE_COOLDOWN:
			Config.useCooldown = value;
			break;
		case OPEN_INVENTORY_AFTER_PURCHASE:
			Config.openInventoryAfterPurchase = value;
			break;
		case OPEN_INVENTORY_AFTER_REMOVE:
			Config.openInventoryAfterRemove = value;
			break;
		case USE_PAKCET:
			Config.usePacket = value;
			break;
		case AUTO_SAVE:
			Config.autoSave = value;
			break;
		case BETTER_PRICE:
			Config.betterPrice = value;
			break;
		case REMOVE_ALL_BUTTON:
			Config.removeAllButton = value;
			break;
		case USE_NO_MONEY_ITEM:
			Config.useNoMoneyItem = value;
			break;
		case ENABLE_COMMAND_HELP:
			Config.enableCommandHelp = value;
			break;
		case DEBUG_MODE:
			Config.debugMode = value;
			break;
		case GIVE_ITEM_WHEN_IT_IS_BOUGHT:
			Config.giveItemWhenItIsBought = value;
			break;
		// A constant without a case lands here, and the call does nothing.
		default:
			break;
		}
		
	}
	
}
