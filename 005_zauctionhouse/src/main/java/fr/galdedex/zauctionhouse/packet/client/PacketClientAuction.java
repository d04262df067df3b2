/*
 * Outbound packet that carries one auction action, plus one item for item actions, to the client.
 * Only writing is implemented: b writes the action id as an int and then, for REGISTERITEM,
 * ADDITEM and REGISTERITEMREMOVE, the item fields; a and handle do nothing.
 */
package fr.galdedex.zauctionhouse.packet.client;

import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.packet.util.AuctionAction;

import java.io.IOException;

import net.minecraft.server.v1_7_R4.ItemStack;
import net.minecraft.server.v1_7_R4.Packet;
import net.minecraft.server.v1_7_R4.PacketDataSerializer;
import net.minecraft.server.v1_7_R4.PacketListener;

import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;

public class PacketClientAuction extends Packet {

	private AuctionItem item;
	private AuctionAction action;

	public PacketClientAuction(AuctionAction auctionAction) {
		this.action = auctionAction;
	}

	public PacketClientAuction(AuctionAction action, AuctionItem item) {
		this.action = action;
		this.item = item;
	}

	@Override
	public void a(PacketDataSerializer arg0) throws IOException {
	}

	@Override
	public void b(PacketDataSerializer packet) throws IOException {

		packet.writeInt(action.getId());

		// These three actions need the two-argument constructor, because the one-argument
		// constructor leaves item null.
		switch (action) {
		case REGISTERITEM:
		case ADDITEM:
		case REGISTERITEMREMOVE:
			writeItem(packet);
			break;
		default:
			break;
		}
	}

	@Override
	public void handle(PacketListener arg0) {
	}

	private void writeItem(PacketDataSerializer packet) {

		// Field order is the wire format the client must read back: item stack, seller name,
		// price, time, then id.
		ItemStack stack = CraftItemStack.asNMSCopy(item.getItemStack());
		packet.a(stack);
		try {
			packet.a(item.getPlayer());
		} catch (IOException e) {
		}
		packet.writeLong(item.getPrice());
		packet.writeLong(item.getTime());
		packet.writeLong(item.getId());
	}

}
