/*
 * Turns a click with a sellwand on a container block into a sale. onInteract screens the click and
 * checks permission and each enabled protection hook. It then picks the block's inventory or a
 * WildChests chest, removes every item with a positive price, applies multipliers and tax, and
 * pays the player through the plugin's economy. Each removal records an undo action, so a
 * cancelled sell event returns the items. After a paid sale, handleUses rewrites the held wand's
 * name, lore and stored counters, or removes the wand when its last use is spent. Both methods
 * read config paths, permission nodes, placeholders and debug texts from the static strings table,
 * which is filled once at class load.
 */
package dev.eldetro.dsw.listeners;

import com.bgsoftware.wildchests.api.WildChestsAPI;
import com.griefcraft.lwc.LWC;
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
 * This class handles the using of Sellwands, as well as checking
 * a few hooks and making sure the user is meant to use wands.
 *
 */
public class DSWUse implements Listener {

    /**
     * Plugin instance that supplies the config file, the cooldown map and the cooldown task helper
     * used during a sale.
     */
    private DeluxeSellwands main;

    /**
     * strings is filled by the static initializer when the class loads, before any instance is
     * built, so strings[0] already holds this pattern when the field initializer runs.
     */
    DecimalFormat df = new DecimalFormat(strings[0]);

    /**
     * Shared by every instance; positions are fixed by initStrings and read directly at each call
     * site, so moving an entry changes which path, node or placeholder that site uses.
     */
    private static String[] strings;
    /**
     * Formats money for holograms and messages in the server's default locale; fraction digits are
     * reset from the cached setting on each sale, e.g. with 2 digits 1234.567 prints as 1,234.57
     * in an English locale.
     */
    NumberFormat nf = NumberFormat.getInstance();

    /**
     * When true, trace messages go to the acting player at several points of the sale.
     */
    Boolean debug = false;

    public DSWUse(DeluxeSellwands main) {
        this.main = main;
        // US symbols fix the decimal separator to a dot whatever the server locale is.
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    }

    /**
     * Nested ifs carry the screening order listed below; a failing check either returns early or
     * falls through to the end of the method, in some cases after cancelling the event.
     */
    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        /** The order things are checked will go as follows:
         * 1. Is the event cancelled, for any reason?
         * 2. Is it not a right click?
         * 3. Is it not a block?
         * 4. Is it not a SellWand?
         * 5. Does the Player have permission to use Sellwands?
         * 6. Is Towny present, and if so, does the Player have access to use it in this protection?
         * 7. Is LockettePro present, and if so, does the Player have access to use it?
         * 8. Is LWC present, and if so, does the Player have access to use it?
         * **/

        // This checks #1!
        if(event.isCancelled()) {
            // Another plugin already denied this interaction, so no sale, message or sound
            // happens.
            return;
        }

