/*
 * Mirrors auction listings into a Discord channel through a bot that connects asynchronously when
 * this manager is built. onSell posts an embed made by getBuilder. When removal or editing is
 * enabled, it also stores the auction id to message id pair in
 * DiscordConfig.DONOTOUCHMEIAMDISCORD, which onRemove later reads to delete or rewrite that
 * message. getBuilder fills each embed field through getString, which substitutes placeholders
 * using getName and getEnchant. Every Discord call runs in an async Bukkit task, and the bot field
 * stays null until the connection task finishes.
 */
package fr.galdedex.zauctionhouse.discord;

import com.meowj.langutils.lang.LanguageHelper;

import fr.galdedex.discord.api.Bot;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.listener.ListenerAdapter;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.DiscordConfig;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.logger.Logger;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import n3kas.ae.api.AEAPI;

import net.dv8tion.jda.core.EmbedBuilder;
import net.dv8tion.jda.core.entities.Message;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class DiscordManager extends ListenerAdapter {

	/** The bot for connections */
	private Bot bot;

	public DiscordManager() {

		// Connecting runs off the server thread because complete() waits until the bot is ready,
		// so bot is null until this task has run.
		new BukkitRunnable() {

			@Override
			public void run() {
				bot = new Bot() //
						.create(DiscordConfig.botTocken) //
						.setGame(DiscordConfig.game) //
						.complete();
				Logger.info("Bot discord connected!", Logger.LogType.SUCCESS);
			}
		}.runTaskAsynchronously(ZPlugin.z());

	}
	
	public final transient String USER = "1000";

	@Override
	public void onSell(AuctionItem event) {

		new BukkitRunnable() {

			@Override
			public void run() {
				
				// bot is still null until the async connect finishes.
				if (bot == null) {
					Logger.info("Bot discord not connected yet, listing not posted", Logger.LogType.WARNING);
					return;
				}
				EmbedBuilder builder = getBuilder(event, false);
				Message m = bot.sendMessage(DiscordConfig.channelID, builder);
				// The message id is kept only when a later remove or edit will need to find this
				// message again.
				if (DiscordConfig.removeMessage || DiscordConfig.editMessage) {
					DiscordConfig.DONOTOUCHMEIAMDISCORD.put(event.getId(), m.getIdLong());
				}
			}
		}.runTaskAsynchronously(ZPlugin.z());

	}

	@Override
	public void onRemove(AuctionItem item) {

		if (DiscordConfig.removeMessage || DiscordConfig.editMessage) {

			new BukkitRunnable() {

				@Override
				public void run() {

					// Listings posted before the bot connected, or while both options were off,
					// have no stored id and are passed over here.
					if (DiscordConfig.DONOTOUCHMEIAMDISCORD.containsKey(item.getId())) {
						// complete() waits for the message fetch, which is why this work runs in
						// an async task.
						Message message = bot.getJda().getTextChannelById(DiscordConfig.channelID).getMessageById(DiscordConfig.DONOTOUCHMEIAMDISCORD.get(item.getId()).longValue()).complete();

						if (message != null && DiscordConfig.removeMessage) {
							message.delete().queue();
						} else if (DiscordConfig.editMessage) {
							message.editMessage(getBuilder(item, true).build()).queue();
						} else {
							Logger.info("Hmmm, I should not be here: /", Logger.LogType.WARNING);
						}

						// Dropping the mapping means a repeated removal for the same auction id
						// finds nothing and does not touch the message again.
						DiscordConfig.DONOTOUCHMEIAMDISCORD.remove(item.getId());
					}

				}
			}.runTaskAsynchronously(ZPlugin.z());

		}

	}

	/**
	 * edit selects the edit colour and header used when a removed listing's message is rewritten;
	 * a header or footer equal to "none", in any case, leaves that part out.
	 */
	private EmbedBuilder getBuilder(AuctionItem event, boolean edit) {

		EmbedBuilder builder = new EmbedBuilder();
		builder.setColor(edit ? DiscordConfig.embedColorEdit.color() : DiscordConfig.embedColor.color());
		if (edit ? !DiscordConfig.headerEdit.equalsIgnoreCase("none") : !DiscordConfig.header.equalsIgnoreCase("none")) {
			builder.setTitle(edit ? DiscordConfig.headerEdit : DiscordConfig.header);
		}
		if (DiscordConfig.useTimestamp) {
			builder.setTimestamp(OffsetDateTime.now());
		}
		DiscordConfig.embeds.forEach(embed -> {
			// An embed that uses %enchant% is skipped for an unenchanted item unless it allows
			// display without enchantments, since getEnchant would give "nothing" there.
			if (embed.getMessage().contains("%enchant%") && !embed.displayWhenEnchantIsNull()) {
				if (getEnchant(event.getItemStack()).equals("nothing")) {
					return;
				}
			}
			builder.addField(getString(embed.getTile(), event), getString(embed.getMessage(), event), embed.isInLine());
		});
		if (!DiscordConfig.footer.equalsIgnoreCase("none")) {
			builder.setFooter(DiscordConfig.footer, null);
		}
		return builder;

	}

	@Override
	public void onStop() {
		// onStop can come before the async connect has assigned bot, hence both null checks.
		if (bot != null && bot.getJda() != null) {
			bot.getJda().shutdownNow();
		}
	}

	/**
	 * Each placeholder is replaced wherever it occurs, and %item% and %name% give the same text;
	 * "%amount%x %item% for %price%" with amount 1, display name "§6Sword", betterPrice 100 and
	 * toCurrency returning "$" gives "1x Sword for 100$".
	 */
	private String getString(String text, AuctionItem data) {
		return text.replace("%player%", data.getPlayer())
				.replace("%item%", getName(data.getItemStack()))
				.replace("%amount%", String.valueOf(data.getItemStack().getAmount()))
				.replace("%price%", String.valueOf(data.betterPrice()) + data.getEconomy().toCurrency())
				.replace("%name%", getName(data.getItemStack()))
				.replace("%id%", data.getId() + "")
				.replace("%enchant%", getEnchant(data.getItemStack()));
	}

	/* Colors */
	private final List<String> colors = Arrays.asList("§0", "§1", "§2", "§3", "§4", "§5", "§6", "§7", "§8", "§9", "§a", "§b", "§c", "§d", "§e", "§f", "§r", "§k", "§o", "§l", "§m", "§n");

	/**
	 * A display name, when present, wins over getItemName and has every code in colors removed, so
	 * "§6§lSword" becomes "Sword".
	 */
	private String getName(ItemStack item) {
		String name = getItemName(item);
		if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
			name = item.getItemMeta().getDisplayName();
			for (String color : colors) {
				name = name.replace(color, "");
			}
			return name;
		}
		return name;
	}

	/**
	 * Each entry is followed by a space. An item without vanilla enchantments yields exactly
	 * "nothing", which getBuilder tests for, and in that case AEAPI enchantments are not read
	 * either.
	 */
	private String getEnchant(ItemStack item) {
		StringBuilder builder = new StringBuilder();
		if (item.hasItemMeta() && item.getItemMeta().hasEnchants()) {
			for (Map.Entry<Enchantment, Integer> enchants : item.getItemMeta().getEnchants().entrySet()) {
				builder.append(betterEnchant(enchants.getKey(), enchants.getValue()));
				builder.append(" ");
			}

			if (ZPlugin.z().isHookAdvenceEnchant()) {
				for (Map.Entry<String, Integer> enchants : AEAPI.getEnchantmentsOnItem(item).entrySet()) {
					builder.append(enchants.getKey() + " " + enchants.getValue());
					builder.append(" ");
				}
			}
		} else {
			builder.append("nothing");
		}
		return builder.toString();
	}

	/**
	 * With the lang hook, LanguageHelper supplies the name in Config.langUtilAPI or en_US.
	 * Otherwise the configured name for key.getName() is used, falling back to that raw name, and
	 * the level is appended, so a mapped name "Sharpness" with level 5 gives "Sharpness 5".
	 */
	private String betterEnchant(Enchantment key, int level) {
		if (ZPlugin.z().isHookLang()) {
			return LanguageHelper.getEnchantmentDisplayName(key, level, Config.langUtilAPI != null ? Config.langUtilAPI : "en_US");
		} else {
			return DiscordConfig.enchantments.getOrDefault(key.getName(), key.getName()) + " " + level;
		}
	}

}
