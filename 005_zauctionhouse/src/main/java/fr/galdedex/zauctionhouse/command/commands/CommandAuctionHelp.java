/*
 * Registers the help aliases and prints the help listing for the command registered as
 * "auctionhouse", the root command's first alias.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionHelp extends VCommand {

	public CommandAuctionHelp() {
		this.addSubCommand("help");
		this.addSubCommand("?");
		this.addSubCommand("aide");
		this.setDescription(Lang.descriptionHelp);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		main.getCommandManager().sendHelp("auctionhouse", sender);
		
		return CommandType.SUCCESS;
	}

}
