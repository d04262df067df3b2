/*
 * Runs a sale when a player holding a sell wand clicks a container block: it checks permissions
 * and protection hooks, picks the hopper, chest, shulker box, barrel or WildChests inventory,
 * removes every stack with a positive price and sums those prices. The sum then passes through the
 * wand multiplier, mask and booster factors, a faction percentage cut and taxes. A pre-sell event
 * can stop the sale before anything moves, and a sell event can cancel it (restoring the removed
 * items) or change the money and item count. Then the player is paid, shown feedback and has the
 * wand updated by handleUses. Every config path, permission, placeholder token and debug text
 * comes from the static string table, which is filled when the class loads, before any instance
 * field reads it.
 */
package dev.eldetro.dsw.listeners;

import com.bgsoftware.wildchests.api.WildChestsAPI;
import com.griefcraft.lwc.LWC;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.perms.Relation;
import com.palmergames.bukkit.towny.object.TownyPermission;
import com.palmergames.bukkit.towny.utils.PlayerCacheUtil;

import dev.eldetro.dsw.DeluxeSellwands;
import dev.eldetro.dsw.api.DeluxeSellwandPreSellEvent;
import dev.eldetro.dsw.api.DeluxeSellwandSellEvent;
import dev.eldetro.dsw.api.DeluxeSellwandsAPI;
import dev.eldetro.dsw.holograms.HologramSpawnerCMI;
import dev.eldetro.dsw.holograms.HologramSpawnerHD;
import dev.eldetro.dsw.prices.PriceHandlerDecider;
import dev.eldetro.dsw.utils.ActionBar;
import dev.eldetro.dsw.utils.DSWTaxes;
import dev.eldetro.dsw.utils.NBTEditor;
import dev.eldetro.dsw.utils.SoundFeedback;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.crafter.mc.lockettepro.LocketteProAPI;
import me.swanis.boosters.BoostersAPI;

import net.splodgebox.eliteapi.elitemasks.EliteAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Hopper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Each instance keeps the plugin reference for config, economy, cooldown state and hook flags; the
 * number formatters belong to the instance and are adjusted again before each sale.
 */
public class DSWUseFUUID implements Listener {

    /**
     * Holds 99 entries, filled once by initStringTable and read by index throughout the listener.
     * decryptDes and decryptCipher print a stack trace and return null when anything fails, so a
     * slot filled by either may hold null.
     */
    private static String[] strings;
    /**
     * Config path read by the delayed action-bar task in handleUses; being final, it must be
     * assigned inside the static block.
     */
    private static final String delayedActionBarPath;

    static {
        // The table must be built first, because the instance field df reads strings[0] and every
        // handler reads other slots.
        initStringTable();
        delayedActionBarPath = decryptDes("", "");
    }

    /**
     * Source of configFile, cooldownTime, dswTasks, yawToFace and the shulker and barrel
     * availability flags.
     */
    private DeluxeSellwands main;

    /**
     * When true, the handler sends trace lines about each stage of the sale to the clicking
     * player.
     */
    Boolean debug = false;
    /**
     * Uses the pattern in strings[0]; the constructor swaps its symbols so the separators follow
     * the US locale, not the server's.
     */
    DecimalFormat df = new DecimalFormat(strings[0]);
    /**
     * Formats money for messages and holograms in the default locale; its maximum fraction digits
     * are reset from cache_FractionDigits before each sale.
     */
    NumberFormat nf = NumberFormat.getInstance();

    public DSWUseFUUID(DeluxeSellwands main) {
        this.main = main;
        // With US symbols the decimal separator is a dot whatever locale the server runs in.
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    }

