/*
 * Shows the executing player a paged transaction history for the named player, filtered by
 * transaction type.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.transaction.TransactionType;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionHistory extends VCommand {

	public CommandAuctionHistory() {
		this.addSubCommand("history");
		this.addRequireArg("player");
		this.addOptionalArg("page");
		this.addOptionalArg("sell/buy");
		this.setPermission(Config.permissionHistory);
		this.setDescription(Lang.descriptionHistory);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		String string = this.argAsString(0);
		// The page defaults to 1 when the second argument is absent.
		int page = this.argAsInteger(1, 1);
		TransactionType type;
		try {
			// The type defaults to BUY, and the input is uppercased before valueOf, so "buy"
			// matches the same constant as the default. A name with no matching constant returns
			// SYNTAX_ERROR instead of throwing.
			type = TransactionType.valueOf(this.argAsString(2, "BUY").toUpperCase());
		} catch (IllegalArgumentException e) {
			return CommandType.SYNTAX_ERROR;
		}

		main.getTransaction().showhistorical(this.getPlayer(), string, page, type);

		return CommandType.SUCCESS;
	}

}
