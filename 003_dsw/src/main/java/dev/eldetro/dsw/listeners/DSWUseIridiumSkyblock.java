package dev.eldetro.dsw.listeners;

import com.bgsoftware.wildchests.api.WildChestsAPI;
import com.griefcraft.lwc.LWC;
import com.iridium.iridiumskyblock.Island;
import com.iridium.iridiumskyblock.User;
import com.iridium.iridiumskyblock.managers.IslandManager;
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

public class DSWUseIridiumSkyblock implements Listener {

    Boolean debug = false;
    private DeluxeSellwands main;

    NumberFormat nf = NumberFormat.getInstance();

    private static int[] constants;
    private static String[] encryptedStrings;

    static {
        initConstants();
        initEncryptedStrings();
    }

    // Config path of the action bar message sent with a delay after a sell wand runs out of uses
    private static final String depletedActionBarPath = decryptAes("", "");

    private static void initConstants() {
        constants = new int[79];
        constants[0] = 0;
        constants[1] = Integer.MAX_VALUE;
        constants[2] = 1;
        constants[3] = -1;
        constants[4] = 2;
        constants[5] = 38;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 8;
        constants[12] = 9;
        constants[13] = 10;
        constants[14] = 11;
        constants[15] = 12;
        constants[16] = 13;
        constants[17] = 14;
        constants[18] = 15;
        constants[19] = 16;
        constants[20] = 17;
        constants[21] = 18;
        constants[22] = 19;
        constants[23] = 20;
        constants[24] = 21;
        constants[25] = 22;
        constants[26] = 23;
        constants[27] = 24;
        constants[28] = 25;
        constants[29] = 26;
        constants[30] = 27;
        constants[31] = 28;
        constants[32] = 29;
        constants[33] = 30;
        constants[34] = 31;
        constants[35] = 32;
        constants[36] = 33;
        constants[37] = 34;
        constants[38] = 35;
        constants[39] = 36;
        constants[40] = 37;
        constants[41] = 39;
        constants[42] = 40;
        constants[43] = 41;
        constants[44] = 42;
        constants[45] = 43;
        constants[46] = 44;
        constants[47] = 45;
        constants[48] = 46;
        constants[49] = 47;
        constants[50] = 48;
        constants[51] = 49;
        constants[52] = 50;
        constants[53] = 51;
        constants[54] = 52;
        constants[55] = 53;
        constants[56] = 54;
        constants[57] = 55;
        constants[58] = 56;
        constants[59] = 57;
        constants[60] = 58;
        constants[61] = 59;
        constants[62] = 60;
        constants[63] = 61;
        constants[64] = 62;
        constants[65] = 63;
        constants[66] = 64;
        constants[67] = 65;
        constants[68] = 66;
        constants[69] = 67;
        constants[70] = 68;
        constants[71] = 69;
        constants[72] = 70;
        constants[73] = 71;
        constants[74] = 72;
        constants[75] = 73;
        constants[76] = 74;
        constants[77] = 75;
        constants[78] = 76;
    }

