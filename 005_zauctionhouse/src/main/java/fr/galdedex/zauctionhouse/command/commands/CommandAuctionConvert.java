/*
 * Maps the single type argument to a ConvertType and starts an item conversion through a new
 * ConvertManager, passing it the sender.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.convert.ConvertManager;
import fr.galdedex.zauctionhouse.convert.ConvertType;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionConvert extends VCommand {

	public CommandAuctionConvert() {
		this.addSubCommand("convert");
		this.addRequireArg("type");
		this.setDescription(Lang.descriptionConvert);
		this.setPermission(Config.permissionConvert);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		// The matching below ignores case, so "auctionhouse" selects AUCTIONHOUSE; any text that
		// matches no branch returns SYNTAX_ERROR and nothing is converted.
		String type = this.argAsString(0);

		// Each branch creates its own ConvertManager, and only the ConvertType passed to
		// convertItems differs between them.
		if (type.equalsIgnoreCase("ZAUCTIONHOUSEV1"))
			new ConvertManager().convertItems(ConvertType.ZAUCTIONHOUSEV1, sender);
		else if (type.equalsIgnoreCase("AUCTIONHOUSE"))
			new ConvertManager().convertItems(ConvertType.AUCTIONHOUSE, sender);
		else if (type.equalsIgnoreCase("AUCTIONHOUSEDB"))
			new ConvertManager().convertItems(ConvertType.AUCTIONHOUSEDB, sender);
		else if (type.equalsIgnoreCase("CRAZYAUCTIOn"))
			new ConvertManager().convertItems(ConvertType.CRAZYAUCTION, sender);
		else
			return CommandType.SYNTAX_ERROR;

		return CommandType.SUCCESS;
	}

}
