/*
 * Registers the removeall and ra aliases. perform passes the sender and the player-name argument
 * to the auction manager's removeAll, which does the removal. The command returns SUCCESS whatever
 * removeAll does.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionRemove extends VCommand {

	public CommandAuctionRemove() {
		this.addSubCommand("removeall");
		this.addSubCommand("ra");
		this.addRequireArg("player");
		this.setPermission(Config.permissionRemoveAll);
		this.setDescription(Lang.descriptionRemoveAll);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		
		main.getAuctionManager().removeAll(sender, this.argAsString(0));
		
		return CommandType.SUCCESS;
	}

}
