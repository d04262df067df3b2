/*
 * Sub-command "toggle", which switches the auction house on or off for everyone; it needs
 * Config.permissionToggle.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.Option;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionToggle extends VCommand {

	public CommandAuctionToggle() {
		this.addSubCommand("toggle");
		this.setPermission(Config.permissionToggle);
		this.setDescription(Lang.descriptionToggle);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		// Turns the auction house on or off; while off, opening it and selling are refused.
		Option.IS_ENABLE.setValue(!Option.IS_ENABLE.getValue());
		// The value is read after the flip, so the message shows the new state.
		this.message(sender, Option.IS_ENABLE.getValue() ? Lang.toggleOn : Lang.toggleOff);

		return CommandType.SUCCESS;
	}

}
