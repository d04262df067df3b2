/*
 * Gives the executing player an item stored in the transaction record, looked up by the UUID
 * argument. The argument is parsed as a UUID, then used to fetch the stored text, and that text is
 * decoded into an ItemStack. Every failed step sends the same giveBase64Error message and still
 * returns SUCCESS.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class CommandAuctionGive extends VCommand {

	public CommandAuctionGive() {
		this.addSubCommand("giveitem");
		this.addRequireArg("uuid");
		this.setPermission(Config.permissionGiveBase64);
		this.setDescription(Lang.descriptionGive64);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		String item = this.argAsString(0);

		// A malformed UUID makes fromString throw; catching it and setting null sends it down the
		// shared error path.
		UUID uuid;
		try {
			uuid = UUID.fromString(item);
		} catch (IllegalArgumentException e) {
			uuid = null;
		}
		if (uuid == null) {
			this.message(sender, Lang.giveBase64Error);
			return CommandType.SUCCESS;
		}
		
		item = main.getTransaction().getItem(uuid);
		if (item == null) {
			this.message(sender, Lang.giveBase64Error);
			return CommandType.SUCCESS;
		}
		
		// decode returning null counts as an unreadable stored item; on success the message is
		// sent before the item is handed over.
		ItemStack itemStack = this.decode(item);
		if (itemStack == null)
			this.message(sender, Lang.giveBase64Error);
		else {
			this.message(sender, Lang.giveBase64Success);
			this.give(this.getPlayer(), itemStack);
		}

		return CommandType.SUCCESS;
	}

}