    private static void initEncryptedStrings() {
        encryptedStrings = new String[constants[78]];
        encryptedStrings[constants[0]] =
                decryptAes("", "");
        encryptedStrings[constants[2]] =
                decryptXor("", "");
        encryptedStrings[constants[4]] =
                decryptAes("", "");
        encryptedStrings[constants[6]] =
                decryptAes("", "");
        encryptedStrings[constants[7]] =
                decryptXor("", "");
        encryptedStrings[constants[8]] =
                decryptDes("", "");
        encryptedStrings[constants[9]] =
                decryptXor("", "");
        encryptedStrings[constants[10]] =
                decryptXor("", "");
        encryptedStrings[constants[11]] =
                decryptXor("", "");
        encryptedStrings[constants[12]] =
                decryptDes("", "");
        encryptedStrings[constants[13]] =
                decryptDes("", "");
        encryptedStrings[constants[14]] =
                decryptAes("", "");
        encryptedStrings[constants[15]] =
                decryptXor("", "");
        encryptedStrings[constants[16]] =
                decryptDes("", "");
        encryptedStrings[constants[17]] =
                decryptXor("", "");
        encryptedStrings[constants[18]] =
                decryptDes("", "");
        encryptedStrings[constants[19]] =
                decryptDes("", "");
        encryptedStrings[constants[20]] =
                decryptXor("", "");
        encryptedStrings[constants[21]] =
                decryptAes("", "");
        encryptedStrings[constants[22]] =
                decryptAes("", "");
        encryptedStrings[constants[23]] =
                decryptXor("", "");
        encryptedStrings[constants[24]] =
                decryptDes("", "");
        encryptedStrings[constants[25]] =
                decryptXor("", "");
        encryptedStrings[constants[26]] =
                decryptDes("", "");
        encryptedStrings[constants[27]] =
                decryptXor("", "");
        encryptedStrings[constants[28]] =
                decryptXor("", "");
        encryptedStrings[constants[29]] =
                decryptXor("", "");
        encryptedStrings[constants[30]] =
                decryptXor("", "");
        encryptedStrings[constants[31]] =
                decryptAes("", "");
        encryptedStrings[constants[32]] =
                decryptDes("", "");
        encryptedStrings[constants[33]] =
                decryptDes("", "");
        encryptedStrings[constants[34]] =
                decryptXor("", "");
        encryptedStrings[constants[35]] =
                decryptDes("", "");
        encryptedStrings[constants[36]] =
                decryptXor("", "");
        encryptedStrings[constants[37]] =
                decryptAes("", "");
        encryptedStrings[constants[38]] =
                decryptXor("", "");
        encryptedStrings[constants[39]] =
                decryptDes("", "");
        encryptedStrings[constants[40]] =
                decryptXor("", "");
        encryptedStrings[constants[5]] =
                decryptXor("", "");
        encryptedStrings[constants[41]] =
                decryptAes("", "");
        encryptedStrings[constants[42]] =
                decryptXor("", "");
        encryptedStrings[constants[43]] =
                decryptDes("", "");
        encryptedStrings[constants[44]] =
                decryptAes("", "");
        encryptedStrings[constants[45]] =
                decryptAes("", "");
        encryptedStrings[constants[46]] =
                decryptAes("", "");
        encryptedStrings[constants[47]] =
                decryptAes("", "");
        encryptedStrings[constants[48]] =
                decryptXor("", "");
        encryptedStrings[constants[49]] =
                decryptDes("", "");
        encryptedStrings[constants[50]] =
                decryptDes("", "");
        encryptedStrings[constants[51]] =
                decryptDes("", "");
        encryptedStrings[constants[52]] =
                decryptXor("", "");
        encryptedStrings[constants[53]] =
                decryptXor("", "");
        encryptedStrings[constants[54]] =
                decryptDes("", "");
        encryptedStrings[constants[55]] =
                decryptDes("", "");
        encryptedStrings[constants[56]] =
                decryptAes("", "");
        encryptedStrings[constants[57]] =
                decryptDes("", "");
        encryptedStrings[constants[58]] =
                decryptXor("", "");
        encryptedStrings[constants[59]] =
                decryptAes("", "");
        encryptedStrings[constants[60]] =
                decryptXor("", "");
        encryptedStrings[constants[61]] =
                decryptDes("", "");
        encryptedStrings[constants[62]] =
                decryptXor("", "");
        encryptedStrings[constants[63]] =
                decryptDes("", "");
        encryptedStrings[constants[64]] =
                decryptXor("", "");
        encryptedStrings[constants[65]] =
                decryptAes("", "");
        encryptedStrings[constants[66]] =
                decryptXor("", "");
        encryptedStrings[constants[67]] =
                decryptDes("", "");
        encryptedStrings[constants[68]] =
                decryptDes("", "");
        encryptedStrings[constants[69]] =
                decryptAes("", "");
        encryptedStrings[constants[70]] =
                decryptXor("", "");
        encryptedStrings[constants[71]] =
                decryptXor("", "");
        encryptedStrings[constants[72]] =
                decryptAes("", "");
        encryptedStrings[constants[73]] =
                decryptDes("", "");
        encryptedStrings[constants[74]] =
                decryptAes("", "");
        encryptedStrings[constants[75]] =
                decryptXor("", "");
        encryptedStrings[constants[76]] =
                decryptAes("", "");
        encryptedStrings[constants[77]] =
                decryptDes("", "");
    }

