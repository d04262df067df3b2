/*
 * Reads the YAML data file named by the ConvertType and adds each complete entry as a listing.
 * Each entry gets the next id from Config.DONOTOUCHME and is paid in VAULT. The sender gets a
 * start message and then the number of listings brought in.
 */
package fr.galdedex.zauctionhouse.convert;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.auction.Economy;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import java.io.File;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Brings the listings of another auction house into this one. The data file holds a section
 * "items" with one section per listing: item, price, seller, seller-uuid and optionally time, the
 * seconds left on sale.
 */
public class ConvertManager extends ZUtils {

	public void convertItems(ConvertType type, CommandSender sender) {

		// The file is looked for in the server's plugins folder, the parent of this plugin's data
		// folder.
		File file = new File(ZAuctionHouse.i.getDataFolder().getParentFile(), type.getFile());
		if (!file.exists()) {
			message(sender, Lang.convertError.replace("%file%", file.getPath()));
			return;
		}

		message(sender, Lang.convertStart.replace("%type%", type.name()));

		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
		ConfigurationSection section = configuration.getConfigurationSection("items");
		int amount = 0;
		if (section != null) {
			for (String key : section.getKeys(false)) {
				ItemStack itemStack = section.getItemStack(key + ".item");
				String seller = section.getString(key + ".seller");
				String uuid = section.getString(key + ".seller-uuid");
				// An entry without item, seller or seller-uuid is skipped and is not counted in
				// the final amount.
				if (itemStack == null || seller == null || uuid == null)
					continue;
				// The counter is increased for each listing so that the ids do not repeat. A
				// missing time falls back to Config.sellTime seconds, and a missing price reads as
				// 0.
				AuctionItem auctionItem = new AuctionItem(Config.DONOTOUCHME++, itemStack, section.getLong(key + ".price"),
						seller, section.getInt(key + ".time", Config.sellTime), Economy.VAULT, UUID.fromString(uuid));
				ZAuctionHouse.i.getAuctionManager().addItem(auctionItem, ItemType.STORAGE);
				amount++;
			}
		}

		message(sender, Lang.convertEnd.replace("%amount%", String.valueOf(amount)).replace("%type%", type.name()));
	}

}