    /**
     * Called after a paid sale to spend one use and refresh the wand's name, lore and NBT
     * counters. A use count of 1 becomes 0 and the wand is removed; a count of 5 becomes 4 and a
     * rebuilt clone replaces the item in hand; -1 keeps the count and only refreshes the
     * statistics text. amountSold and moneyGained are the values the sell event returned, not the
     * raw sums.
     */
    private void handleUses(Player player, ItemStack itemStack, int amountSold, Double moneyGained) {
        nf.setMaximumFractionDigits(DeluxeSellwands.cache_FractionDigits);
        int uses = DeluxeSellwandsAPI.getUses(itemStack);
        // Lifetime item count is the total stored on the wand plus this sale, e.g. 1200 stored
        // plus 64 sold gives 1264.
        int totalItemsSold = DeluxeSellwandsAPI.getTotalAmountStatistic(itemStack) + amountSold;
        if (totalItemsSold >= Integer.MAX_VALUE) totalItemsSold = Integer.MAX_VALUE;
        // The double sum is narrowed to int, which drops the fraction (10.0 stored plus 25.75
        // gives 35); a sum above Integer.MAX_VALUE narrows to Integer.MAX_VALUE by Java's
        // conversion rules.
        int totalMoneyGained = (int) (DeluxeSellwandsAPI.getTotalMoneyStatistic(itemStack) + moneyGained);
        if (totalMoneyGained >= Integer.MAX_VALUE) totalMoneyGained = Integer.MAX_VALUE;
        // The multiplier tag is read as a double and rendered like "1.5" for the placeholders
        // below.
        String multiplier = String.valueOf(NBTEditor.getDouble(itemStack, strings[1]));
        // -1 marks a wand with unlimited uses
        if (uses != -1) {
            int newUses = uses - 1;
            // A wand whose last use was just spent is taken out of the inventory instead of being
            // rewritten with a zero count.
            if (newUses == 0) {
                player.getInventory().removeItem(itemStack);
                for (String message : main.configFile.getStringList(strings[2])) {
                    if (!message.isEmpty()) player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
                // With the strings[3] text set, the action bar waits 40 ticks (two seconds at 20
                // ticks per second) before showing the delayedActionBarPath text. Sending at once,
                // as the other branch does, replaces the sale action bar that the handler sent
                // just before calling this method.
                if (!main.configFile.getString(strings[3]).isEmpty()) {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                        @Override
                        public void run() {
                            ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(delayedActionBarPath)));
                        }
                    }, 40L);
                } else {
                    ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[4])));
                }
                try {
                    // Sound.valueOf throws IllegalArgumentException for a name that is not a Sound
                    // constant; catching it reports the bad config to the console instead of
                    // aborting the rest of the handler.
                    player.playSound(player.getLocation(), Sound.valueOf(main.configFile.getString(strings[5])), 1, 1);
                } catch (IllegalArgumentException e) {
                    Bukkit.getConsoleSender().sendMessage(strings[6]);
                }
            } else {
                // The clone is edited and then put in the hand, so the stack passed in is not
                // changed through its meta.
                ItemStack newItemStack = itemStack.clone();
                ItemMeta meta = newItemStack.getItemMeta();
                // The name template gets the remaining uses, the multiplier text and both lifetime
                // totals substituted into its placeholders.
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[7])
                        .replace(strings[8], Integer.toString(newUses))
                        .replace(strings[9], multiplier)
                        .replace(strings[10], Integer.toString(totalItemsSold))
                        .replace(strings[11], Integer.toString(totalMoneyGained))));
                meta.getLore().clear();
                // Lore is rebuilt from the config template line by line rather than edited, so
                // every line reflects the new counts.
                List<String> lore = new ArrayList<>();
                for (String line : main.configFile.getStringList(strings[12])) {
                    lore.add(ChatColor.translateAlternateColorCodes('&', line.replace(strings[13], Integer.toString(newUses)))
                            .replace(strings[14], multiplier)
                            .replace(strings[15], Integer.toString(totalItemsSold))
                            .replace(strings[16], Integer.toString(totalMoneyGained)));
                }
                meta.setLore(lore);
                newItemStack.setItemMeta(meta);
                ItemStack itemFinish;
                // NBTEditor.set hands back a stack, so each call's result is reassigned and passed
                // to the next write; the uses tag is always written here, the two statistic tags
                // only when their config flags are true.
                itemFinish = NBTEditor.set(newItemStack, newUses, strings[17]);
                if (main.configFile.getBoolean(strings[18])) {
                    itemFinish = NBTEditor.set(itemFinish, totalMoneyGained, strings[19]);
                }
                if (main.configFile.getBoolean(strings[20])) {
                    itemFinish = NBTEditor.set(itemFinish, totalItemsSold, strings[21]);
                }
                // Replaces the main-hand item, which is the one the sale was started with.
                player.getInventory().setItemInHand(itemFinish);
            }
        } else {
            // Unlimited wands keep no count: the uses placeholder is filled with the configured
            // label text instead of a number, and no uses tag is written.
            ItemStack newItemStack = itemStack.clone();
            ItemMeta meta = newItemStack.getItemMeta();
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[22])
                    .replace(strings[23], ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[24])))
                    .replace(strings[25], multiplier)
                    .replace(strings[26],  Integer.toString(totalItemsSold))
                    .replace(strings[27], Integer.toString(totalMoneyGained))));
            meta.getLore().clear();
            List<String> lore = new ArrayList<>();
            for (String line : main.configFile.getStringList(strings[28])) {
                lore.add(ChatColor.translateAlternateColorCodes('&', line.replace(strings[29], ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[30]))))
                        .replace(strings[31], multiplier)
                        .replace(strings[32],  Integer.toString(totalItemsSold))
                        .replace(strings[33], Integer.toString(totalMoneyGained)));
            }
            meta.setLore(lore);
            newItemStack.setItemMeta(meta);
            // The money and item statistic tags are written only when their config switches are
            // true.
            if(main.configFile.getBoolean(strings[34])) newItemStack = NBTEditor.set(newItemStack, totalMoneyGained, strings[35]);
            if(main.configFile.getBoolean(strings[36])) newItemStack = NBTEditor.set(newItemStack, totalItemsSold, strings[37]);
            player.getInventory().setItemInHand(newItemStack);
        }
    }

    /**
     * Runs the whole sale inline on the event thread; every early return after the protection
     * checks leaves the event cancelled, so the click never opens or uses the container normally.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // An interaction already cancelled by another listener is ignored, so earlier protection
        // decisions win.
        if (event.isCancelled()) return;
        // Left clicks and right clicks on air are ignored; only the other Action values, such as a
        // right click on a block, go further, and they still need a clicked block.
        if (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK && event.getAction() != Action.RIGHT_CLICK_AIR) {
            if (event.getClickedBlock() == null) {
                return;
            }
            if (event.getPlayer().getInventory().getItemInHand().getType() == Material.AIR) {
                return;
            }
            if (event.getPlayer().getInventory().getItemInHand() == null) {
                return;
            }
            // On servers whose version text lacks the strings[38] token, off-hand events are
            // dropped so one click runs the sale once rather than once per hand.
            if (!Bukkit.getVersion().contains(strings[38])) {
                if (event.getHand() != EquipmentSlot.HAND) {
                    return;
                }
            }
            Player player = event.getPlayer();
            Block block = event.getClickedBlock();
            // Set true only when the factions hook is on and the faction owning the clicked chunk
            // has an ENEMY relation to the player's faction. It later decides whether the sale may
            // run, whether a percentage is taken off, and which sound and message set is used.
            Boolean isTrusted = false;
            if (DeluxeSellwands.FUUID) {
                FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
                FLocation fLocation = new FLocation(block.getLocation());
                Faction faction = Board.getInstance().getFactionAt(fLocation);
                Relation relation = faction.getRelationTo(fPlayer.getFaction());
                if (relation.equals(Relation.ENEMY)) {
                    isTrusted = true;
                }
            }
            ItemStack sellWandItemStack = player.getInventory().getItemInHand();
            if (DeluxeSellwandsAPI.isSellwand(sellWandItemStack)) {
                // Without the wand permission the click is cancelled and the denial messages,
                // action bar and return follow.
                if (!player.hasPermission(strings[39])) {
                    event.setCancelled(true);
                    for (String message : main.configFile.getStringList(strings[40])) {
                        if (!message.isEmpty()) player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                    }
                    ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[41])));
                    return;
                } else {
                    // When Towny denies building here the method returns without cancelling,
                    // leaving the event to Towny's own handling.
                    if (DeluxeSellwands.townyAdvanced) {
                        if (!PlayerCacheUtil.getCachePermission(player, block.getLocation(), block.getType(), TownyPermission.ActionType.BUILD)) {
                            return;
                        }
                    }
                    // A LockettePro-locked block refuses players who are neither owner nor listed
                    // user, with messages, a sound and a cancelled event.
                    if (DeluxeSellwands.lockettepro && LocketteProAPI.isLocked(block)) {
                        if (!LocketteProAPI.isOwner(block, player) && !LocketteProAPI.isUser(block, player)) {
                            for (String message : main.configFile.getStringList(strings[42])) {
                                if (!message.isEmpty())
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                            }
                            ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[43])));
                            SoundFeedback.playSound(main, player, strings[44]);
                            event.setCancelled(true);
                            return;
                        }
                    }
                    // An LWC-protected block the player cannot access cancels the event silently.
                    if (DeluxeSellwands.LWC && !LWC.getInstance().canAccessProtection(player, block)) {
                        event.setCancelled(true);
                        return;
                    }
                    // From here on the click is cancelled whatever happens, so the wand never
                    // opens or interacts with the container itself.
                    event.setCancelled(true);
                    // With the factions hook on and isTrusted true, the sale runs only if the
                    // strings[45] config switch is true.
                    if (DeluxeSellwands.FUUID && isTrusted && !main.configFile.getBoolean(strings[45])) {
                        return;
                    }
                    if (debug) player.sendMessage(strings[46]);
                    nf.setMaximumFractionDigits(DeluxeSellwands.cache_FractionDigits);
                    String uses;
                    int wandUses = DeluxeSellwandsAPI.getUses(sellWandItemStack);
                    // A negative use count is shown with the configured label; otherwise the text
                    // is the count after this sale, e.g. 3 stored shows "2".
                    if (wandUses < 0) {
                        uses = ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[47]));
                    } else {
                        uses = String.valueOf(wandUses - 1);
                    }
                    Double wandMultiplier = DeluxeSellwandsAPI.getMultiplier(sellWandItemStack);
                    event.setCancelled(true);
                    Inventory chestInventory = null;
                    // Hoppers need their own config switch; shulker boxes and barrels need both
                    // server support and their switches. Any other block leaves chestInventory
                    // null and ends the handler.
                    if (block.getType() == Material.HOPPER) {
                        if (!DeluxeSellwands.getUsableOnHoppers()) return;
                        Hopper hopper = (Hopper) block.getState();
                        chestInventory = hopper.getInventory();
                    } else if (block.getType() == Material.CHEST || block.getType() == Material.TRAPPED_CHEST) {
                        Chest chest = (Chest) block.getState();
                        chestInventory = chest.getInventory();
                    } else if (main.shulkerBoxesAvailable || main.barrelsAvailable) {
                        if (DeluxeSellwands.getUsableOnShulkers() && DSWShulkerChecker.isShulker(block.getType())) {
                            chestInventory = DSWShulkerChecker.getShulkerInventory(block);
                        } else if (DeluxeSellwands.getUsableOnBarrels() && DSWBarrelChecker.isBarrel(block.getType())) {
                            chestInventory = DSWBarrelChecker.getBarrelInventory(block);
                        }
                    }
                    if (chestInventory == null) {
                        return;
                    }
                    // A player with a cooldown entry gets the remaining value substituted into the
                    // messages and the sale stops before any item is touched.
                    if (main.cooldownTime.containsKey(player.getUniqueId())) {
                        for (String message : main.configFile.getStringList(strings[48])) {
                            if (!message.isEmpty())
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message
                                        .replace(strings[49], Integer.toString(main.cooldownTime.get(player.getUniqueId())))));
                        }
                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[50])
                                .replace(strings[51], Integer.toString(main.cooldownTime.get(player.getUniqueId())))));
                        event.setCancelled(true);
                        return;
                    }
                    // The pre-sell event fires before items move, so a listener that cancels it
                    // leaves the container unchanged.
                    DeluxeSellwandPreSellEvent preSellEvent = new DeluxeSellwandPreSellEvent(player, sellWandItemStack);
                    Bukkit.getPluginManager().callEvent(preSellEvent);
                    if (preSellEvent.isCancelled()) return;
                    Double finalSellPrice = 0.0;
                    int itemAmount = 0;
                    // Puts the sold items back if the sale is cancelled
                    List<Runnable> putBack = new ArrayList<>();
                    // A WildChests storage chest holds one item type with a BigInteger amount. The
                    // stack's price is multiplied by that amount (a price of 2.0 for a one-item
                    // stack and 500 stored gives 1000.0), then the stored amount is zeroed, with
                    // the old value kept for restoring.
                    if (DeluxeSellwands.wildChestsHook && (WildChestsAPI.getStorageChest(block.getLocation()) != null)) {
                        ItemStack itemStack = WildChestsAPI.getStorageChest(block.getLocation()).getItemStack();
                        double itemPrice = 0;
                        double price = PriceHandlerDecider.fetchPrice(main, player, itemStack, itemStack.getAmount());
                        price *= WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount().intValue();
                        if (compareDoubles(price, itemPrice) > 0) {
                            finalSellPrice += price;
                            itemAmount = WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount().intValue();
                            BigInteger stored = WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount();
                            WildChestsAPI.getStorageChest(block.getLocation()).setAmount(BigInteger.ZERO);
                            putBack.add(() -> WildChestsAPI.getStorageChest(block.getLocation()).setAmount(stored));
                        }
                    } else if (DeluxeSellwands.wildChestsHook && (WildChestsAPI.getChest(block.getLocation()) != null)) {
                        if (debug) player.sendMessage(strings[52]);
                        // A regular WildChests chest is read page by page, each page being its own
                        // Inventory.
                        for (Inventory inventory : WildChestsAPI.getChest(block.getLocation()).getPages()) {
                            for (ItemStack itemStack : inventory.getContents()) {
                                if (itemStack == null) continue;
                                // With the skip option on, stacks with a custom display name are
                                // left in the container and priced at nothing.
                                if (DeluxeSellwands.getSkipItemsWithDisplayName() && itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName()) {
                                    continue;
                                }
                                double itemPrice = 0;
                                double price = PriceHandlerDecider.fetchPrice(main, player, itemStack, itemStack.getAmount());
                                // Only strictly positive prices count, so unpriced or zero-priced
                                // stacks stay where they are.
                                if (compareDoubles(price, itemPrice) > 0) {
                                    finalSellPrice += price;
                                    itemAmount += itemStack.getAmount();
                                    inventory.removeItem(itemStack);
                                    // The put-back task re-adds the same stack object to the page
                                    // it came from.
                                    putBack.add(() -> inventory.addItem(itemStack));
                                }
                            }
                        }
                    } else {
                        // chestInventory is assigned in several branches and so cannot be captured
                        // by a lambda; this single-assignment copy can.
                        Inventory container = chestInventory;
                        for (ItemStack itemStack : chestInventory.getContents()) {
                            if (itemStack == null) {
                                continue;
                            }
                            if (debug) player.sendMessage(strings[53] + itemStack.getType().toString());
                            if (DeluxeSellwands.getSkipItemsWithDisplayName() && itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName()) {
                                continue;
                            }
                            double itemPrice = 0;
                            double price = PriceHandlerDecider.fetchPrice(main, player, itemStack, itemStack.getAmount());
                            if (compareDoubles(price, itemPrice) > 0) {
                                finalSellPrice += price;
                                itemAmount += itemStack.getAmount();
                                chestInventory.removeItem(itemStack);
                                putBack.add(() -> container.addItem(itemStack));
                            }
                        }
                    }
                    // Wand multiplier applies to the raw sum, e.g. 100.0 with a 1.5 wand gives
                    // 150.0.
                    Double totalToGive = finalSellPrice * wandMultiplier;
                    // support for custom elite mask effects
                    if (DeluxeSellwands.eliteMasks) {
                        if (EliteAPI.hasMask(player.getInventory().getHelmet()) && EliteAPI.hasMaskEffect(player.getInventory().getHelmet(), strings[54])) {
                            // A worn mask with the matching effect multiplies by its configured
                            // value, which defaults to 1 when no value is set.
                            totalToGive = (totalToGive * EliteAPI.getDoubleValue(player.getInventory().getHelmet(), strings[55], 1));
                        }
                    }
                    // support for booster plugins
                    if (DeluxeSellwands.superBoosters) {
                        if (BoostersAPI.getBoosterManager().getActivePersonalBooster(player.getUniqueId(), BoostersAPI.getBoosterManager().getBooster(strings[56])) != null) {
                            totalToGive = totalToGive * 2;
                        }
                        if (BoostersAPI.getBoosterManager().getActiveBooster(BoostersAPI.getBoosterManager().getBooster(strings[57])) != null) {
                            totalToGive = totalToGive * 2;
                        }
                    }
                    if (DeluxeSellwands.FUUID) {
                        if (debug) player.sendMessage(strings[58]);
                        if (isTrusted && main.configFile.getBoolean(strings[59])) {
                            if (debug) player.sendMessage(strings[60] + totalToGive);
                            // Takes a whole-number percentage off: 600.0 with 25 configured gives
                            // 600.0 - 15000.0 / 100 = 450.0; the division is in double arithmetic
                            // since totalToGive is a Double.
                            totalToGive = totalToGive - ((totalToGive) * main.configFile.getInt(strings[61])) / 100;
                            if (debug) player.sendMessage(strings[62] + totalToGive);
                        } else {
                            if (debug) player.sendMessage(strings[63]);
                        }
                    }
                    if (debug) player.sendMessage(strings[64] + totalToGive);
                    // apply taxes to the sale
                    Double totalMoney = DSWTaxes.moneyAfterTaxing(totalToGive, player);
                    if (debug) player.sendMessage(strings[65] + totalMoney);
                    Block hologramBlock = null;
                    // The hologram goes on the neighbour opposite the way the player faces, which
                    // is the side of the block toward the player; any other returned face leaves
                    // hologramBlock null.
                    switch (main.yawToFace(player.getLocation().getYaw(), false)) {
                        case NORTH: {
                            hologramBlock = block.getRelative(BlockFace.SOUTH);
                            break;
                        }
                        case EAST: {
                            hologramBlock = block.getRelative(BlockFace.WEST);
                            break;
                        }
                        case SOUTH: {
                            hologramBlock = block.getRelative(BlockFace.NORTH);
                            break;
                        }
                        case WEST: {
                            hologramBlock = block.getRelative(BlockFace.EAST);
                            break;
                        }
                        default:
                            break;
                    }
                    // Listeners may cancel the sale, which puts every removed item back, or change
                    // the money and item count, which are read back and used for payment, messages
                    // and wand statistics.
                    DeluxeSellwandSellEvent sellEvent = new DeluxeSellwandSellEvent(player, totalMoney, itemAmount, sellWandItemStack);
                    Bukkit.getPluginManager().callEvent(sellEvent);
                    if (sellEvent.isCancelled()) {
                        putBack.forEach(Runnable::run);
                        return;
                    }
                    totalMoney = sellEvent.getMoney();
                    itemAmount = sellEvent.getItemAmount();
                    // Payment and success feedback need a strictly positive amount; zero, negative
                    // or NaN totals take the error branch.
                    if (compareDoubles(totalMoney, 0.0) > 0) {
                        if (DeluxeSellwands.getHologramsEnabled()) {
                            // A handler name equal to strings[66], ignoring case, selects the
                            // HolographicDisplays-style spawner; any other value uses the CMI
                            // spawner.
                            if (DeluxeSellwands.getHologramHandler().equalsIgnoreCase(strings[66])) {
                                HologramSpawnerHD.spawnSaleHologram(main, hologramBlock, Integer.toString(itemAmount), nf.format(totalMoney));
                            } else {
                                HologramSpawnerCMI.spawnSaleHologram(main, hologramBlock, Integer.toString(itemAmount), nf.format(totalMoney));
                            }
                        }
                        DeluxeSellwands.econ.depositPlayer(player, totalMoney);
                        // isTrusted chooses between two sound paths and, below, two message sets;
                        // the console message reports a sound name that is not a Sound constant.
                        if (isTrusted) {
                            try {
                                player.playSound(player.getLocation(), Sound.valueOf(main.configFile.getString(strings[67])), 1, 1);
                            } catch (IllegalArgumentException e) {
                                Bukkit.getConsoleSender().sendMessage(strings[68]);
                            }
                        } else {
                            try {
                                player.playSound(player.getLocation(), Sound.valueOf(main.configFile.getString(strings[69])), 1, 1);
                            } catch (IllegalArgumentException e) {
                                Bukkit.getConsoleSender().sendMessage(strings[70]);
                            }
                        }
                        if (isTrusted) {
                            // Each line is colour-translated first and then gets the formatted
                            // money, item count, multiplier text and uses text.
                            for (String message : main.configFile.getStringList(strings[71])) {
                                if (!message.isEmpty())
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message)
                                            .replace(strings[72], nf.format(totalMoney))
                                            .replace(strings[73], Integer.toString(itemAmount))
                                            .replace(strings[74], Double.toString(wandMultiplier))
                                            .replace(strings[75], uses));
                            }
                            ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[76])
                                    .replace(strings[77], nf.format(totalMoney))
                                    .replace(strings[78], Integer.toString(itemAmount))
                                    .replace(strings[79], Double.toString(wandMultiplier))
                                    .replace(strings[80], uses)));
                        } else {
                            for (String message : main.configFile.getStringList(strings[81])) {
                                if (!message.isEmpty())
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message)
                                            .replace(strings[82], nf.format(totalMoney))
                                            .replace(strings[83], Integer.toString(itemAmount))
                                            .replace(strings[84], Double.toString(wandMultiplier))
                                            .replace(strings[85], uses));
                            }
                            ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[86])
                                    .replace(strings[87], nf.format(totalMoney))
                                    .replace(strings[88], Integer.toString(itemAmount))
                                    .replace(strings[89], Double.toString(wandMultiplier))
                                    .replace(strings[90], uses)));
                        }
                        // The wand is updated only after payment, with the counts the sell event
                        // returned.
                        handleUses(player, sellWandItemStack, itemAmount, totalMoney);
                        // With cooldowns on, players lacking the bypass permission named in config
                        // get the configured value stored in cooldownTime and are handed to
                        // dswTasks; the cooldown check near the start of the next sale reads that
                        // entry.
                        if (DeluxeSellwands.getCooldownEnabled()) {
                            if (!player.hasPermission(main.configFile.getString(strings[91]))) {
                                main.cooldownTime.put(player.getUniqueId(), main.configFile.getInt(strings[92]));
                                main.dswTasks.addToCooldown(player.getUniqueId());
                            }
                        }
                    } else {
                        // The error hologram uses the same handler choice as the success hologram.
                        if (DeluxeSellwands.getHologramsEnabled()) {
                            if (DeluxeSellwands.getHologramHandler().equalsIgnoreCase(strings[93])) {
                                HologramSpawnerHD.spawnSaleErrorHologram(main, hologramBlock);
                            } else {
                                HologramSpawnerCMI.spawnSaleErrorHologram(main, hologramBlock);
                            }
                        }
                        for (String message : main.configFile.getStringList(strings[94])) {
                            if (!message.isEmpty()) player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[95])));
                        try {
                            player.playSound(player.getLocation(), Sound.valueOf(main.configFile.getString(strings[96])), 1, 1);
                        } catch (IllegalArgumentException e) {
                            Bukkit.getConsoleSender().sendMessage(strings[97]);
                        }
                    }
                }
            } else {
                // A held item that is not a sell wand only produces a debug line.
                if (debug) player.sendMessage(strings[98]);
            }
        }
    }

    /**
     * Returns 1, 0 or -1 from plain comparisons; when either value is NaN both comparisons are
     * false, so the result is -1 and a NaN price never counts as positive.
     */
    private static int compareDoubles(double first, double second) {
        return first > second ? 1 : first == second ? 0 : -1;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8, then XORs each character with the key
     * character at the same position modulo the key length. With a three-character key, the fifth
     * character uses keys[4 % 3], the second key character.
     */
    private static String decodeXor(String encryptedText, String key) {
        String decoded = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedText = new StringBuilder();
        char[] keys = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            decryptedText.append((char) (c ^ keys[keyIndex % keys.length]));
            keyIndex++;
        }
        return decryptedText.toString();
    }

    private static String decryptDes(String string, String key) {
        try {
            // The key text is hashed with the named digest and Arrays.copyOf cuts or zero-pads the
            // hash to the 8 bytes a DES key needs; "DES" alone leaves mode and padding to the
            // provider's default.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure, from an unknown algorithm to bad Base64 or padding, is printed and
            // turns into a null result.
            exception.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String string, String key) {
        try {
            // Uses the full digest as the key and takes the digest, key and cipher algorithm names
            // from its string arguments; any exception is printed and null is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Allocates exactly 99 slots, matching the highest index read anywhere (strings[98]). Each
     * slot is filled by one of the three decoders; it runs once, from the static initializer.
     */
    private static void initStringTable() {
        strings = new String[99];
        strings[0] = decodeXor("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decodeXor("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptCipher("", "");
        strings[6] = decodeXor("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decryptCipher("", "");
        strings[9] = decryptCipher("", "");
        strings[10] = decodeXor("", "");
        strings[11] = decodeXor("", "");
        strings[12] = decodeXor("", "");
        strings[13] = decodeXor("", "");
        strings[14] = decryptDes("", "");
        strings[15] = decodeXor("", "");
        strings[16] = decodeXor("", "");
        strings[17] = decryptDes("", "");
        strings[18] = decryptCipher("", "");
        strings[19] = decodeXor("", "");
        strings[20] = decodeXor("", "");
        strings[21] = decryptCipher("", "");
        strings[22] = decodeXor("", "");
        strings[23] = decryptDes("", "");
        strings[24] = decryptCipher("", "");
        strings[25] = decryptCipher("", "");
        strings[26] = decryptCipher("", "");
        strings[27] = decodeXor("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decryptCipher("", "");
        strings[30] = decodeXor("", "");
        strings[31] = decodeXor("", "");
        strings[32] = decryptDes("", "");
        strings[33] = decryptDes("", "");
        strings[34] = decodeXor("", "");
        strings[35] = decryptDes("", "");
        strings[36] = decryptDes("", "");
        strings[37] = decodeXor("", "");
        strings[38] = decodeXor("", "");
        strings[39] = decryptDes("", "");
        strings[40] = decryptCipher("", "");
        strings[41] = decryptCipher("", "");
        strings[42] = decodeXor("", "");
        strings[43] = decodeXor("", "");
        strings[44] = decryptCipher("", "");
        strings[45] = decodeXor("", "");
        strings[46] = decodeXor("", "");
        strings[47] = decodeXor("", "");
        strings[48] = decryptCipher("", "");
        strings[49] = decodeXor("", "");
        strings[50] = decodeXor("", "");
        strings[51] = decryptCipher("", "");
        strings[52] = decryptDes("", "");
        strings[53] = decryptDes("", "");
        strings[54] = decryptCipher("", "");
        strings[55] = decryptCipher("", "");
        strings[56] = decryptCipher("", "");
        strings[57] = decryptDes("", "");
        strings[58] = decryptDes("", "");
        strings[59] = decodeXor("", "");
        strings[60] = decryptCipher("", "");
        strings[61] = decodeXor("", "");
        strings[62] = decryptDes("", "");
        strings[63] = decryptCipher("", "");
        strings[64] = decryptDes("", "");
        strings[65] = decryptCipher("", "");
        strings[66] = decodeXor("", "");
        strings[67] = decryptDes("", "");
        strings[68] = decryptCipher("", "");
        strings[69] = decryptCipher("", "");
        strings[70] = decryptCipher("", "");
        strings[71] = decodeXor("", "");
        strings[72] = decodeXor("", "");
        strings[73] = decodeXor("", "");
        strings[74] = decryptDes("", "");
        strings[75] = decryptCipher("", "");
        strings[76] = decodeXor("", "");
        strings[77] = decodeXor("", "");
        strings[78] = decodeXor("", "");
        strings[79] = decodeXor("", "");
        strings[80] = decryptCipher("", "");
        strings[81] = decodeXor("", "");
        strings[82] = decryptDes("", "");
        strings[83] = decodeXor("", "");
        strings[84] = decodeXor("", "");
        strings[85] = decryptDes("", "");
        strings[86] = decryptCipher("", "");
        strings[87] = decodeXor("", "");
        strings[88] = decryptCipher("", "");
        strings[89] = decryptDes("", "");
        strings[90] = decodeXor("", "");
        strings[91] = decodeXor("", "");
        strings[92] = decodeXor("", "");
        strings[93] = decryptCipher("", "");
        strings[94] = decryptDes("", "");
        strings[95] = decryptCipher("", "");
        strings[96] = decodeXor("", "");
        strings[97] = decryptDes("", "");
        strings[98] = decryptCipher("", "");
    }
}