    DecimalFormat df = new DecimalFormat(encryptedStrings[constants[0]]);

    // Sells the contents of a container when a player uses a sell wand on it
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        // Check if the event is cancelled or not
        if (event.isCancelled())
            return;

        // Ignore left clicks and right clicks in the air
        if (event.getAction() != Action.LEFT_CLICK_AIR
                && event.getAction() != Action.LEFT_CLICK_BLOCK
                && event.getAction() != Action.RIGHT_CLICK_AIR) {

            // If the clicked block is null
            if (event.getClickedBlock() == null)
                return;

            // If the player has nothing in hand
            if (event.getPlayer().getInventory().getItemInHand().getType() == Material.AIR)
                return;

            if (event.getPlayer().getInventory().getItemInHand() == null)
                return;

            // Only handle the main hand on server versions that have an off hand
            if (!Bukkit.getVersion().contains(encryptedStrings[constants[40]])
                    && event.getHand() != EquipmentSlot.HAND)
                return;

            Player p = event.getPlayer();
            // Store the clicked block as a variable
            Block block = event.getClickedBlock();
            // Stores the item in the players hand as a variable
            ItemStack wand = p.getInventory().getItemInHand();


            // Check if the item is a sell wand
            if (DeluxeSellwandsAPI.isSellwand(wand)) {
                if (!p.hasPermission(encryptedStrings[constants[5]])) {
                    // Cancel the event if the player is not allowed to use sell wands
                    event.setCancelled(true);

                    // Sends the player a list of strings when using the wand by unauthorized players
                    for (String msg : main.configFile.getStringList(
                            encryptedStrings[constants[41]])) {
                        // If the message is not empty
                        if (!msg.isEmpty()) {
                            // Translate and send the message
                            p.sendMessage(ChatColor.translateAlternateColorCodes(
                                    (char) constants[5], msg));
                        }
                    }
                    // Sends a message in the action bar
                    ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                            (char) constants[5], main.configFile.getString(
                                    encryptedStrings[constants[42]])));

                } else {

                    if (DeluxeSellwands.townyAdvanced) {
                        // Checks if the player is allowed to build in the area (checks for plot ownership)
                        if (!PlayerCacheUtil.getCachePermission(p, block.getLocation(),
                                block.getType(), TownyPermission.ActionType.BUILD))
                            return;
                    }

                    if (DeluxeSellwands.lockettepro) {
                        // Checks if the chest is locked, using the API from Lockette Pro
                        if (LocketteProAPI.isLocked(block)) {
                            // If the player is not an owner of the block
                            if (!LocketteProAPI.isOwner(block, p))
                                // If the player is not a user (can use) of the block
                                if (!LocketteProAPI.isUser(block, p)) {
                                    // Sends the player a list of strings
                                    for (String msg : main.configFile
                                            .getStringList(encryptedStrings[constants[43]])) {
                                        // If the message is not empty
                                        if (!msg.isEmpty()) {
                                            // Translate color codes and send the message
                                            p.sendMessage(ChatColor.translateAlternateColorCodes(
                                                    (char) constants[5], msg));
                                        }
                                    }
                                    // Sends a message in the action bar
                                    ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                                            (char) constants[5], main.configFile.getString(encryptedStrings[constants[44]])));
                                    SoundFeedback.playSound(main, p,
                                            encryptedStrings[constants[45]]);
                                    // Cancels the event
                                    event.setCancelled(true);
                                    // Ends the method
                                    return;
                                }
                            // Continue if the player is allowed to
                        }
                    }

                    if (DeluxeSellwands.LWC) {
                        if (!LWC.getInstance().canAccessProtection(p, block)) {
                            event.setCancelled(true); // Return if LWC is enabled, and the player doesn't have permission to sell the chest.
                            return;
                        }
                    }

                    // The IridiumSkyblock user of the player
                    User user = User.getUser(p);
                    // The island at the clicked block, if any
                    final Island island = IslandManager.getIslandViaLocation(block.getLocation());
                    // This makes it so only if the island exists, it checks if the player is allowed to interact with it
                    if (island != null)
                        if (!island.getPermissions(user).interact)
                            return;

                    // Sets the fraction digits used to format money
                    nf.setMaximumFractionDigits(
                            DeluxeSellwands.cache_FractionDigits);

                    // Message about the sell wand data if debugging the plugin
                    if (debug)
                        p.sendMessage(encryptedStrings[constants[46]]);

                    // The uses string, to be modified by the current uses, or unlimited.
                    String usesString = null;

                    // Gets the current uses of the sell wand
                    int uses = DeluxeSellwandsAPI.getUses(
                            wand);

                    // If the uses is unlimited (negative), make the usesString unlimited
                    if (uses < 0) {
                        usesString = ChatColor.translateAlternateColorCodes(
                                (char) constants[5], main.configFile.getString(
                                        encryptedStrings[constants[47]]));
                    } else {
                        // If the uses is NOT unlimited, set the usesString to subtract 1
                        usesString = String.valueOf(uses - 1);
                    }

                    // Gets the multiplier of the sell wand
                    Double multiplier = DeluxeSellwandsAPI.getMultiplier(
                            wand);

                    // Cancels the full event to avoid duplicating items
                    event.setCancelled(true);

                    // The inventory of the clicked container
                    Inventory i = null;

                    // If the block is a hopper, the sell wand has to be allowed to be used on hoppers.
                    if (block.getType() == Material.HOPPER) {
                        if (!DeluxeSellwands.getUsableOnHoppers())
                            return;
                        // Gets the inventory of the hopper
                        i = ((Hopper) block.getState()).getInventory();
                    } else if (block.getType() != Material.CHEST
                            && block.getType() != Material.TRAPPED_CHEST) {
                        // If neither shulker boxes nor barrels are available
                        if (!main.shulkerBoxesAvailable && !main.barrelsAvailable)
                            return;
                        // If the block is a shulker box, and the sell wand is allowed to be used on shulker boxes
                        if (DeluxeSellwands.getUsableOnShulkers() &&
                                DSWShulkerChecker.isShulker(block.getType())) {
                            // Gets the inventory of the shulker box
                            i = DSWShulkerChecker.getShulkerInventory(block);
                            // If the block is a barrel, and the sell wand is allowed to be used on barrels.
                        } else if (DeluxeSellwands.getUsableOnBarrels() &&
                                DSWBarrelChecker.isBarrel(block.getType())) {
                            // Gets the inventory of the barrels
                            i = DSWBarrelChecker.getBarrelInventory(block);
                        }
                    } else {
                        // Gets the inventory of the chest
                        i = ((Chest) block.getState()).getInventory();
                    }

                    // If the inventory is null, return to stop the process
                    if (i == null)
                        return;

                    // Check if the player is currently listed in the cooldownTime hashmap
                    if (main.cooldownTime.containsKey(p.getUniqueId())) {
                        // Send the player the messages under the 'has cooldown' cat. in the config
                        for (String msg : main.configFile.getStringList(
                                encryptedStrings[constants[48]])) {
                            // If the message is not empty
                            if (!msg.isEmpty()) {
                                // Send the player a message and translate it
                                // Replaces the value of the time left of their cooldown int the message
                                p.sendMessage(ChatColor.translateAlternateColorCodes(
                                        (char) constants[5], msg.replace(encryptedStrings[constants[49]],
                                                Integer.toString(main.cooldownTime.get(
                                                        p.getUniqueId())))));
                            }
                        }
                        // Send the player a message in the action bar
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                                (char) constants[5], main.configFile.getString(encryptedStrings[constants[50]])
                                        .replace(encryptedStrings[constants[51]],
                                                Integer.toString(main.cooldownTime.get(p.getUniqueId())))));
                        // Cancel the event if the player is on cooldowns
                        event.setCancelled(true);
                        // Stop the code if the player is on cooldowns
                        return;
                    }

                    // API event before the sale
                    DeluxeSellwandPreSellEvent preSellEvent = new DeluxeSellwandPreSellEvent(p, wand);
                    Bukkit.getPluginManager().callEvent(preSellEvent);
                    if (preSellEvent.isCancelled())
                        return;

                    // An integer for the amount of items sold
                    int amount = constants[0];

                    // The total price of the sold items
                    Double price = 0D;
                    // Puts the sold items back if the sale is cancelled
                    List<Runnable> putBack = new ArrayList<>();

                    // Calculate the sale price
                    if (DeluxeSellwands.wildChestsHook &&
                            WildChestsAPI.getStorageChest(block.getLocation()) != null) {
                        // Gets the item in the WildChests storage chest
                        ItemStack stack = WildChestsAPI.getStorageChest(block.getLocation()).getItemStack();

                        // Do calculations for the price
                        Double cost = 0D;

                        // Calculates the price of the item(s)
                        cost = PriceHandlerDecider.fetchPrice(main, p, stack, stack.getAmount())
                                * WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount().intValue();

                        // If the item sold had a worth value of higher than 0
                        if (cost > 0) {
                            // Add the cost of the item(s) to the price
                            price += cost;
                            amount = WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount().intValue();
                            // Empties the storage chest of the sold item(s)
                            BigInteger stored = WildChestsAPI.getStorageChest(block.getLocation()).getExactAmount();
                            WildChestsAPI.getStorageChest(block.getLocation()).setAmount(BigInteger.ZERO);
                            putBack.add(() -> WildChestsAPI.getStorageChest(block.getLocation()).setAmount(stored));
                        }
                        // If the block clicked is a WildChests chest and WildChest integration is enabled
                    } else if (DeluxeSellwands.wildChestsHook &&
                            WildChestsAPI.getChest(block.getLocation()) != null) {
                        if (debug)
                            p.sendMessage(encryptedStrings[constants[52]]);

                        // Gets the pages to the chest
                        for (Inventory page : WildChestsAPI.getChest(block.getLocation()).getPages()) {
                            // Loops through the found inventory items on the chest page and removes them
                            for (ItemStack stack : page.getContents()) {
                                if (stack == null)
                                    continue;
                                if (DeluxeSellwands.getSkipItemsWithDisplayName()) {
                                    if (stack.hasItemMeta() && stack.getItemMeta().hasDisplayName())
                                        continue;
                                }
                                // Calculates the price of the item(s)
                                Double cost = 0D;
                                cost = PriceHandlerDecider.fetchPrice(main, p, stack,
                                        stack.getAmount());

                                // If the cost is positive
                                if (cost > 0) {
                                    // Add the cost of the item(s) to the price
                                    price += cost;

                                    amount += stack.getAmount();

                                    // Removes the item from the page
                                    page.removeItem(stack);
                                    putBack.add(() -> page.addItem(stack));
                                }
                            }
                        }
                    } else {
                        Inventory container = i;
                        // Loops through the found inventory items for the main-chest
                        for (ItemStack stack : i.getContents()) {
                            if (stack == null)
                                continue;
                            if (DeluxeSellwands.getSkipItemsWithDisplayName()) {
                                if (stack.hasItemMeta() && stack.getItemMeta().hasDisplayName())
                                    continue;
                            }

                            // Stores the cost as 0 to reset it
                            Double cost = 0D;
                            cost = PriceHandlerDecider.fetchPrice(main, p, stack,
                                    stack.getAmount());

                            // If the cost is positive
                            if (cost > 0) {
                                // Add the cost of the item(s) to the price
                                price += cost;

                                amount += stack.getAmount();

                                // Removes the item from the inventory
                                i.removeItem(stack);
                                putBack.add(() -> container.addItem(stack));
                            }
                        }
                    }

                    // Multiplies the price by the sell wand multiplier
                    price = price * multiplier;

                    if (DeluxeSellwands.eliteMasks && EliteAPI.hasMask(
                            p.getInventory().getHelmet()) && EliteAPI.hasMaskEffect(
                            p.getInventory().getHelmet(), encryptedStrings[constants[53]])) {
                        price *= EliteAPI.getDoubleValue(p.getInventory().getHelmet(), encryptedStrings[constants[54]], constants[2]);
                    }

                    // If SuperBoosters is enabled,
                    // Check if the player has a personal OR server wide booster active
                    if (DeluxeSellwands.superBoosters) {
                        // Personal booster
                        if (BoostersAPI.getBoosterManager().getActivePersonalBooster(
                                p.getUniqueId(), BoostersAPI.getBoosterManager().getBooster(
                                        encryptedStrings[constants[55]])) != null) {
                            // If they do, multiply by 2
                            price *= 2.0;
                        }

                        // Server-Wide Booster
                        if (BoostersAPI.getBoosterManager().getActiveBooster(
                                BoostersAPI.getBoosterManager().getBooster(
                                        encryptedStrings[constants[56]])) != null) {
                            // If they do, multiply by 2
                            price *= 2.0;
                        }
                    }

                    // If debugging is enabled
                    if (debug)
                        p.sendMessage(encryptedStrings[constants[57]] + price);

                    // Calculates the price after tax
                    Double priceAfterTax = DSWTaxes.moneyAfterTaxing(price, p);

                    // If debugging is enabled
                    if (debug)
                        p.sendMessage(encryptedStrings[constants[58]] + priceAfterTax);

                    // The hologram goes on the side of the block that faces the player
                    BlockFace directionFacing = main.yawToFace(p.getLocation().getYaw(), false);
                    Block direction = null;
                    switch (directionFacing) {
                        case EAST:
                            direction = block.getRelative(BlockFace.WEST);
                            break;
                        case NORTH:
                            direction = block.getRelative(BlockFace.SOUTH);
                            break;
                        case WEST:
                            direction = block.getRelative(BlockFace.EAST);
                            break;
                        case SOUTH:
                            direction = block.getRelative(BlockFace.NORTH);
                            break;
                        default:
                            break;
                    }

                    // API event for when a player sells with a sell wand
                    DeluxeSellwandSellEvent dswSellEvent = new DeluxeSellwandSellEvent(p, priceAfterTax, amount, wand);
                    Bukkit.getPluginManager().callEvent(dswSellEvent);
                    if (dswSellEvent.isCancelled()) {
                        putBack.forEach(Runnable::run);
                        return;
                    }
                    // The money and amount, possibly changed by the event
                    priceAfterTax = dswSellEvent.getMoney();
                    amount = dswSellEvent.getItemAmount();
                    // If the price is greater than 0
                    if (priceAfterTax > 0) {
                        // Show the sale hologram

                        if (DeluxeSellwands.getHologramsEnabled()) {
                            if (DeluxeSellwands.getHologramHandler().equalsIgnoreCase(
                                    encryptedStrings[constants[59]]))
                                HologramSpawnerHD.spawnSaleHologram(main, direction, Integer.toString(amount),
                                        nf.format((priceAfterTax)));
                            else
                                HologramSpawnerCMI.spawnSaleHologram(main, direction, Integer.toString(amount),
                                        nf.format((priceAfterTax)));
                        }

                        DeluxeSellwands.econ.depositPlayer(p, priceAfterTax);

                        SoundFeedback.playSound(main, p, encryptedStrings[constants[60]]);

                        // Sends the sale messages
                        for (String msg : main.configFile.getStringList(
                                encryptedStrings[constants[61]])) {
                            // If message is not empty
                            if (!msg.isEmpty()) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes(
                                        (char) constants[5], msg)
                                        .replace(encryptedStrings[constants[62]],
                                                nf.format((priceAfterTax)))
                                        .replace(encryptedStrings[constants[63]],
                                                Integer.toString(amount))
                                        .replace(encryptedStrings[constants[64]],
                                                Double.toString(multiplier))
                                        .replace(encryptedStrings[constants[65]],
                                                usesString));
                            }
                        }
                        // Send the player a message in the action bar too, with values.
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                                (char) constants[5], main.configFile.getString(
                                        encryptedStrings[constants[66]])
                                        .replace(encryptedStrings[constants[67]],
                                                nf.format((priceAfterTax)))
                                        .replace(encryptedStrings[constants[68]], Integer.toString(amount))
                                        .replace(encryptedStrings[constants[69]],
                                                Double.toString(multiplier))
                                        .replace(encryptedStrings[constants[70]],
                                                usesString)));

                        // Updates the uses and statistics of the sell wand
                        handleUses(p, wand, amount, priceAfterTax);

                        // If the player does not have the cooldown bypass permission
                        if (DeluxeSellwands.getCooldownEnabled() && !p.hasPermission(
                                main.configFile.getString(encryptedStrings[constants[71]]))) {
                            // Adds the player to the cooldown map
                            main.cooldownTime.put(p.getUniqueId(), main.configFile.getInt(
                                    encryptedStrings[constants[72]]));
                            // Starts the cooldown timer for the player
                            main.dswTasks.addToCooldown(p.getUniqueId());
                        }

                        // If the price is not greater than 0
                    } else {

                        if (DeluxeSellwands.getHologramsEnabled()) {
                            if (DeluxeSellwands.getHologramHandler().equalsIgnoreCase(
                                    encryptedStrings[constants[73]])) {
                                HologramSpawnerHD.spawnSaleErrorHologram(main, direction);
                            } else {
                                HologramSpawnerCMI.spawnSaleErrorHologram(main, direction);

                            }
                        }

                        // Send the player an error messages and return.
                        for (String msg : main.configFile.getStringList(
                                encryptedStrings[constants[74]])) {
                            // If the MSG was not empty
                            if (!msg.isEmpty())
                                p.sendMessage(ChatColor.translateAlternateColorCodes(
                                        (char) constants[5], msg));
                        }
                        // Send an action bar error
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                                (char) constants[5], main.configFile.getString(
                                        encryptedStrings[constants[75]])));

                        SoundFeedback.playSound(main, p, encryptedStrings[constants[76]]);
                    }
                }
            } else {
                if (debug)
                    p.sendMessage(encryptedStrings[constants[77]]);
            }
        }
    }

    public DSWUseIridiumSkyblock(DeluxeSellwands main) {
        this.main = main;
        // Use US decimal symbols
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    }

    /**
     * Handles the sell wands uses tags and actions.
     */
    private void handleUses(Player p, ItemStack wand, int amount, Double price) {
        nf.setMaximumFractionDigits(DeluxeSellwands.cache_FractionDigits);

        // Gets the current uses of the sell wand
        int uses = DeluxeSellwandsAPI.getUses(
                wand);

        // Display name for certain data-points
        String newDisplayName = null;
        ArrayList<String> newLore = null;

        // The amount of uses that is left after subtracting
        final int newUses = uses - 1;

        // The new total item sell amount (if config feature is enabled)
        int newTotalItemSales = DeluxeSellwandsAPI.getTotalAmountStatistic(wand);
        newTotalItemSales += amount;

        if (newTotalItemSales >= constants[1])
            newTotalItemSales = constants[1];

        // The new total money sold (if config feature is enabled)
        int newTotalMoneySold = (int) (DeluxeSellwandsAPI.getTotalMoneyStatistic(wand) + price);
        if (newTotalMoneySold >= constants[1])
            newTotalMoneySold = constants[1];

        // The multiplier of the sell wand
        String multiplier = String.valueOf(NBTEditor.getDouble(wand, encryptedStrings[constants[2]]));

        // If the sell wand is NOT unlimited
        if (uses != constants[3]) {
            // If the uses were equal to 0
            if (newUses == 0) {
                // Removes the used up sell wand
                p.getInventory().removeItem(wand);
                for (String msg : main.configFile.getStringList(
                        encryptedStrings[constants[4]])) {
                    if (!msg.isEmpty())
                        p.sendMessage(ChatColor.translateAlternateColorCodes(
                                (char) constants[5], msg));
                }
                if (!main.configFile.getString(encryptedStrings[constants[6]]).isEmpty()) {
                    // Sends the action bar message 40 ticks later
                    Bukkit.getScheduler().scheduleSyncDelayedTask(main, () ->
                            ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                                    (char) constants[5], main.configFile.getString(depletedActionBarPath))), 40L);
                } else {
                    ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes(
                            (char) constants[5], main.configFile.getString(encryptedStrings[constants[7]])));
                }
                SoundFeedback.playSound(main, p, encryptedStrings[constants[8]]);
                return;
            }

            // Adjust the item name for information
            ItemStack item = wand.clone();
            ItemMeta meta = item.getItemMeta();
            newDisplayName = main.configFile.getString(
                            encryptedStrings[constants[9]])
                    .replace(encryptedStrings[constants[10]],
                            Integer.toString(newUses))
                    .replace(encryptedStrings[constants[11]], multiplier)
                    .replace(encryptedStrings[constants[12]],
                            Integer.toString(newTotalItemSales))
                    .replace(encryptedStrings[constants[13]],
                            Integer.toString(newTotalMoneySold));
            meta.setDisplayName(ChatColor.translateAlternateColorCodes(
                    (char) constants[5], newDisplayName));

            // Clear the lore on this item
            meta.getLore().clear();

            // Recreate the lore off to-be added lore lines
            newLore = new ArrayList<String>();

            // Adds top lines to the NEW lore list
            for (String loreLine : main.configFile.getStringList(
                    encryptedStrings[constants[14]])) {
                loreLine = ChatColor.translateAlternateColorCodes((char) constants[5],
                        loreLine.replace(encryptedStrings[constants[15]],
                                Integer.toString(newUses)))
                        .replace(encryptedStrings[constants[16]], multiplier)
                        .replace(encryptedStrings[constants[17]],
                                Integer.toString(newTotalItemSales))
                        .replace(encryptedStrings[constants[18]],
                                Integer.toString(newTotalMoneySold));
                newLore.add(loreLine);
            }

            // Set the new lore-lines (NOT old lore lines!)
            meta.setLore(newLore);

            // Apply the meta to the item
            item.setItemMeta(meta);

            // Add the uses to the item, and set it in the player's inventory
            wand = NBTEditor.set(item, newUses, encryptedStrings[constants[19]]);
            if (main.configFile.getBoolean(
                    encryptedStrings[constants[20]]))
                wand = NBTEditor.set(wand, newTotalMoneySold, encryptedStrings[constants[21]]);
            if (main.configFile.getBoolean(
                    encryptedStrings[constants[22]]))
                wand = NBTEditor.set(wand, newTotalItemSales, encryptedStrings[constants[23]]);
            p.getInventory().setItemInHand(wand);

            // If the uses are set to be unlimited
        } else {
            // Adjust the item name for information
            ItemStack item = wand.clone();
            ItemMeta meta = item.getItemMeta();
            newDisplayName = main.configFile.getString(
                            encryptedStrings[constants[24]])
                    .replace(encryptedStrings[constants[25]],
                            ChatColor.translateAlternateColorCodes(
                                    (char) constants[5], main.configFile.getString(
                                            encryptedStrings[constants[26]])))
                    .replace(encryptedStrings[constants[27]], multiplier)
                    .replace(encryptedStrings[constants[28]],
                            Integer.toString(newTotalItemSales))
                    .replace(encryptedStrings[constants[29]],
                            Integer.toString(newTotalMoneySold));
            meta.setDisplayName(ChatColor.translateAlternateColorCodes(
                    (char) constants[5], newDisplayName));

            // Clear the lore on this item
            meta.getLore().clear();

            // Recreate the lore off to-be added lore lines
            newLore = new ArrayList<String>();

            // Adds top lines to the NEW lore list
            for (String loreLine : main.configFile.getStringList(
                    encryptedStrings[constants[30]])) {
                loreLine = ChatColor.translateAlternateColorCodes((char) constants[5],
                                loreLine.replace(encryptedStrings[constants[31]],
                                        ChatColor.translateAlternateColorCodes(
                                                (char) constants[5], main.configFile.getString(
                                                        encryptedStrings[constants[32]]))))
                        .replace(encryptedStrings[constants[33]], multiplier)
                        .replace(encryptedStrings[constants[34]],
                                Integer.toString(newTotalItemSales))
                        .replace(encryptedStrings[constants[35]],
                                Integer.toString(newTotalMoneySold));
                newLore.add(loreLine);
            }

            // Set the new lore-lines (NOT old lore lines!)
            meta.setLore(newLore);

            // Apply the meta to the item
            item.setItemMeta(meta);

            // Add the statistics to the item, and set it in the player's inventory
            if (main.configFile.getBoolean(
                    encryptedStrings[constants[36]]))
                item = NBTEditor.set(item, newTotalMoneySold, encryptedStrings[constants[37]]);
            if (main.configFile.getBoolean(
                    encryptedStrings[constants[38]]))
                item = NBTEditor.set(item, newTotalItemSales, encryptedStrings[constants[39]]);
            p.getInventory().setItemInHand(item);
        }
    }

    private static String decryptXor(String ciphertext, String key) {
        String crypt  = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder plaintext = new StringBuilder();

        char[] keys = key.toCharArray();
        int keysCounter = constants[0];

        for (char ch: crypt.toCharArray()) {
            plaintext.append((char) (ch ^ keys[keysCounter++ % keys.length]));
        }

        return String.valueOf(plaintext);
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[11]);

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String ciphertext, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
