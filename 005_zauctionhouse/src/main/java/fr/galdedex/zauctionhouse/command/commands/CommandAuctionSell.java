/*
 * Lists the item in the player's hand for sale. perform checks that the plugin is enabled and that
 * the hand holds something, limits the amount to the held stack, then parses the price, where an
 * optional suffix picks the economy. A copy of the hand item is passed with the price, economy and
 * amount to PacketController or to the auction manager, depending on Config.usePacket.
 */
package fr.galdedex.zauctionhouse.command.commands;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.Economy;
import fr.galdedex.zauctionhouse.command.VCommand;
import fr.galdedex.zauctionhouse.packet.PacketController;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

public class CommandAuctionSell extends VCommand {
	public CommandAuctionSell() {
		this.addSubCommand("sell");
		this.addSubCommand("vendre");
		this.addSubCommand("s");
		this.addRequireArg("price");
		this.addOptionalArg("amount");
		this.setDescription(Lang.descriptionSell);
		this.setPermission(Config.permissionSell);
	}

	@Override
	protected CommandType perform(ZAuctionHouse main) {

		if (!Config.isEnable) {
			this.message(this.sender, Lang.toggleMessage);
			return CommandType.SUCCESS;
		}
		
		// An empty hand reports an amount of 0 here; this path returns DEFAULT rather than
		// SUCCESS.
		if (this.getPlayer().getInventory().getItemInHand().getAmount() == 0) {
			this.message(sender, Lang.noHoldingItem);
			return CommandType.DEFAULT;
		}

		String stringPrice = this.argAsString(0);
		Economy economy = Config.defaultEconomy;
		// The amount defaults to the whole held stack and is clamped to between 1 and the stack
		// size: holding 16, an argument of 40 becomes 16, -3 becomes 1, and no argument gives 16.
		int how = this.argAsInteger(1, this.getPlayer().getItemInHand().getAmount());
		if (how > getPlayer().getItemInHand().getAmount())
			how = getPlayer().getItemInHand().getAmount();
		if (how <= 0)
			how = 1;


		long price;
		try {

			// A plain number keeps Config.defaultEconomy; any other text falls through to the
			// suffix checks.
			price = Long.parseLong(stringPrice);

		} catch (NumberFormatException e) {

			// A price suffix selects the economy to use
			String value = stringPrice.toLowerCase();
			
			// The suffixes are tested in this order, and the first one that ends the lowercased
			// input and is enabled wins. replace removes every occurrence of that suffix. If the
			// remaining text is not a number, or no enabled suffix matches, the command returns
			// SYNTAX_ERROR.
			if (value.endsWith(Config.playerPointFormat) && Config.usePlayerPoint) {
				economy = Economy.PLAYERPOINT;
				try {
					price = Long.parseLong(value.replace(Config.playerPointFormat, ""));
				} catch (NumberFormatException ee) {
					return CommandType.SYNTAX_ERROR;
				}
			} else if (value.endsWith(Config.tokenManagerFormat) && Config.useTokenManager) {
				economy = Economy.TOKENMANAGER;
				try {
					price = Long.parseLong(value.replace(Config.tokenManagerFormat, ""));
				} catch (NumberFormatException ee) {
					return CommandType.SYNTAX_ERROR;
				}
			} else if (value.endsWith(Config.customEcoForm) && Config.useCustomEconomy) {
				economy = Economy.CUSTOM;
				try {
					price = Long.parseLong(value.replace(Config.customEcoForm, ""));
				} catch (NumberFormatException ee) {
					return CommandType.SYNTAX_ERROR;
				}
			} else if (value.endsWith(Config.mySqlTokenFormat) && Config.useMySQLToken) {
				economy = Economy.MYSQLTOKEN;
				try {
					price = Long.parseLong(value.replace(Config.mySqlTokenFormat, ""));
				} catch (NumberFormatException ee) {
					return CommandType.SYNTAX_ERROR;
				}
			} else if (value.endsWith(Config.itemFormat2) && Config.useItem2) {
				economy = Economy.ITEM_2;
				try {
					price = Long.parseLong(value.replace(Config.itemFormat2, ""));
				} catch (NumberFormatException ee) {
					return CommandType.SYNTAX_ERROR;
				}
			} else if (value.endsWith(Config.itemFormat3) && Config.useItem3) {
				economy = Economy.ITEM_3;
				try {
					price = Long.parseLong(value.replace(Config.itemFormat3, ""));
				} catch (NumberFormatException ee) {
					return CommandType.SYNTAX_ERROR;
				}
			} else {
				return CommandType.SYNTAX_ERROR;
			}
			
			
		}

		// clone passes a copy of the held stack, so the receiver gets its own ItemStack object
		// instead of the one still in the player's hand.
		if (Config.usePacket)
			PacketController.sellItem(this.getPlayer().getItemInHand().clone(), this.getPlayer(), price, economy, how);
		else
			main.getAuctionManager().sellItem(this.getPlayer().getItemInHand().clone(), this.getPlayer(), price, economy, how);

		return CommandType.SUCCESS;
	}

}
