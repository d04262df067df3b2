/*
 * Inbound packet from the client's auction screen. a decodes an action id, plus a long item id for
 * BUYITEM and RECUPITEM, and handle routes the action to PacketController for the sending player.
 */
package fr.galdedex.zauctionhouse.packet.server;

import fr.galdedex.zauctionhouse.packet.PacketController;
import fr.galdedex.zauctionhouse.packet.util.AuctionAction;

import java.io.IOException;

import net.minecraft.server.v1_7_R4.Packet;
import net.minecraft.server.v1_7_R4.PacketDataSerializer;
import net.minecraft.server.v1_7_R4.PacketListener;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.entity.Player;

public class PacketServerAuction extends Packet {

	private AuctionAction action;
	private Player player;
	private long id;

	@Override
	public void a(PacketDataSerializer packet) throws IOException {
		packet.c(32767);
		action = AuctionAction.getById(packet.readInt());

		// Other actions carry no id, so id keeps its default of 0 for them.
		if (action.equals(AuctionAction.BUYITEM) || action.equals(AuctionAction.RECUPITEM)) {
			id = packet.readLong();
		}

	}

	@Override
	public void b(PacketDataSerializer packet) throws IOException {
	}

	@Override
	public void handle(PacketListener paramPacketListener) {

		// Only packets arriving on a player's connection have a player to act for, so anything
		// else is dropped.
		if (!(paramPacketListener instanceof PlayerConnection))
			return;
		player = ((PlayerConnection) paramPacketListener).getPlayer();
		if (player == null || action == null)
			return;

		switch (action) {
		case RECUPITEM:
			PacketController.giveItem(player, id);
			break;
		case BUYITEM:
			PacketController.buyItem(player, id);
			break;
		// ADDITEM sent back by the client finalizes the sale that sellItem parked. It carries no
		// data, because the pending item is found by player name.
		case ADDITEM:
			// Confirmation
			PacketController.sellItemConfirm(player);
			break;
		case OPENREMOVE:
			PacketController.openRemove(player);
			break;
		// Actions with no server-side handling here, such as OPEN or CLEARITEMS, are ignored.
		default:
			break;
		}

	}
}
