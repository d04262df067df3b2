/*
 * Holds fifteen public TitleMessage entries, one for each use flag in TitleConfig apart from the
 * master use flag. Each entry is built from two strings, and the second is always the placeholder
 * text %message%. Every entry shares the same first string except addItem. The fields are public
 * and non-final, so any code holding an instance can replace a message.
 */
package fr.galdedex.zauctionhouse.save.title;

public class TitleLang {

	public TitleMessage creativeError = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage maxPrice = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage minPrice = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage noMoney = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage noMore = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage blacklistItem = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage noHoldingItem = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage addItem = new TitleMessage("§aAdding an item !", "%message%");
	public TitleMessage buyerPurchased = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage actionBuyerPurchased = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage itemPurchased = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage removeItem = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage inventoryFull = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage errorBuy = new TitleMessage("§cNOPE", "%message%");
	public TitleMessage cooldown = new TitleMessage("§cNOPE", "%message%");

}
