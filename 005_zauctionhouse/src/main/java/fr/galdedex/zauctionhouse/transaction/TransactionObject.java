/*
 * Immutable record of one purchase: buyer and seller names, the encoded item string, price,
 * economy, and the creation time in epoch milliseconds. isTransactionOf matches the buyer for BUY
 * and the seller for SELL. message decodes the item and builds the Lang.transaction line by
 * placeholder replacement. It sends that line as a chat component that shows Lang.transactionGive
 * on hover and, on click, runs /ah giveitem with a UUID from the Transaction's storeItem.
 */
package fr.galdedex.zauctionhouse.transaction;

import fr.galdedex.zauctionhouse.auction.Economy;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TransactionObject extends ZUtils {

	/**
	 * Set once when the object is built, so it records when the purchase was logged.
	 */
	private final long transactionDate = System.currentTimeMillis();

	private final String buyer;
	private final String seller;
	private final String item;
	private final long price;
	private final Economy economy;

	public TransactionObject(String buyer, String seller, String item, long price, Economy economy) {
		super();
		this.buyer = buyer;
		this.seller = seller;
		this.item = item;
		this.price = price;
		this.economy = economy;
	}

	public Economy getEconomy() {
		return economy;
	}

	public long getTransactionDate() {
		return transactionDate;
	}

	public String getBuyer() {
		return buyer;
	}

	public String getSeller() {
		return seller;
	}

	public String getItem() {
		return item;
	}

	public long getPrice() {
		return price;
	}

	/**
	 * @param player
	 * @param type
	 * @return true if it's his transaction
	 */
	public boolean isTransactionOf(String player, TransactionType type) {
		// Any type other than BUY, which with this enum means SELL, compares against the seller
		// name.
		return type.equals(TransactionType.BUY) ? this.buyer.equals(player) : this.seller.equals(player);
	}

	public void message(Player sender, Transaction transaction) {

		ItemStack itemStack = decode(this.item);
		// storeItem is called before the null check, so a UUID is registered even when decoding
		// fails and nothing is sent.
		UUID uuid = transaction.storeItem(this.item);

		if (itemStack == null)
			return;

		String message = Lang.transaction;
		message = message.replace("%buyer%", this.buyer);
		message = message.replace("%seller%", this.seller);
		message = message.replace("%price%", String.valueOf(this.price));
		message = message.replace("%currency%", this.economy.toCurrency());
		message = message.replace("%item%", getItemName(itemStack));
		message = message.replace("%amount%", String.valueOf(itemStack.getAmount()));

		TextComponent component = new TextComponent(message);
		component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[] { new TextComponent(Lang.transactionGive) }));
		// The UUID links the click back to the encoded item kept by the Transaction, so the
		// command only needs the id.
		component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ah giveitem " + uuid));

		sender.spigot().sendMessage(component);
	}
}
