/*
 * Server-side entry points for the packet-based auction screen. Each opener pushes a fresh item
 * list to one player's client, and the other methods carry out requests that PacketServerAuction
 * decodes from that client. Selling takes two calls. sellItem parks an AuctionItem in a map keyed
 * by player name and sends it as ADDITEM. sellItemConfirm later removes it and passes it to the
 * auction manager. Buying and retrieving look items up by id and return quietly when a lookup
 * fails.
 */
package fr.galdedex.zauctionhouse.packet;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.auction.Auction;
import fr.galdedex.zauctionhouse.auction.AuctionItem;
import fr.galdedex.zauctionhouse.auction.Economy;
import fr.galdedex.zauctionhouse.packet.client.PacketClientAuction;
import fr.galdedex.zauctionhouse.packet.util.AuctionAction;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PacketController {

    /**
     * Pending sales waiting for confirmation, keyed by player name. A player holds at most one, so
     * a second sellItem before confirming replaces the first.
     */
    private static Map<String, AuctionItem> waitingitems = new HashMap<String, AuctionItem>();

    public static void openAuction(Player player) {
        // Packets go straight through the player's NMS connection, so the cast works only for a
        // CraftBukkit player of the matching server version.
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        // Order matters: CLEARITEMS, then one REGISTERITEM per listed item, then OPEN. With an
        // empty manager list the client gets only the clear and open packets.
        connection.sendPacket(new PacketClientAuction(AuctionAction.CLEARITEMS));
        ZAuctionHouse.i.getAuctionManager().getItems().forEach(item -> {
            connection.sendPacket(new PacketClientAuction(AuctionAction.REGISTERITEM, item));
        });
        connection.sendPacket(new PacketClientAuction(AuctionAction.OPEN));
    }

    public static void openRemove(Player player) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        connection.sendPacket(new PacketClientAuction(AuctionAction.CLEARITEMS));
        // Expired items come first, then bought items, both with the same REGISTERITEMREMOVE
        // action, so the action alone does not separate the two groups.
        ZAuctionHouse.i.getAuctionManager().getExpiredItems(player).forEach(item -> {
            connection.sendPacket(new PacketClientAuction(AuctionAction.REGISTERITEMREMOVE, item));
        });
        ZAuctionHouse.i.getAuctionManager().getBuyingItems(player).forEach(item -> {
            connection.sendPacket(new PacketClientAuction(AuctionAction.REGISTERITEMREMOVE, item));
        });
        connection.sendPacket(new PacketClientAuction(AuctionAction.OPENREMOVE));
    }

    /**
     * Stores the item as pending for the player and sends it to the client for
     * confirmation.
     */
    public static void sellItem(ItemStack item, Player player, long price, Economy economy, int how) {
        // A quantity of 0 becomes 1, and any other value goes to setAmount unchanged. This changes
        // the amount on the stack the caller passed in.
        if (how == 0)
            how = 1;
        item.setAmount(how);
        AuctionItem auctionItem = new AuctionItem(999999L, item, price, player.getName(), Config.sellTime, economy,
                player.getUniqueId());
        waitingitems.put(player.getName(), auctionItem);

        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        connection.sendPacket(new PacketClientAuction(AuctionAction.ADDITEM, auctionItem));

    }

    public static void sellItemConfirm(Player player) {
        // Removing the entry before use means a second confirmation without a new sellItem finds
        // null and returns, so one pending sale is listed at most once.
        AuctionItem item = waitingitems.remove(player.getName());
        if (item == null)
            return;

        // The amount is read from the stored stack, which sellItem already set to the chosen
        // quantity.
        ZAuctionHouse.i.getAuctionManager().sellItem(item.getItemStack(), player, item.getPrice(), item.getEconomy(),
                item.getItemStack().getAmount());

    }

    public static void buyItem(Player player, long id) {
        Auction auction = ZAuctionHouse.i.getAuctionManager();
        AuctionItem item = auction.getByID(id);

        // An id with no matching item is ignored, and the player gets no message from here.
        if (item == null) {

            return;
        }

        auction.buyItem(item, player);
    }

    public static void giveItem(Player player, long id) {

        Auction auction = ZAuctionHouse.i.getAuctionManager();
        AuctionItem item = auction.getByUniqueID(id);
        ItemType type = auction.getType(id);

        // Retrieval needs both the item and its ItemType from the manager. If either lookup
        // returns null, nothing is given.
        if (type == null || item == null)
            return;

        auction.giveItem(item, player, type, true);
    }

}
