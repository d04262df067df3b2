/*
 * Sub-command "version", with the aliases "v" and "ver", which sends the plugin version to the
 * sender.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionVersion extends VCommand {

	public CommandAuctionVersion() {
		this.addSubCommand("version", "v", "ver");
		this.setPermission(Config.permissionVersion);
		this.setDescription(Lang.descriptionVersion);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		// The version comes from the plugin's description file, plugin.yml.
		this.message(sender, Lang.version.replace("%version%", main.getDescription().getVersion()));

		return CommandType.SUCCESS;
	}

}
