/*
 * Defines the root auction command, which works for players only because console use is turned
 * off. The constructor registers the command's aliases and one object for each subcommand. perform
 * opens the auction view for the executing player. The enabled state, packet mode and permission
 * are read from the static Config when each method runs.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.packet.PacketController;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuction extends VCommand {

	public CommandAuction() {
		this.addSubCommand("auctionhouse");
		this.addSubCommand("hdv");
		this.addSubCommand("ah");
		this.addSubCommand("zah");
		this.addSubCommand("zauctionhouse");
		this.addSubCommand("zauction");
		this.addSubCommand("auction");
		this.setConsoleCanUse(false);
		this.addSubCommand(new CommandAuctionConfig());
		this.addSubCommand(new CommandAuctionConvert());
		this.addSubCommand(new CommandAuctionGive());
		// Config.enableCommandHelp is read once, when this object is built, so changing it later
		// does not add or remove the help subcommand until the command is constructed again.
		if (Config.enableCommandHelp) this.addSubCommand(new CommandAuctionHelp());
		this.addSubCommand(new CommandAuctionHistory());
		this.addSubCommand(new CommandAuctionReload());
		this.addSubCommand(new CommandAuctionRemove());
		this.addSubCommand(new CommandAuctionSearch());
		this.addSubCommand(new CommandAuctionSell());
		this.addSubCommand(new CommandAuctionToggle());
		this.addSubCommand(new CommandAuctionVersion());
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {
		
		// When the plugin is toggled off, the sender gets the prefixed toggle notice, nothing
		// opens, and SUCCESS is still returned.
		if (!Config.isEnable) {
			this.sender.sendMessage(Lang.prefix + " " + Lang.toggleMessage);
			return CommandType.SUCCESS;
		}
		
		// In packet mode PacketController opens the view; otherwise the plugin's inventory manager
		// builds the menu.
		if (Config.usePacket) {
			PacketController.openAuction(this.getPlayer());
		} else {
			main.getInventoryManager().createInventory(1, this.getPlayer(), 1);
		}
		return CommandType.SUCCESS;
	}

	public final String USER = "0000";

	@Override
	public String getPermission() {
		// This is read from Config on every call, so a reload changes the required permission.
		return Config.permissionUse;
	}

	@Override
	public String getDescription() {
		return Lang.descriptionDefault;
	}

}
