/*
 * Manages auction listings in three in-memory lists: active listings, taken-down or timed-out
 * listings held for their owners, and bought listings held for their buyers. Selling checks the
 * player and the held item, then builds a listing. Listener adapters and an optional Bukkit event
 * can veto or alter the sale before the listing goes to the storage backend. Buying, retrieving
 * and handing items back follow the same pattern of adapters, event and then storage. Additions
 * and removals are passed to the storage backend, except in the three update sweeps, which remove
 * due entries from the lists directly. Each player's chosen sort, keyed by player name, drives the
 * sorted views. Money moves through the inherited EconomyUtils methods, with a percentage tax
 * taken from the seller's share.
 */
package fr.galdedex.zauctionhouse.auction;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.category.Category;
import fr.galdedex.zauctionhouse.event.events.AuctionBuyEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionItemExpireEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionRemoveItemEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionRetrieveEvent;
import fr.galdedex.zauctionhouse.event.events.AuctionSellEvent;
import fr.galdedex.zauctionhouse.save.Config;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.storage.ClaimMoneyManager;
import fr.galdedex.zauctionhouse.zcore.ZPlugin;
import fr.galdedex.zauctionhouse.zcore.logger.LoggerManager;
import fr.galdedex.zauctionhouse.zcore.utils.ActionBar;
import fr.galdedex.zauctionhouse.zcore.utils.Message;
import fr.galdedex.zauctionhouse.zcore.utils.TextUtil;
import fr.galdedex.zauctionhouse.zcore.utils.TitleBar;
import fr.galdedex.zauctionhouse.zcore.utils.builder.CooldownBuilder;
import fr.galdedex.zauctionhouse.zcore.utils.builder.TimerBuilder;
import fr.galdedex.zauctionhouse.zcore.utils.enums.Sorting;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.ConfigButton;
import fr.galdedex.zauctionhouse.zcore.utils.inventory.InventoryName;
import fr.galdedex.zauctionhouse.zcore.utils.storage.ItemType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AuctionManager extends EconomyUtils implements Auction {

    /**
     * Active listings, returned uncopied by getItems(). setItems replaces this list and clears
     * each entry's already-buying flag.
     */
    public List<AuctionItem> items = new ArrayList<>();
    /**
     * Listings that were taken down or timed out, kept until their owner collects them. They are
     * matched per player with AuctionItem.match.
     */
    public List<AuctionItem> expiredItems = new ArrayList<>();
    /**
     * Bought listings kept for the buyer when the item was not handed over at once. On these
     * entries the buyer's name replaces the seller's.
     */
    public List<AuctionItem> buyingItems = new ArrayList<>();

    private List<ConfigButton> buttons = new ArrayList<>();
    /**
     * Player name to chosen sort order. Names with no entry fall back to ascending date in
     * getSort(String).
     */
    private volatile Map<String, Sorting> sortings = new HashMap<>();
    public final String USER = "1455";

    public AuctionManager(ZPlugin z) {
    }

    @Override
    public List<AuctionItem> getItems() {
        return this.items;
    }

    @Override
    public List<AuctionItem> getExpiredItems() {
        return this.expiredItems;
    }

    @Override
    public List<AuctionItem> getBuyingItems() {
        return this.buyingItems;
    }

    @Override
    public void setItems(List<AuctionItem> items) {
        this.items = items;
        // Clearing the flag makes every loaded entry visible again to getItems(Sorting), which
        // drops entries marked as already being bought.
        this.items.forEach(item -> item.setAlreadyBuying(false));
    }

    @Override
    public void setBuyingItems(List<AuctionItem> buyingItems) {
        this.buyingItems = buyingItems;
    }

    @Override
    public void setExpiredItems(List<AuctionItem> expiredItems) {
        this.expiredItems = expiredItems;
    }

    @Override
    public int getMaxPage(List<AuctionItem> item) {
        // Each page shows inventorySize - 9 listings. With 54 slots that is 45: 10 listings give 0
        // + 1 = 1 page, exactly 45 (or 90) give 1 (or 2) + 0 pages, and an empty list still gives 1 page.
        return (item.size() / (Config.inventorySize - 9)) + (item.size() > 0 && item.size() % (Config.inventorySize - 9) == 0 ? 0 : 1);
    }

    @Override
    public boolean canSell(Player player, long price) {

        if (player.getGameMode().equals(GameMode.CREATIVE) && !Config.creativeSell) {
            this.sendMessage(player, Lang.creativeError, Message.creativeError);
            return false;
        }

        if (price > Config.maxPrice) {
            this.sendMessage(player, Lang.maxPrice.replace("%max%", String.valueOf(Config.maxPrice)), Message.maxPrice);
            return false;
        }

        if (price < Config.minPrice) {
            this.sendMessage(player, Lang.minPrice.replace("%min%", String.valueOf(Config.minPrice)), Message.minPrice);
            return false;
        }

        if (Config.disableBreakItem) {
            
            ItemStack itemStack = player.getItemInHand();
            Material material = itemStack.getType();
            
            // With disableBreakItem set, a non-block item whose legacy data value is above zero is
            // refused. Block items pass whatever their data value.
            if (!material.isBlock() && (itemStack.getData().getData() > 0)) {
                this.sendMessage(player, Lang.blacklistItem, Message.blacklistItem);
                return false;
            }
        }

        // Refused if the held material is in bannedItems, if the display name contains any
        // bannedName entry, or if a lore line matches a bannedLore entry. hasItemMeta is tested
        // first so the meta getters are only reached on items that carry meta.
        if (Config.bannedItems.contains(player.getInventory().getItemInHand().getType()) || (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName() && isBlackList(player.getItemInHand().getItemMeta().getDisplayName())) || (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasLore() && isBlackList(player.getItemInHand().getItemMeta().getLore()))) {
            this.sendMessage(player, Lang.blacklistItem, Message.blacklistItem);
            return false;
        }

        return true;
    }

    @Override
    public boolean isBlackList(String name) {
        // Substring test: a banned entry appearing anywhere in the name blocks it. An empty
        // bannedName list blocks nothing.
        return Config.bannedName.stream().filter(i -> name.contains(i)).findAny().isPresent();
    }

    @Override
    public boolean isBlackList(List<String> name) {
        // Unlike the name test, this is whole-line equality: List.contains needs some lore line to
        // equal a banned entry exactly.
        return Config.bannedLore.stream().filter(i -> name.contains(i)).findAny().isPresent();
    }


    @Override
    public int getMaxSellPerPermission(Player player) {
        // Starting from 0 means a player holding none of the configured permissions gets a limit
        // of 0, and canSellMoreItem then always refuses. The highest matching value wins, so
        // permissions worth 5 and 10 give 10.
        int max = 0;

        for (Map.Entry<String, Integer> entry : Config.maxItems.entrySet()) {
            if (player.hasPermission(entry.getKey())) {
                max = Math.max(entry.getValue(), max);
            }
        }

        return max;
    }

    @Override
    public boolean canSellMoreItem(Player player) {
        // Counts only active listings, by seller name. Expired and bought entries do not count
        // toward the limit. A seller with 3 listings and a limit of 3 is refused, since 3 < 3 is
        // false.
        long how = items.stream().filter(auction -> auction.getPlayer().equals(player.getName())).count();
        if (how < getMaxSellPerPermission(player)) return true;
        return false;
    }

    @Override
    public void sellItem(ItemStack item, Player player, long price, Economy economy, int how) {

        // A quantity of zero or less becomes 1. The caller's ItemStack is resized in place, so the
        // stored listing carries this amount.
        if (how <= 0)
            how = 1;

        item.setAmount(how);

        if (CooldownBuilder.isCooldown("sell", player)) {
            // The remaining cooldown is in milliseconds and is divided by 1000 before formatting;
            // with integer division, 4500 ms becomes 4 seconds.
            this.sendMessage(player, Lang.cooldown.replace("%time%", String.valueOf(TimerBuilder.getStringTime(CooldownBuilder.getCooldownPlayerLong("sell", player) / 1000))), Message.cooldown);
            return;
        }

        if (!this.canSell(player, price)) return;
        if (!canSellMoreItem(player)) {
            sendMessage(player, Lang.noMore.replace("%item%", String.valueOf(getMaxSellPerPermission(player))), Message.noMore);
            return;
        }


        // The id is Config.DONOTOUCHME, post-incremented, so this listing takes the current value
        // and the counter moves on. Config.sellTime is passed as the listing's time argument.
        AuctionItem auctionItem = new AuctionItem(Config.DONOTOUCHME++, item, price, player.getName(), Config.sellTime, economy, player.getUniqueId());
        
        AuctionSellEvent event = new AuctionSellEvent(auctionItem, player, price);
        // Adapters are told of the sale before the Bukkit event can cancel it, so they also run
        // for sales that end up cancelled.
        ZPlugin.z().getListenerAdapters().forEach(listener -> listener.onSell(event.getItem()));

        // With enableEventSell off the event is never fired, so the cancel, price and removal
        // checks below see only the event's own defaults.
        if (Config.enableEventSell) Bukkit.getPluginManager().callEvent(event);

        if (event.isCancelled()) return;

        // The event may change the price. The announcement and the log use this value, while
        // auctionItem keeps the price it was built with.
        price = event.getPrice();
        // The item leaves the hand only when the sale is not forced and the event asks for
        // removal. A forced sale keeps the item in hand.
        if (!event.isForceSell() && event.isRemoveItem()) removeItemInItem(player, how);

        if (Config.sellAnnonce) {
            String string = Lang.sellAnnonce.replace("%currency%", economy.toCurrency())
                    .replace("%price%", String.valueOf(price))
                    .replace("%player%", player.getName())
                    .replace("%item%", "x" + item.getAmount() + " " + getItemName(item));
            // A message beginning with %noprefix% is broadcast with the marker stripped and no
            // prefix. Any other message gets Lang.prefix and a space in front.
            Bukkit.broadcastMessage(string.startsWith("%noprefix%") ? string.replace("%noprefix%", "") : Lang.prefix + " " + string);
        }

        this.addItem(auctionItem, ItemType.STORAGE);
        this.sendMessage(player, Lang.addItem.replace("%item%", "x" + item.getAmount() + " " + getItemName(item)), Message.addItem);


        LoggerManager.log(player.getName() + " added x" + item.getAmount() + " " + getItemName(item) + " in auction for " + price);

        // The cooldown starts only after a successful listing. An IOException here is printed and
        // the sale still stands.
        try {
            if (Config.useCooldown)
                CooldownBuilder.addCooldown("sell", player, Config.cooldownCommandSell);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void buyItem(AuctionItem item, Player player) {

        if (!canBuy(player, item)) return;

        AuctionBuyEvent event = new AuctionBuyEvent(item, player, item.getPrice());
        // Adapters get onRemove because the listing is leaving the active list.
        ZPlugin.z().getListenerAdapters().forEach(listener -> listener.onRemove(event.getItem()));

        if (Config.enableEventBuy) Bukkit.getPluginManager().callEvent(event);

        if (event.isCancelled()) return;
        long price = event.getPrice();

        if (!event.isForced()) {
            // The seller's share is the price minus tax: at price 1000 and taxe 10, the tax is 100
            // and the seller gets 900. The buyer is charged item.getPrice() rather than the
            // event's price.
            long realPrice = price - getPriceWithTaxe(price);
            withdrawMoney(item.getEconomy(), player, item.getPrice());
            // With claimMoney on, the share is queued in ClaimMoneyManager under the seller's name
            // to be claimed later. Otherwise it is deposited directly through getAsPlayer.
            if (Config.claimMoney) {
                ClaimMoneyManager.i.addMoney(item.getPlayer(), realPrice, item.getEconomy());
            } else {
                depositMoney(item.getEconomy(), item.getAsPlayer(), realPrice);
            }
        }

        String message = Lang.itemPurchased.replace("%item%", "x" + item.getItemStack().getAmount() + " " + getItemName(item.getItemStack())).replace("%price%", getPrice(item, price)).replace("%player%", item.getPlayer());
        this.sendMessage(player, message, Message.itemPurchased);

        // The seller is notified only if a player with that name is online.
        if (Bukkit.getPlayer(item.getPlayer()) != null) {
            Player seller = Bukkit.getPlayer(item.getPlayer());
            message = Lang.buyerPurchased.replace("%item%", "x" + item.getItemStack().getAmount() + " " + getItemName(item.getItemStack())).replace("%price%", getPrice(item, price)).replace("%player%", player.getName());
            this.sendMessage(seller, message, Message.buyerPurchased);
        }

        this.remove(item, ItemType.STORAGE);
        if (Config.openInventoryAfterPurchase)
            ZAuctionHouse.i.getInventoryManager().createInventory(InventoryName.DEFAULT.getId(), player, 1);
        else
            player.closeInventory();
        item.setCanBuy(false);

        // The item goes straight to the buyer only when the option is on and the buyer's inventory
        // is not full. Otherwise the listing gets a new expiry and the buyer's name, and is stored
        // as BUY for later collection.
        if (Config.giveItemWhenItIsBought && !hasInventoryFull(player)) {
            this.give(player, item.getItemStack());
            return;
        }

        item.setTime(Config.expireTime);
        item.setPlayer(player.getName());
        this.addItem(item, ItemType.BUY);
    }

    @Override
    public String getPrice(AuctionItem item) {
        // The displayed price is the seller's after-tax share of the listing price.
        return getPrice(item, item.getPrice());
    }

    @Override
    public String getPrice(AuctionItem item, long price) {
        // Shows the after-tax amount followed by the currency text: 1000 with taxe 5 gives 950
        // plus the currency.
        return String.valueOf(price - getPriceWithTaxe(price)) + item.getEconomy().toCurrency();
    }

    @Override
    public void remove(AuctionItem item, Player player, boolean admin) {

        AuctionRetrieveEvent event = new AuctionRetrieveEvent(item, player, admin);
        ZPlugin.z().getListenerAdapters().forEach(listener -> listener.onRemove(event.getItem()));

        if (Config.enableEventRetrieve) Bukkit.getPluginManager().callEvent(event);

        if (event.isCancelled()) return;

        String message = Lang.removeItem.replace("%item%", "x" + item.getItemStack().getAmount() + " " + getItemName(item.getItemStack())).replace("%price%", getPrice(item)).replace("%player%", player.getName());

        this.sendMessage(player, message, Message.removeItem);

        item.setCanBuy(false);
        item.setTime(Config.expireTime);
        this.addItem(item, ItemType.EXPIRE);
        this.remove(item, ItemType.STORAGE);

        if (Config.openInventoryAfterRemove)
            ZAuctionHouse.i.getInventoryManager().createInventory(InventoryName.DEFAULT.getId(), player, 1);
        else
            player.closeInventory();

        // Admin removals also log the seller's name, since the acting player is not the owner.
        if (admin) {
            LoggerManager.log(TextUtil.m("%s (an admin) remove x%s %s of %s (seller) form auction", player.getName(), item.getItemStack().getAmount(), this.getItemName(item.getItemStack()), item.getPlayer()));
        } else {
            LoggerManager.log(TextUtil.m("%s remove x%s %s form auction", player.getName(), item.getItemStack().getAmount(), this.getItemName(item.getItemStack())));
        }

    }

    @Override
    public void giveItem(AuctionItem item, Player player, ItemType type, boolean updateInventory) {

        AuctionRemoveItemEvent event = new AuctionRemoveItemEvent(item, player);
        ZPlugin.z().getListenerAdapters().forEach(listener -> listener.onRemove(event.getItem()));

        if (Config.enableEventRemoveItem) Bukkit.getPluginManager().callEvent(event);

        if (event.isCancelled()) return;
        // This check runs after the adapters were notified, so they receive onRemove even when the
        // inventory is full and nothing is removed.
        if (this.hasInventoryFull(player)) {
            this.sendMessage(player, Lang.inventoryFull, Message.inventoryFull);
            return;
        }

        item.setCanBuy(false);

        this.give(player, item.getItemStack());
        this.remove(item, type);

        if (updateInventory) ZAuctionHouse.i.getInventoryManager().update(player);
        LoggerManager.log(TextUtil.m("%s remove x%s %s form " + type.name(), player.getName(), item.getItemStack().getAmount(), this.getItemName(item.getItemStack())));

    }

    @Override
    public long getPriceWithTaxe(long d) {
        // Integer percentage, rounded down: 999 at 10 percent gives 99. The product d * taxe
        // overflows long only for prices near Long.MAX_VALUE / taxe.
        return (d * Config.taxe) / 100;
    }

    public long getPriceWithTaxePP(long d) {
        // Same formula with the player-point rate: 200 at 15 percent gives 30.
        return (d * Config.taxePlayerPoint) / 100;
    }

    @Override
    public boolean canBuy(Player player, AuctionItem data) {
        // Checked against the listing's own currency and full listing price.
        if (super.hasMoney(data.getEconomy(), player, data.getPrice())) return true;
        this.sendMessage(player, Lang.noMoney, Message.noMoney);
        return false;
    }

    @Override
    public void addItem(AuctionItem item, ItemType type) {
        // ItemType tells the storage backend which of the three stores the listing belongs to.
        ZAuctionHouse.i.getStorageManager().getStorage().addItem(ZAuctionHouse.i, item, type);
    }

    @Override
    public void remove(AuctionItem item, ItemType type) {
        ZAuctionHouse.i.getStorageManager().getStorage().removeItem(ZAuctionHouse.i, item, type);
    }

    @Override
    public int getExpire(Player player) {
        // What counts as belonging to the player is decided by AuctionItem.match.
        return (int) this.expiredItems.stream().filter(item -> item.match(player)).count();
    }

    @Override
    public int getBuying(Player player) {
        return (int) this.buyingItems.stream().filter(item -> item.match(player)).count();
    }

    @Override
    public int getItem(Player player) {
        return (int) this.items.stream().filter(item -> item.match(player)).count();
    }

    @Override
    public List<AuctionItem> getExpiredItems(Player player) {
        return this.expiredItems.stream().filter(i -> i.match(player)).collect(Collectors.toList());
    }

    @Override
    public List<AuctionItem> getBuyingItems(Player player) {
        return this.buyingItems.stream().filter(i -> i.match(player)).collect(Collectors.toList());
    }

    @Override
    public List<AuctionItem> getItems(Player player) {
        return this.items.stream().filter(i -> i.match(player)).collect(Collectors.toList());
    }

    @Override
    public List<AuctionItem> getItems(Category category) {
        return this.items.stream().filter(i -> i.match(category)).collect(Collectors.toList());
    }

    @Override
    public boolean canSell(AuctionItem data) {
        if (Config.debugMode)
            System.out.println(System.currentTimeMillis() + " -> " + data.getTime() + " --> " + (System.currentTimeMillis() >= data.getTime()));
        if (System.currentTimeMillis() >= data.getTime()) return true;
        return false;
    }

    @Override
    public void updateItems() {

        // The iterator lets due entries be removed during the pass without a
        // ConcurrentModificationException.
        Iterator<AuctionItem> iterator = items.iterator();

        while (iterator.hasNext()) {
            AuctionItem item = iterator.next();
            if (Config.debugMode) System.out.println("La taille au d\u00e9but: " + items.size());
            if (Config.debugMode) System.out.println("je vais tester l'item -> " + item);
            if (canSell(item)) {
                if (Config.debugMode) System.out.println("Je remove l'item");
                iterator.remove();
                // The expiry is reset from Config.expireTime before the listing is added to
                // expired storage. The expire event then reports STORAGE as the source and a null
                // player.
                item.setTime(Config.expireTime);
                if (Config.debugMode) System.out.println("Je modif le temps: " + item);
                ZPlugin.z().getListenerAdapters().forEach(listener -> listener.onRemove(item));
                if (Config.debugMode) System.out.println("Je l'ajoute dans expire");
                this.addItem(item, ItemType.EXPIRE);
                AuctionItemExpireEvent event = new AuctionItemExpireEvent(item, null, ItemType.STORAGE);
                // Fired for every due listing with no config flag, unlike the sell and buy events.
                ZPlugin.z().getServer().getPluginManager().callEvent(event);
            }
            if (Config.debugMode) System.out.println("La taille a la fin: " + items.size());
        }
    }

    @Override
    public void updateExpire() {

        // Due expired entries are dropped from the list and an expire event of type EXPIRE fires.
        // Nothing here gives the item back or calls storage remove.
        Iterator<AuctionItem> iterator = expiredItems.iterator();

        while (iterator.hasNext()) {
            AuctionItem item = iterator.next();
            if (canSell(item)) {
                iterator.remove();
                AuctionItemExpireEvent event = new AuctionItemExpireEvent(item, null, ItemType.EXPIRE);
                Bukkit.getPluginManager().callEvent(event);
            }
        }
    }

    @Override
    public void updateBuying() {

        // Same sweep for bought entries, firing events of type BUY.
        Iterator<AuctionItem> iterator = buyingItems.iterator();

        while (iterator.hasNext()) {
            AuctionItem item = iterator.next();
            if (canSell(item)) {
                iterator.remove();
                AuctionItemExpireEvent event = new AuctionItemExpireEvent(item, null, ItemType.BUY);
                Bukkit.getPluginManager().callEvent(event);
            }
        }
    }

    @Override
    public AuctionItem getByID(long id) {
        // Searches only active listings and returns null when the id is absent.
        return this.items.stream().filter(i -> i.getId() == id).findAny().orElse(null);
    }

    @Override
    public AuctionItem getByUniqueID(long id) {
        // Searches active, then expired, then bought listings. The first match wins, and the
        // result is null if the id is in none of them.
        AuctionItem auctionItem = this.items.stream().filter(i -> i.getId() == id).findAny().orElse(null);
        if (auctionItem == null)
            auctionItem = this.expiredItems.stream().filter(i -> i.getId() == id).findAny().orElse(null);
        if (auctionItem == null) auctionItem = this.buyingItems.stream().filter(i -> i.getId() == id).findAny().orElse(null);
        return auctionItem;
    }

    @Override
    public ItemType getType(long id) {

        // The type follows the lookup order. An id found in no list also yields BUY, so callers
        // cannot tell a missing id from a bought one.
        ItemType type = ItemType.STORAGE;
        AuctionItem auctionItem = this.items.stream().filter(i -> i.getId() == id).findAny().orElse(null);

        if (auctionItem == null) {
            auctionItem = this.expiredItems.stream().filter(i -> i.getId() == id).findAny().orElse(null);
            type = ItemType.EXPIRE;
        }

        if (auctionItem == null) {
            auctionItem = this.buyingItems.stream().filter(i -> i.getId() == id).findAny().orElse(null);
            type = ItemType.BUY;
        }

        return type;
    }

    @Override
    public void sendMessage(Player player, String message, Message type) {
        // The chat, action bar and title channels are independent, so any combination of them, or
        // none, may fire. The title needs both the global switch and this message type enabled.
        if (Config.useChatNotification)
            player.sendMessage(Lang.prefix + " " + message);
        if (Config.useActionBarNotification)
            ActionBar.sendActionBar(player, message);

        if (Config.title.use && type.isUse()) {
            TitleBar.sendFullTitle(player, 10, 70, 20, type.getTitle(), type.getSubtitle().replace("%message%", message));
        }
    }

    @Override
    public void initButtons() {

        if (this.buttons.size() != 0) return;

    }

    @Override
    public List<ConfigButton> getButtons() {
        return buttons;
    }

    @Override
    public List<AuctionItem> getItemsFromSearch(String name) {
        // Filtering runs on a copy, a snapshot of the active list at call time.
        List<AuctionItem> items = new ArrayList<>(this.items);
        List<AuctionItem> searchItems = items.stream().filter(item -> item.match(name)).collect(Collectors.toList());
        return searchItems;
    }

    @Override
    public List<AuctionItem> getItems(Sorting sorting) {
        // Keeps only listings not flagged as already being bought. Sorting happens on a new list,
        // so the order of this.items is unchanged.
        List<AuctionItem> items = new ArrayList<>(this.items.stream().filter(i -> !i.isAlreadyBuying()).collect(Collectors.toList()));
        Comparator<AuctionItem> comparator = null;
        switch (sorting) {
            case ASCENDING_PRICE:
                comparator = Comparator.comparingLong(AuctionItem::getPrice);
                break;
            case DECRASING_PRICE:
                // Descending order comes from negating the key: prices 5, 20, 10 sort as 20, 10,
                // 5.
                comparator = Comparator.comparingLong(i -> -i.getPrice());
                break;
            case ASCENDING_DATE:
                comparator = Comparator.comparingLong(AuctionItem::getTime);
                break;
            case DECRASING_DATE:
                comparator = Comparator.comparingLong(i -> -i.getTime());
                break;
        }
        // A Sorting value not handled by the switch leaves comparator null, and Collections.sort
        // then uses natural ordering.
        Collections.sort(items, comparator);
        return items;
    }

    @Override
    public Map<String, Sorting> getSort() {
        return sortings;
    }

    @Override
    public Sorting getSort(Player player) {
        return getSort(player.getName());
    }

    @Override
    public Sorting getSort(String player) {
        // Players with no stored choice get ascending date.
        return sortings.getOrDefault(player, Sorting.ASCENDING_DATE);
    }

    @Override
    public List<AuctionItem> getItemsSort(Player player) {
        return getItems(getSort(player));
    }

    @Override
    public void setSort(Player player, Sorting sorting) {
        sortings.put(player.getName(), sorting);
    }

    @Override
    public List<AuctionItem> getItems(Category category, Player player) {
        // Unlike getItems(Sorting), this category view keeps listings flagged as already being
        // bought.
        List<AuctionItem> items = new ArrayList<>(getItems(category));
        Comparator<AuctionItem> comparator = null;
        Sorting sorting = getSort(player);
        switch (sorting) {
            case ASCENDING_PRICE:
                comparator = Comparator.comparingLong(AuctionItem::getPrice);
                break;
            case DECRASING_PRICE:
                comparator = Comparator.comparingLong(i -> -i.getPrice());
                break;
            case ASCENDING_DATE:
                comparator = Comparator.comparingLong(AuctionItem::getTime);
                break;
            case DECRASING_DATE:
                comparator = Comparator.comparingLong(i -> -i.getTime());
                break;
        }
        Collections.sort(items, comparator);
        return items;
    }

    @Override
    public void removeAll(CommandSender sender, String player) {

        // The listings are collected into a new list first, so the storage removals below do not
        // disturb the iteration.
        List<AuctionItem> items = this.items.stream().filter(auction -> auction.matchPlayer(player)).collect(Collectors.toList());

        if (items.size() == 0) {
            this.message(sender, Lang.removeAllError.replace("%player%", player));
            return;
        }

        items.forEach(item -> {
            item.setCanBuy(false);
            item.setTime(Config.expireTime);
            this.addItem(item, ItemType.EXPIRE);
            this.remove(item, ItemType.STORAGE);
        });

        this.message(sender, Lang.removeAllSuccess.replace("%player%", player));
    }
}