        // This checks #2!
        if (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK) {
            // Left clicks and right clicks on air are skipped, leaving only actions that can carry
            // a clicked block.
            if (event.getAction() != Action.RIGHT_CLICK_AIR) {
                // This checks #3!
                if (event.getClickedBlock() != null) {
                    // An empty hand ends handling before the hand and version checks.
                    if(event.getPlayer().getInventory().getItemInHand().getType() == Material.AIR) {
                        return;
                    }
                    if(event.getPlayer().getInventory().getItemInHand() == null) {
                        return;
                    }
                    // On servers with an off hand, PlayerInteractEvent fires once per hand, so
                    // only the main-hand event goes on; this stops one click from selling twice.
                    // When the server version string contains the stored marker, the hand check is
                    // skipped.
                    if (Bukkit.getVersion().contains(strings[37]) || event.getHand() == EquipmentSlot.HAND) {
                        Player player = event.getPlayer();
                        Block block = event.getClickedBlock();

                        // The main-hand stack read here is the wand that handleUses later replaces
                        // through setItemInHand.
                        ItemStack itemStack = player.getInventory().getItemInHand();

                        // This checks #4!
                        if(DeluxeSellwandsAPI.isSellwand(itemStack)) {
                            // This checks #5!
                            if (!player.hasPermission(strings[38])) {
                                // Cancelling keeps a player without permission from using the
                                // block while holding the wand.
                                event.setCancelled(true);

                                // Blank config lines are skipped, so an emptied message list sends
                                // nothing to chat.
                                for (String string : main.configFile.getStringList(strings[39])) {
                                    if (!string.isEmpty()) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', string));
                                    }
                                }

                                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                        main.configFile.getString(strings[40])));
                                return;
                            }

                            // This checks #6, while also taking into account the towny-advanced section.
                            if (DeluxeSellwands.townyAdvanced) {
                                // A Towny denial returns without cancelling or messaging, so the
                                // click acts as it would without the wand.
                                if (!PlayerCacheUtil.getCachePermission(player, block.getLocation(),
                                        block.getType(), TownyPermission.ActionType.BUILD)) {
                                    return;
                                }
                            }

                            // This checks #7!
                            if (DeluxeSellwands.lockettepro) {
                                // Only locked blocks are checked; an unlocked block passes, as
                                // does the owner or a listed user of a locked one.
                                if (LocketteProAPI.isLocked(block)) {
                                    if (!LocketteProAPI.isOwner(block, player)
                                            && !LocketteProAPI.isUser(block, player)) {
                                        // Denied players get the chat lines, an action bar and a
                                        // sound, and the event is cancelled.
                                        for (String string : main.configFile.getStringList(strings[41])) {
                                            if (!string.isEmpty()) {
                                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', string));
                                            }
                                        }

                                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                                main.configFile.getString(strings[42])));
                                        SoundFeedback.playSound(main, player, strings[43]);
                                        event.setCancelled(true);
                                        return;
                                    }
                                }
                            }

                            // This checks #8!
                            if (DeluxeSellwands.LWC) {
                                // An LWC denial cancels silently, unlike the LockettePro branch,
                                // which also sends feedback.
                                if (!LWC.getInstance().canAccessProtection(player, block)) {
                                    event.setCancelled(true);
                                    return;
                                }
                            }

                            if (debug) {
                                player.sendMessage(strings[44]);
                            }

                            // Reapplied each sale because nf is shared and the cached digit count
                            // may have changed since the last one.
                            nf.setMaximumFractionDigits(DeluxeSellwands.cache_FractionDigits);

                            // We take the argument of uses from the item.
                            int uses = DeluxeSellwandsAPI.getUses(itemStack);
                            String afterUses;

                            // This makes sure they aren't trying to alter the uses amount on a wand that's using
                            // the "Infinite" uses string.
                            if (uses < 0) {
                                // Any negative count, such as -1, shows the configured unlimited
                                // text; a count of 5 shows 4, the value after this use.
                                afterUses = ChatColor.translateAlternateColorCodes('&',
                                        main.configFile.getString(strings[45]));
                            } else {
                                // We set the afterUses string to be equal to the amount -1, ready to be used.
                                afterUses = String.valueOf(uses - 1);
                            }

                            // This fetches the multiplier on the wand.
                            Double multiplier = DeluxeSellwandsAPI.getMultiplier(itemStack);

                            // This handles the complete cancellation of the event.
                            event.setCancelled(true);

                            // This gets the inventory to pull items from to sell.
                            Inventory inventory = null;

