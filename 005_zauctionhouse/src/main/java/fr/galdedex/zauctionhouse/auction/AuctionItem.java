package fr.galdedex.zauctionhouse.auction;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.category.Category;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * One item of the auction house. player is the name of whoever owns the entry now: the seller
 * while it is listed or expired, the buyer once bought. time is the moment, in milliseconds, when
 * the entry runs out.
 */
public class AuctionItem extends ZUtils {

	private final long id;
	private final ItemStack itemStack;
	private final long price;
	private String player;
	private long time;
	private final Economy economy;
	private final UUID uuid;
	private boolean canBuy = true;
	private boolean alreadyBuying = false;

	/**
	 * @param time seconds from now until the entry runs out
	 */
	public AuctionItem(long id, ItemStack itemStack, long price, String player, int time, Economy economy, UUID uuid) {
		this.id = id;
		this.itemStack = itemStack;
		this.price = price;
		this.player = player;
		this.economy = economy;
		this.uuid = uuid;
		this.setTime(time);
	}

	public long getId() {
		return id;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public long getPrice() {
		return price;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public long getTime() {
		return time;
	}

	/**
	 * The entry now runs out in the given number of seconds.
	 */
	public void setTime(int seconds) {
		this.time = System.currentTimeMillis() + seconds * 1000L;
	}

	public Economy getEconomy() {
		return economy;
	}

	/**
	 * The seller.
	 */
	public OfflinePlayer getAsPlayer() {
		return Bukkit.getOfflinePlayer(uuid);
	}

	public boolean isCanBuy() {
		return canBuy;
	}

	public void setCanBuy(boolean canBuy) {
		this.canBuy = canBuy;
	}

	public boolean isAlreadyBuying() {
		return alreadyBuying;
	}

	public void setAlreadyBuying(boolean alreadyBuying) {
		this.alreadyBuying = alreadyBuying;
	}

	/**
	 * Seconds left before the entry runs out, never below 0.
	 */
	public long getRemainingSeconds() {
		return Math.max(0, (time - System.currentTimeMillis()) / 1000);
	}

	public boolean match(Player player) {
		return this.player.equals(player.getName());
	}

	public boolean matchPlayer(String player) {
		return this.player.equalsIgnoreCase(player);
	}

	public boolean match(Category category) {
		return ZAuctionHouse.i.getCategoryManager().isIdCategory(category, itemStack.getType());
	}

	/**
	 * The word is looked for, ignoring case, in the item name and in its material name.
	 */
	public boolean match(String word) {
		String lower = word.toLowerCase(Locale.ROOT);
		return getItemName(itemStack).toLowerCase(Locale.ROOT).contains(lower)
				|| itemStack.getType().name().toLowerCase(Locale.ROOT).replace("_", " ").contains(lower.replace("_", " "));
	}

	/**
	 * The price for display: grouped by thousands with Config.betterPriceEspace when betterPrice is
	 * set, or shortened with k, M and B when betterPriceReduction is set.
	 */
	public String betterPrice() {
		if (Config.betterPriceReduction) {
			String[] suffixes = { "", "k", "M", "B", "T", "Q" };
			double value = price;
			int index = 0;
			while (value >= 1000 && index < suffixes.length - 1) {
				value /= 1000;
				index++;
			}
			String text = String.format(Locale.ROOT, "%.2f", value).replaceAll("\\.?0+$", "");
			return text + suffixes[index];
		}
		if (!Config.betterPrice)
			return String.valueOf(price);
		String digits = String.valueOf(price);
		StringBuilder builder = new StringBuilder();
		for (int index = 0; index < digits.length(); index++) {
			if (index > 0 && (digits.length() - index) % 3 == 0 && Character.isDigit(digits.charAt(index)))
				builder.append(Config.betterPriceEspace);
			builder.append(digits.charAt(index));
		}
		return builder.toString();
	}

	@Override
	public String toString() {
		return "AuctionItem [id=" + id + ", itemStack=" + itemStack + ", price=" + price + ", player=" + player + ", time=" + time + ", economy=" + economy + "]";
	}

}
