/*
 * Maps each title notice to its on/off switch in the title settings and to its title and subtitle
 * texts. Both lookups read the settings fields at the moment of the call, so nothing is cached
 * here. getTitle and getSubtitle both go through the private text lookup. A new constant therefore
 * needs a case in both switches: without one, isUse reports it as off and the text lookup gives it
 * the cooldown texts.
 */
package fr.galdedex.zauctionhouse.zcore.utils;

import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.save.title.TitleMessage;

/**
 * The notices that can also be shown as a title. Each reads its switch from Config.title and its
 * texts from Lang.title on every call.
 */
public enum Message {

	creativeError, maxPrice, minPrice, noMoney, noMore, blacklistItem, noHoldingItem, addItem, buyerPurchased, actionBuyerPurchased, itemPurchased, removeItem, inventoryFull, errorBuy, cooldown;

	public boolean isUse() {
		switch (this) {
		case creativeError:
			return Config.title.useCreativeError;
		case maxPrice:
			return Config.title.useMaxPrice;
		case minPrice:
			return Config.title.useMinPrice;
		case noMoney:
			return Config.title.useNoMoney;
		case noMore:
			return Config.title.useNoMore;
		case blacklistItem:
			return Config.title.useBlacklistItem;
		case noHoldingItem:
			return Config.title.useNoHoldingItem;
		case addItem:
			return Config.title.useAddItem;
		case buyerPurchased:
			return Config.title.useBuyerPurchased;
		case actionBuyerPurchased:
			return Config.title.useActionBuyerPurchased;
		case itemPurchased:
			return Config.title.useItemPurchased;
		case removeItem:
			return Config.title.useRemoveItem;
		case inventoryFull:
			return Config.title.useInventoryFull;
		case errorBuy:
			return Config.title.useErrorBuy;
		case cooldown:
			return Config.title.useCooldown;
		// No current constant reaches this, since each has its own case above.
		default:
			return false;
		}
	}

	private TitleMessage getMessage() {
		switch (this) {
		case creativeError:
			return Lang.title.creativeError;
		case maxPrice:
			return Lang.title.maxPrice;
		case minPrice:
			return Lang.title.minPrice;
		case noMoney:
			return Lang.title.noMoney;
		case noMore:
			return Lang.title.noMore;
		case blacklistItem:
			return Lang.title.blacklistItem;
		case noHoldingItem:
			return Lang.title.noHoldingItem;
		case addItem:
			return Lang.title.addItem;
		case buyerPurchased:
			return Lang.title.buyerPurchased;
		case actionBuyerPurchased:
			return Lang.title.actionBuyerPurchased;
		case itemPurchased:
			return Lang.title.itemPurchased;
		case removeItem:
			return Lang.title.removeItem;
		case inventoryFull:
			return Lang.title.inventoryFull;
		case errorBuy:
			return Lang.title.errorBuy;
		// cooldown has no case of its own and is served here, as is any constant left without a
		// case.
		default:
			return Lang.title.cooldown;
		}
	}

	public String getTitle() {
		return getMessage().getTitle();
	}

	public String getSubtitle() {
		return getMessage().getSubtitle();
	}

}
