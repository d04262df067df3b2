/*
 * Public mutable boolean flags whose names match the TitleLang entries; use starts false while
 * every other flag starts true.
 */
package fr.galdedex.zauctionhouse.save.title;

public class TitleConfig {

	public boolean use = false;
	public boolean useCooldown = true;
	public boolean useErrorBuy = true;
	public boolean useInventoryFull = true;
	public boolean useRemoveItem = true;
	public boolean useItemPurchased = true;
	public boolean useBuyerPurchased = true;
	public boolean useAddItem = true;
	public boolean useNoHoldingItem = true;
	public boolean useBlacklistItem = true;
	public boolean useNoMore = true;
	public boolean useNoMoney = true;
	public boolean useMinPrice = true;
	public boolean useMaxPrice = true;
	public boolean useCreativeError = true;
	public boolean useActionBuyerPurchased = true;

}