                            // The event is already cancelled here, so every return below leaves
                            // the click cancelled even when nothing is sold; hoppers are read only
                            // when hopper use is enabled.
                            if (block.getType() == Material.HOPPER) {
                                if (DeluxeSellwands.getUsableOnHoppers()) {
                                    Hopper hopper = (Hopper) block.getState();
                                    inventory = hopper.getInventory();
                                } else {
                                    return;
                                }
                            } else if (block.getType() != Material.CHEST && block.getType() != Material.TRAPPED_CHEST) {
                                // Other blocks are tried as shulker boxes, then barrels, each only
                                // when available and enabled; a block matching neither, such as a
                                // furnace, leaves inventory null.
                                if (main.shulkerBoxesAvailable || main.barrelsAvailable) {
                                    if (DeluxeSellwands.getUsableOnShulkers() && DSWShulkerChecker.isShulker(block.getType())) {
                                        inventory = DSWShulkerChecker.getShulkerInventory(block);
                                    } else if (DeluxeSellwands.getUsableOnBarrels() && DSWBarrelChecker.isBarrel(block.getType())) {
                                        inventory = DSWBarrelChecker.getBarrelInventory(block);
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                // Chests and trapped chests both go through the Chest state, whose
                                // inventory holds the items to sell.
                                Chest chest = (Chest) block.getState();
                                inventory = chest.getInventory();
                            }

                            // Null means no supported container was found, which ends the use
                            // without any message.
                            if (inventory == null) {
                                return;
                            }

                            // A player still in the cooldown map is shown that map's value in both
                            // chat and the action bar, and nothing is sold.
                            if (main.cooldownTime.containsKey(player.getUniqueId())) {
                                for (String s : main.configFile.getStringList(strings[46])) {
                                    if (!s.isEmpty()) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                                s.replace(strings[47],
                                                        Integer.toString(main.cooldownTime.get(player.getUniqueId())))));
                                    }
                                }

                                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                        main.configFile.getString(strings[48])
                                                .replace(strings[49],
                                                        Integer.toString(main.cooldownTime.get(player.getUniqueId())))));
                                event.setCancelled(true);
                                return;
                            }


                            // EVENT CALLED - PreSellwand
                            DeluxeSellwandPreSellEvent preSellwand = new DeluxeSellwandPreSellEvent(player, itemStack);
                            // Listeners can cancel before any item is touched, so a cancelled
                            // pre-sell event needs no undo.
                            Bukkit.getPluginManager().callEvent(preSellwand);
                            if (preSellwand.isCancelled()) {
                                return;
                            }

                            // Running totals of money and item count; both go into the sell event
                            // and may be replaced by its listeners.
                            Double money = 0.0;
                            int items = 0;
                            // Puts the sold items back if the sale is cancelled
                            List<Runnable> putBack = new ArrayList<>();

                            // A storage chest holds one item type with a BigInteger count. Its
                            // price, fetched for the chest's stack and that stack's amount, is
                            // multiplied by the exact stored count. For example, a price of 2.0
                            // with 500 stored gives 1000.0 and 500 items. The count is then zeroed
                            // and an undo is recorded.
                            if (DeluxeSellwands.wildChestsHook && WildChestsAPI.getStorageChest(block.getLocation()) != null) {
                                // WildChests storage chest
                                ItemStack itemStored =
                                        WildChestsAPI.getStorageChest(block.getLocation()).getItemStack();
                                double itemPrice = PriceHandlerDecider.fetchPrice(main, player,
                                        itemStored, itemStored.getAmount());

                                double moneyFromItem = (itemPrice *
                                        WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount().intValue());

                                if (moneyFromItem > 0) {
                                    money += moneyFromItem;
                                    items = WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount().intValue();
                                    BigInteger stored = WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount();
                                    WildChestsAPI.getStorageChest(block.getLocation()).setAmount(BigInteger.ZERO);
                                    // The count captured before zeroing makes the undo restore
                                    // exactly what was taken.
                                    putBack.add(() -> WildChestsAPI.getStorageChest(block.getLocation()).setAmount(stored));
                                }

                            } else if (DeluxeSellwands.wildChestsHook && WildChestsAPI.getChest(block.getLocation()) != null) {
                                // WildChests Classic
                                if (debug) {
                                    // Debug note marking the classic WildChests path.
                                    player.sendMessage(strings[50]);
                                }
                                // Classic chests split their contents across pages, and each page
                                // is scanned like a normal container.
                                for(Inventory inv : WildChestsAPI.getChest(block.getLocation()).getPages()) {
                                    for (ItemStack item : inv.getContents()) {
                                        if (item == null) {
                                            continue;
                                        }

                                        // With the skip setting on, any item carrying a custom
                                        // display name stays in place and is never priced.
                                        if (DeluxeSellwands.getSkipItemsWithDisplayName() && item.hasItemMeta() &&
                                                item.getItemMeta().hasDisplayName()) {
                                            continue;
                                        }

                                        // fetchPrice receives the stack's amount, and its result
                                        // is added once per stack; a price of zero or less leaves
                                        // the item where it is.
                                        double itemPrice = PriceHandlerDecider.fetchPrice(main, player, item, item.getAmount());

                                        if (itemPrice > 0) {
                                            money += itemPrice;
                                            items += item.getAmount();
                                            // Each sold stack is removed and an undo that re-adds
                                            // it is recorded, so a cancelled sell event can return
                                            // it.
                                            inv.removeItem(item);
                                            putBack.add(() -> inv.addItem(item));
                                        }
                                    }
                                }
                            } else {
                                // Effectively final copy for the lambda below, because inventory
                                // is assigned more than once earlier and cannot be captured.
                                Inventory container = inventory;
                                for (ItemStack item : inventory.getContents()) {
                                    if (item == null) {
                                        continue;
                                    }

                                    // Debug output brackets each slot with the item's type and
                                    // data.
                                    if (debug) { player.sendMessage(strings[51]); }
                                    if (debug) { player.sendMessage(item.getType().toString()); }
                                    if (debug) { player.sendMessage(item.getData().toString()); }
                                    if (debug) { player.sendMessage(strings[52]); }

                                    if (DeluxeSellwands.getSkipItemsWithDisplayName() && item.hasItemMeta() &&
                                            item.getItemMeta().hasDisplayName()) {
                                        continue;
                                    }

                                    // Same pricing rule as the classic branch: stacks priced at
                                    // zero or less stay in the container.
                                    double itemPrice = PriceHandlerDecider.fetchPrice(main, player, item, item.getAmount());

                                    if (itemPrice > 0) {
                                        money += itemPrice;
                                        items += item.getAmount();
                                        inventory.removeItem(item);
                                        putBack.add(() -> container.addItem(item));
                                    }
                                }
                            }

                            // This multiplies the moneyTotal by the multiplier.
                            money *= multiplier;

                            // This is for elitemasks compatability.
                            if(DeluxeSellwands.eliteMasks &&
                                    EliteAPI.hasMask(player.getInventory().getHelmet()) &&
                                    EliteAPI.hasMaskEffect(player.getInventory().getHelmet(), strings[53])) {
                                // Applies only when the helmet is a mask with the stored effect;
                                // its value multiplies money with 1 as the default, e.g. 150 with
                                // a value of 1.2 gives 180.
                                money *= EliteAPI.getDoubleValue(player.getInventory().getHelmet(), strings[54], 1);
                            }

                            // This is for SuperBooster, AKA Super Boosters.
                            if (DeluxeSellwands.superBoosters) {
                                // Each active booster doubles money on its own, so an active
                                // personal and an active server booster together quadruple it,
                                // e.g. 150 becomes 600.
                                if (BoostersAPI.getBoosterManager().getActivePersonalBooster(player.getUniqueId(),
                                        BoostersAPI.getBoosterManager().getBooster(strings[55])) != null) {
                                    // Personal Booster Multiplier Set
                                    money *= 2;
                                }
                                if (BoostersAPI.getBoosterManager().getActiveBooster(
                                        BoostersAPI.getBoosterManager().getBooster(strings[56])) != null) {
                                    // Server Booster Multiplier Set
                                    money *= 2;
                                }
                            }

                            // Debug shows money before tax, and the next debug line shows it
                            // after.
                            if (debug) { player.sendMessage(strings[57] + money); }

                            // Tax is taken after every multiplier, so it applies to the boosted
                            // sum; moneyTotal is what the sell event receives.
                            Double moneyTotal = DSWTaxes.moneyAfterTaxing(money, player);

                            if (debug) { player.sendMessage(strings[58] + moneyTotal); }

                            // Stays null when the facing is none of the four handled directions,
                            // and the hologram calls receive it as is.
                            Block holoBlock = null;

                            // This will find the direction which the player is facing.
                            BlockFace direction = main.yawToFace(player.getLocation().getYaw(), false);

                            // The hologram goes on the side opposite the player's facing, the side
                            // the player stands on; facing north puts it one block south of the
                            // container.
                            switch (direction) {
                                case NORTH:
                                    holoBlock = block.getRelative(BlockFace.SOUTH);
                                    break;
                                case SOUTH:
                                    holoBlock = block.getRelative(BlockFace.NORTH);
                                    break;
                                case EAST:
                                    holoBlock = block.getRelative(BlockFace.WEST);
                                    break;
                                case WEST:
                                    holoBlock = block.getRelative(BlockFace.EAST);
                                    break;
                                default:
                                    break;
                            }

                            // EVENT CALLED - SELL
                            DeluxeSellwandSellEvent sellwand = new DeluxeSellwandSellEvent(player, moneyTotal, items, itemStack);
                            // Listeners may cancel or change the money and item count; on cancel
                            // every recorded undo runs, returning items to the chests they came
                            // from.
                            Bukkit.getPluginManager().callEvent(sellwand);
                            if (sellwand.isCancelled()) {
                                putBack.forEach(Runnable::run);
                                return;
                            }
                            // From here on, the event's values replace the local totals, so
                            // payment, messages, holograms and wand statistics reflect any
                            // listener changes.
                            money = sellwand.getMoney();
                            items = sellwand.getItemAmount();

                            // Only a positive amount pays out; zero or less takes the error
                            // feedback path below.
                            if (money > 0) {
                                if (DeluxeSellwands.getHologramsEnabled()) {
                                    // This will check to see which hologram system is used.
                                    if (DeluxeSellwands.getHologramHandler().equalsIgnoreCase(strings[59])) {
                                        // The configured handler name selects the hologram
                                        // spawner, and any value not matching the stored name uses
                                        // HologramSpawnerCMI.
                                        HologramSpawnerHD.spawnSaleHologram(main, holoBlock,
                                                Integer.toString(items), nf.format(money));
                                    } else {
                                        HologramSpawnerCMI.spawnSaleHologram(main, holoBlock,
                                                Integer.toString(items), nf.format(money));
                                    }
                                }

                                // This sends the player the money.
                                DeluxeSellwands.econ.depositPlayer(player, money);

                                // This plays sound feedback upon selling.
                                SoundFeedback.playSound(main, player, strings[60]);

                                // This loops through all the messages in the config file and sends them to the player.
                                for (String string : main.configFile.getStringList(strings[61])) {
                                    // Blank lines are skipped; the placeholders take the formatted
                                    // money, the item count, the wand multiplier and the afterUses
                                    // text.
                                    if (!string.isEmpty()) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', string)
                                                .replace(strings[62], nf.format(money))
                                                .replace(strings[63], Integer.toString(items))
                                                .replace(strings[64], Double.toString(multiplier))
                                                .replace(strings[65], afterUses));
                                    }
                                }

                                // This sends the Action bar feedback.
                                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[66])
                                        .replace(strings[67], nf.format(money))
                                        .replace(strings[68], Integer.toString(items))
                                        .replace(strings[69], Double.toString(multiplier))
                                        .replace(strings[70], afterUses)));

                                // This is called through the handleUses void.
                                handleUses(player, itemStack, items, money);

                                // The cooldown starts only after a paid sale, and players with the
                                // configured bypass permission never enter it; the map value is an
                                // integer read from config.
                                if (DeluxeSellwands.getCooldownEnabled()) {
                                    if (!player.hasPermission(main.configFile.getString(strings[71]))) {
                                        main.cooldownTime.put(player.getUniqueId(), main.configFile.getInt(strings[72]));
                                        main.dswTasks.addToCooldown(player.getUniqueId());
                                    }
                                }
                                // Returning skips the error branch; handleUses has already
                                // replaced or removed the wand.
                                return;
                            } else {
                                // Error path: no payment, no wand use consumed and no cooldown;
                                // only a failure hologram, messages and a sound.
                                if (DeluxeSellwands.getHologramsEnabled()) {
                                    // This will check to see which hologram system is used.
                                    if (DeluxeSellwands.getHologramHandler().equalsIgnoreCase(strings[73])) {
                                        HologramSpawnerHD.spawnSaleErrorHologram(main, holoBlock);
                                    } else {
                                        HologramSpawnerCMI.spawnSaleErrorHologram(main, holoBlock);
                                    }
                                }

                                // This loops through all the messages in the config file and sends them to the player.
                                for (String string : main.configFile.getStringList(strings[74])) {
                                    if (!string.isEmpty()) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', string));
                                    }
                                }

                                // This sends the Action bar feedback.
                                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                        main.configFile.getString(strings[75])));
                                SoundFeedback.playSound(main, player, strings[76]);
                            }
                        } else {
                            // The held item is not a sellwand; only debug output is sent and the
                            // click is left uncancelled.
                            if (debug) { player.sendMessage(strings[77]); }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only after a paid sale. It rereads the wand's uses and adds this sale to the item and
     * money statistics. It then removes a wand whose last use is spent, or writes a clone with an
     * updated name, lore and NBT back to the main hand. A use count of -1 takes the unlimited
     * branch, where only the statistics change.
     */
    private void handleUses(Player player, ItemStack itemStack, int items, Double money) {
        nf.setMaximumFractionDigits(DeluxeSellwands.cache_FractionDigits);
        int uses = DeluxeSellwandsAPI.getUses(itemStack);

        // Adds the items from this sale to the count stored on the wand, e.g. 120 stored plus 64
        // sold gives 184.
        int newTotal = DeluxeSellwandsAPI.getTotalAmountStatistic(itemStack) + items;
        if (newTotal >= Integer.MAX_VALUE) {
            newTotal = Integer.MAX_VALUE;
        }

        // The double sum is truncated to int, e.g. 1000 stored plus 250.75 earned gives 1250; a
        // Java cast of a double above Integer.MAX_VALUE yields Integer.MAX_VALUE.
        int newMoney = (int) (DeluxeSellwandsAPI.getTotalMoneyStatistic(itemStack) + money);
        if (newMoney >= Integer.MAX_VALUE) {
            newMoney = Integer.MAX_VALUE;
        }

        // Text form of a double read from the wand's NBT, substituted into the name and lore
        // templates.
        String valueString = String.valueOf(NBTEditor.getDouble(itemStack, strings[1]));

        if (uses != -1) {
            int afterUses = uses - 1;

            // A wand with one use left reaches zero here and is removed rather than rewritten,
            // e.g. uses 1 gives afterUses 0.
            if (afterUses == 0) {
                player.getInventory().removeItem(itemStack);

                for (String string : main.configFile.getStringList(strings[2])) {
                    if (!string.isEmpty()) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', string));
                    }
                }

                // When this configured text is non-empty, the action bar is sent 40 ticks later,
                // about two seconds at 20 ticks per second, using the Runnable's own path;
                // otherwise a different configured message is sent at once.
                if (!main.configFile.getString(strings[3]).isEmpty()) {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                        // Resolved once when the task object is built, before the delay starts.
                        private final String messagePath = decryptDes("", "");

                        @Override
                        public void run() {
                            ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                    main.configFile.getString(messagePath)));
                        }
                    }, 40);
                } else {
                    ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                            main.configFile.getString(strings[4])));
                }

                // The sound plays immediately even when the action bar message is delayed.
                SoundFeedback.playSound(main, player, strings[5]);
                return;
            } else {
                // The held stack is cloned so the new meta and NBT are built on a copy that then
                // replaces the main-hand item.
                ItemStack changedItem = itemStack.clone();
                ItemMeta changedItemMeta = changedItem.getItemMeta();

                changedItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[6])
                        .replace(strings[7], Integer.toString(afterUses))
                        .replace(strings[8], valueString)
                        .replace(strings[9], Integer.toString(newTotal))
                        .replace(strings[10], Integer.toString(newMoney))));

                // setLore below replaces the lore with the freshly built list in any case.
                changedItemMeta.getLore().clear();

                List<String> lore = new ArrayList<>();

                for (String string : main.configFile.getStringList(strings[11])) {
                    // Each template line gets the new uses, the NBT value text and both statistics
                    // filled in.
                    lore.add(ChatColor.translateAlternateColorCodes('&', string.replace(strings[12], Integer.toString(afterUses))).
                            replace(strings[13], valueString)
                            .replace(strings[14], Integer.toString(newTotal))
                            .replace(strings[15], Integer.toString(newMoney)));
                }

                changedItemMeta.setLore(lore);
                changedItem.setItemMeta(changedItemMeta);

                // NBTEditor.set returns the changed stack, so its result must be reassigned; the
                // stored uses become afterUses for the next getUses call.
                changedItem = NBTEditor.set(changedItem, afterUses, strings[16]);

                // Each statistic is written to NBT only when its config flag is on, while the name
                // and lore show it either way.
                if (main.configFile.getBoolean(strings[17])) {
                    changedItem = NBTEditor.set(changedItem, newMoney, strings[18]);
                }

                if (main.configFile.getBoolean(strings[19])) {
                    changedItem = NBTEditor.set(changedItem, newTotal, strings[20]);
                }

                // Replaces the main-hand stack, the same slot onInteract read the wand from.
                player.getInventory().setItemInHand(changedItem);
                return;
            }
        } else {
            // Unlimited wand: uses stay unchanged, and the uses placeholder gets the configured
            // unlimited text instead of a number.
            ItemStack changedItem = itemStack.clone();
            ItemMeta changedItemMeta = changedItem.getItemMeta();

            changedItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[21])
                    .replace(strings[22], ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[23])))
                    .replace(strings[24], valueString)
                    .replace(strings[25], Integer.toString(newTotal))
                    .replace(strings[26], Integer.toString(newMoney))));

            changedItemMeta.getLore().clear();

            List<String> lore = new ArrayList<String>();

            for (String string : main.configFile.getStringList(strings[27])) {
                lore.add(ChatColor.translateAlternateColorCodes('&', string.replace(strings[28], ChatColor.translateAlternateColorCodes('&',
                        main.configFile.getString(strings[29]))))
                        .replace(strings[30], valueString)
                        .replace(strings[31], Integer.toString(newTotal))
                        .replace(strings[32], Integer.toString(newMoney)));
            }

            changedItemMeta.setLore(lore);
            changedItem.setItemMeta(changedItemMeta);

            // Same optional statistic writes as the limited branch; no uses value is written.
            if (main.configFile.getBoolean(strings[33])) {
                changedItem = NBTEditor.set(changedItem, newMoney, strings[34]);
            }

            if (main.configFile.getBoolean(strings[35])) {
                changedItem = NBTEditor.set(changedItem, newTotal, strings[36]);
            }

            player.getInventory().setItemInHand(changedItem);
        }
    }

    /**
     * Hashes key with the named digest, keeps the first 8 bytes as a DES key, Base64-decodes data
     * and decrypts it into UTF-8 text. Any exception is printed and null is returned, so callers
     * see null rather than an error.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key2);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes data into text and XORs each character with a key character, repeating the
     * key cyclically; with a 3-character key, the character at index 4 uses key index 1.
     */
    private static String decryptXor(String data, String key) {
        String data2 = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] key2 = key.toCharArray();
        // i and j advance together, so j modulo the key length cycles through the key.
        for (int i=0, j=0; i<data2.length(); ++i, ++j) {
            builder.append((char) (data2.toCharArray()[i] ^ key2[j % key2.length]));
        }
        return String.valueOf(builder);
    }

    /**
     * Same decode-and-decrypt steps as decryptDes, but the whole digest becomes the key and the
     * algorithm names come from the arguments; failures are also printed and give null.
     */
    private static String decryptDefault(String data, String key) {
        try {
            SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),"");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key2);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes the table of config paths and messages used by this listener.
    private static void initStrings() {
        // 78 slots cover indices 0 through 77, the highest index onInteract reads; the method
        // named for each slot sets how that entry is decoded.
        strings = new String[78];
        strings[0] = decryptDes("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptXor("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptDes("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptXor("", "");
        strings[11] = decryptDes("", "");
        strings[12] = decryptXor("", "");
        strings[13] = decryptDes("", "");
        strings[14] = decryptDefault("", "");
        strings[15] = decryptDefault("", "");
        strings[16] = decryptXor("", "");
        strings[17] = decryptDes("", "");
        strings[18] = decryptDefault("", "");
        strings[19] = decryptDes("", "");
        strings[20] = decryptXor("", "");
        strings[21] = decryptDefault("", "");
        strings[22] = decryptDefault("", "");
        strings[23] = decryptXor("", "");
        strings[24] = decryptXor("", "");
        strings[25] = decryptDefault("", "");
        strings[26] = decryptDefault("", "");
        strings[27] = decryptDefault("", "");
        strings[28] = decryptXor("", "");
        strings[29] = decryptDefault("", "");
        strings[30] = decryptDes("", "");
        strings[31] = decryptXor("", "");
        strings[32] = decryptDefault("", "");
        strings[33] = decryptDes("", "");
        strings[34] = decryptDes("", "");
        strings[35] = decryptDes("", "");
        strings[36] = decryptDes("", "");
        strings[37] = decryptDes("", "");
        strings[38] = decryptDes("", "");
        strings[39] = decryptXor("", "");
        strings[40] = decryptDefault("", "");
        strings[41] = decryptXor("", "");
        strings[42] = decryptDes("", "");
        strings[43] = decryptDes("", "");
        strings[44] = decryptDes("", "");
        strings[45] = decryptXor("", "");
        strings[46] = decryptDes("", "");
        strings[47] = decryptDes("", "");
        strings[48] = decryptDes("", "");
        strings[49] = decryptXor("", "");
        strings[50] = decryptDes("", "");
        strings[51] = decryptDefault("", "");
        strings[52] = decryptXor("", "");
        strings[53] = decryptDes("", "");
        strings[54] = decryptDefault("", "");
        strings[55] = decryptXor("", "");
        strings[56] = decryptDefault("", "");
        strings[57] = decryptXor("", "");
        strings[58] = decryptXor("", "");
        strings[59] = decryptDefault("", "");
        strings[60] = decryptDefault("", "");
        strings[61] = decryptDes("", "");
        strings[62] = decryptXor("", "");
        strings[63] = decryptDefault("", "");
        strings[64] = decryptXor("", "");
        strings[65] = decryptXor("", "");
        strings[66] = decryptDefault("", "");
        strings[67] = decryptDes("", "");
        strings[68] = decryptDes("", "");
        strings[69] = decryptDefault("", "");
        strings[70] = decryptDes("", "");
        strings[71] = decryptDefault("", "");
        strings[72] = decryptDes("", "");
        strings[73] = decryptXor("", "");
        strings[74] = decryptDefault("", "");
        strings[75] = decryptDes("", "");
        strings[76] = decryptDefault("", "");
        strings[77] = decryptDes("", "");
    }

    static {
        // Runs once when the class loads, so the table is filled before any field initializer or
        // constructor reads it.
        initStrings();
    }
}
