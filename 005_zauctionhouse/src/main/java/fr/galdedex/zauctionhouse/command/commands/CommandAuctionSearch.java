/*
 * Searches the listed auction items for one word and shows the matches in a search inventory.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;

import java.util.List;

public class CommandAuctionSearch extends VCommand {

	public CommandAuctionSearch() {
		this.addSubCommand("search");
		this.addSubCommand("cherche");
		this.addRequireArg("item");
		this.setPermission(Config.permissionSearch);
		this.setDescription(Lang.descriptionSarch);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		String word = this.argAsString(0);
		// The auction manager does the matching; the argument is passed to it exactly as typed.
		List<AuctionItem> items = main.getAuctionManager().getItemsFromSearch(word);
		
		// With no matches, the sender gets searchEmpty with %word% replaced by the query, and no
		// inventory opens.
		if (items.size() == 0) {
			this.message(sender, Lang.searchEmpty.replace("%word%", word));
			return CommandType.SUCCESS;
		}

		// The results go straight into the SEARCH inventory, starting at page 1.
		main.getInventoryManager().createInventory(InventoryName.SEARCH, this.getPlayer(), 1, items);

		return CommandType.SUCCESS;
	}

}
