/*
 * Reloads the configuration and language data through the plugin's persist object, closes open
 * menus through the inventory manager, and tells the sender how many milliseconds the reload took.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionReload extends VCommand {

	public CommandAuctionReload() {
		this.addSubCommand("reload", "rt");
		this.setPermission(Config.permissionReload);
		this.setDescription(Lang.descriptionReload);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		long ms = System.currentTimeMillis();

		Config.i.load(main.getPersist());
		Lang.getInstance().load(main.getPersist());

		main.getInventoryManager().close();

		// The elapsed time is the absolute difference between the start time and now; for example,
		// a start of 1000 and a current time of 1042 reports 42.
		this.message(sender, Lang.reloadMessage, Math.abs(ms - System.currentTimeMillis()));

		return CommandType.SUCCESS;
	}

}
