/*
 * Registers the config subcommand behind its own permission; perform only sends the sender a fixed
 * colored notice, changes nothing and returns SUCCESS.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionConfig extends VCommand {

	public CommandAuctionConfig() {
		this.addSubCommand("config");
	}

	@Override
	public String getPermission() {
		return Config.permissionConfig;
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		this.message(sender, "§cActuellement désactivé.");

		return CommandType.SUCCESS;
	}

}
