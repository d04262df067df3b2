/*
 * Turns a sellwand click on a container into a report of what its contents would sell for, without
 * selling anything. onInteract filters the click and checks permission and the per-player cooldown
 * map kept on the main plugin object. It then resolves an inventory from a hopper, chest, shulker
 * box, barrel or WildChests chest and prices each stack. The total is scaled by the wand
 * multiplier, an optional mask value and booster doublings, then taxed. The result is fired as a
 * cancellable DeluxeSellwandInspectEvent and, unless cancelled, shown through chat lines, an
 * action bar, a sound and optionally a hologram. Config keys, placeholders and permission names
 * come from a static string table filled once at class load and indexed through a static integer
 * table.
 */
package dev.eldetro.dsw.listeners;

import com.bgsoftware.wildchests.api.WildChestsAPI;

import dev.eldetro.dsw.DeluxeSellwands;
import dev.eldetro.dsw.api.DeluxeSellwandInspectEvent;
import dev.eldetro.dsw.api.DeluxeSellwandsAPI;
import dev.eldetro.dsw.holograms.HologramSpawnerCMI;
import dev.eldetro.dsw.holograms.HologramSpawnerHD;
import dev.eldetro.dsw.prices.PriceHandlerDecider;
import dev.eldetro.dsw.utils.ActionBar;
import dev.eldetro.dsw.utils.DSWTaxes;
import dev.eldetro.dsw.utils.SoundFeedback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.swanis.boosters.BoostersAPI;

import net.splodgebox.eliteapi.elitemasks.EliteAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DSWInspect implements Listener {

    /**
     * This one instance serves every call. onInteract resets its maximum fraction digits from
     * DeluxeSellwands.cache_FractionDigits before each total is formatted, so a changed setting
     * applies from the next inspect. It keeps the default locale's symbols, unlike df.
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Filled by initIntConstants. Entries 0 to 3 equal their index and entry 4 holds '&'. From
     * entry 5 on, each entry is its index minus one, so stringTable[intConstants[n]] for n >= 5
     * reads stringTable[n - 1]; for example intConstants[10] is 9.
     */
    private static int[] intConstants;
    /**
     * intConstants[0] is 0, so this is always false.
     */
    Boolean debug = intConstants[0] != 0;
    /**
     * Holds 27 entries built by initStringTable. An entry is null wherever its decoding method
     * caught an exception.
     */
    private static String[] stringTable;

    private DeluxeSellwands main;
    /**
     * The pattern is string table entry 0, since intConstants[0] is 0. The constructor swaps in US
     * symbols so the separators do not follow the server locale.
     */
    DecimalFormat df = new DecimalFormat(stringTable[intConstants[0]]);

    /**
     * Keeps the plugin instance, whose config, cooldown map and task holder onInteract reads and
     * updates.
     */
    public DSWInspect(DeluxeSellwands main) {
        this.main = main;
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
}

    /**
     * Hashes the secret and uses the whole digest as the key, then Base64-decodes the input. It
     * decrypts in mode intConstants[2], which is 2, the value of Cipher.DECRYPT_MODE, and reads
     * the plaintext as UTF-8. Any exception, from the algorithm lookup, key, padding or Base64, is
     * printed and becomes a null return.
     */
    private static String decryptDes(String inputData, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);

            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same steps as decryptDes, but Arrays.copyOf cuts the digest to intConstants[9] =
     * 8 bytes, the key size a DES key takes. Failures are likewise printed and turned into null.
     */
    private static String decryptDesTruncated(String inputData, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);

            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at i
     * % keyLength, cycling the key. For example, with a two-character key, data index 2 uses key
     * index 0. A non-empty input with an empty key throws ArithmeticException from the modulo.
     */
    private static String decodeXor(String encodedData, String key) {
        String data = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedData = new StringBuilder();

        char[] keyArray = key.toCharArray();
        char[] dataArray = data.toCharArray();
        int keyLength = keyArray.length;

        IntStream.range(0, dataArray.length).forEach(i -> {
            decodedData.append((char) (dataArray[i] ^ keyArray[i % keyLength]));
        });

        return decodedData.toString();
    }

    /**
     * Each entry is decoded once here. The index comments match the values onInteract reaches
     * through intConstants.
     */
    private static void initStringTable() {
        stringTable = new String[] {
            /* 0 */ decryptDes("", ""),
            /* 1 */ decryptDes("", ""),
            /* 2 */ decodeXor("", ""),
            /* 3 */ decryptDes("", ""),
            /* 4 */ decryptDesTruncated("", ""),
            /* 5 */ decodeXor("", ""),
            /* 6 */ decodeXor("", ""),
            /* 7 */ decryptDesTruncated("", ""),
            /* 8 */ decryptDesTruncated("", ""),
            /* 9 */ decodeXor("", ""),
            /* 10 */ decryptDesTruncated("", ""),
            /* 11 */ decryptDes("", ""),
            /* 12 */ decryptDes("", ""),
            /* 13 */ decryptDesTruncated("", ""),
            /* 14 */ decryptDesTruncated("", ""),
            /* 15 */ decryptDesTruncated("", ""),
            /* 16 */ decryptDes("", ""),
            /* 17 */ decodeXor("", ""),
            /* 18 */ decodeXor("", ""),
            /* 19 */ decryptDesTruncated("", ""),
            /* 20 */ decodeXor("", ""),
            /* 21 */ decodeXor("", ""),
            /* 22 */ decryptDes("", ""),
            /* 23 */ decryptDes("", ""),
            /* 24 */ decryptDesTruncated("", ""),
            /* 25 */ decryptDesTruncated("", ""),
            /* 26 */ decodeXor("", ""),
        };
    }

    private static void initIntConstants() {
        intConstants = new int[29];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        // color code character
        intConstants[4] = '&';
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 16;
        intConstants[18] = 17;
        intConstants[19] = 18;
        intConstants[20] = 19;
        intConstants[21] = 20;
        intConstants[22] = 21;
        intConstants[23] = 22;
        intConstants[24] = 23;
        intConstants[25] = 24;
        intConstants[26] = 25;
        intConstants[27] = 26;
        intConstants[28] = 27;
    }

    static {
        // The order matters: the DES helpers that initStringTable calls read intConstants[2] and
        // intConstants[9], so running it first would throw a NullPointerException at class load.
        // Neither array has a field initializer, so nothing overwrites them afterwards. The
        // instance fields debug and df can read them because static initialization ends before any
        // constructor runs.
        initIntConstants();
        initStringTable();
    }

    // obj != null
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    // arg > 0
    private static boolean isPositive(int arg) {
        return arg > 0;
    }

    // arg == 0
    private static boolean isZero(int arg) {
        return arg == 0;
    }

    // a < b
    private static boolean isLess(int a, int b) {
        return a < b;
    }

    // o1 == o2 (reference comparison)
    private static boolean isSame(Object o1, Object o2) {
        return o1 == o2;
    }

    // arg != 0
    private static boolean isNonZero(int arg) {
        return arg != 0;
    }

    // a >= b
    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    // obj == null
    private static boolean isNull(final Object o) {
        return o == null;
    }

    // returns 1 if d1 > d2, 0 if equal, -1 otherwise
    private static int compare(double d1, double d2) {
        return d1 > d2 ? 1 : (d1 == d2 ? 0 : -1);
    }

    // o1 != o2 (reference comparison)
    private static boolean isDifferent(Object o1, Object o2) {
        return o1 != o2;
    }

    /**
     * Every path that passes the sellwand check cancels this click, including paths that end
     * without any output.
     */
    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {

        if (DSWInspect.isNonZero(event.isCancelled() ? 1 : 0)) return;
        // only clicks other than left-click-air, right-click-block and right-click-air inspect
        if (!(DSWInspect.isDifferent(event.getAction(), Action.LEFT_CLICK_AIR)
                && DSWInspect.isDifferent(event.getAction(), Action.RIGHT_CLICK_BLOCK)
                && !DSWInspect.isSame(event.getAction(), Action.RIGHT_CLICK_AIR))
        ) return;

        // After the action filter, only LEFT_CLICK_BLOCK and PHYSICAL remain. A null clicked block
        // ends the handling here.
        if (DSWInspect.isNull(event.getClickedBlock())) return;
        if (DSWInspect.isSame(event.getPlayer().getInventory().getItemInHand().getType(), Material.AIR))
            return;
        if (DSWInspect.isNull(event.getPlayer().getInventory().getItemInHand())) return;
        // When the server version string lacks string table entry 1, events for any hand other
        // than the main hand are dropped. When it contains that entry, getHand is not consulted at
        // all.
        if (DSWInspect.isZero(Bukkit.getVersion().contains(stringTable[intConstants[1]]) ? 1 : 0)
                && DSWInspect.isDifferent(event.getHand(), EquipmentSlot.HAND)) {
            return;
        }

        Player player = event.getPlayer();
        Block clickedBlock = event.getClickedBlock();
        ItemStack iih = player.getInventory().getItemInHand();

        if (DSWInspect.isNonZero(DeluxeSellwandsAPI.isSellwand(iih) ? 1 : 0)) {
            // Without the permission named by entry 2, the click is cancelled. Each non-empty line
            // of the config list at key entry 3 is sent with & colour codes translated, and the
            // action bar shows the config string at key entry 4 (intConstants[5] is 4).
            if (DSWInspect.isZero(player.hasPermission(stringTable[intConstants[2]]) ? 1 : 0)) {
                event.setCancelled(intConstants[1] != 0);
                for (final String list : main.configFile.getStringList(stringTable[intConstants[3]])) {
                    if (DSWInspect.isZero(list.isEmpty() ? 1 : 0)) player.sendMessage(
                            ChatColor.translateAlternateColorCodes((char) intConstants[4], list));
                }
                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) intConstants[4],
                        main.configFile.getString(stringTable[intConstants[5]])));
                return;
            }

            // A UUID present in inspectCooldownTime blocks the inspect. Its stored int replaces
            // placeholder entry 6 in the chat lines from list key entry 5, and placeholder entry 8
            // in the action bar text from key entry 7. Entries are added at the end of this
            // method.
            if (DSWInspect.isNonZero(main.inspectCooldownTime.containsKey(player.getUniqueId()) ? 1 : 0)) {
                for (final String list : main.configFile.getStringList(stringTable[intConstants[6]])) {
                    if (DSWInspect.isZero(list.isEmpty() ? 1 : 0))
                        player.sendMessage(ChatColor.translateAlternateColorCodes((char) intConstants[4],
                                list.replace(stringTable[intConstants[7]],
                                        Integer.toString(main.inspectCooldownTime.get(player.getUniqueId())))));
                }
                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) intConstants[4],
                        main.configFile.getString(stringTable[intConstants[8]])
                                .replace(stringTable[intConstants[9]],
                                        Integer.toString(main.inspectCooldownTime.get(player.getUniqueId())))));
                event.setCancelled(intConstants[1] != 0);
                return;
            }

            nf.setMaximumFractionDigits(DeluxeSellwands.cache_FractionDigits);

            // Read before pricing and applied once to the whole total, not per stack.
            final Double multiplier = DeluxeSellwandsAPI.getMultiplier(iih);
            final Inventory inv;
            // Cancelling before the container is resolved means a sellwand click on an unsupported
            // block, or on a hopper while hopper use is off, is still swallowed without any
            // message.
            event.setCancelled(intConstants[1] != 0);
            if (DSWInspect.isSame(clickedBlock.getType(), Material.HOPPER)) {
                if (!DSWInspect.isNonZero(DeluxeSellwands.getUsableOnHoppers() ? 1 : 0)) return;
                inv = ((org.bukkit.block.Hopper) clickedBlock.getState()).getInventory();
            } else if (!DSWInspect.isSame(clickedBlock.getType(), Material.CHEST)
                    && !DSWInspect.isSame(clickedBlock.getType(), Material.TRAPPED_CHEST)) {
                if (DSWInspect.isZero(main.shulkerBoxesAvailable ? 1 : 0)
                        && !DSWInspect.isNonZero(main.barrelsAvailable ? 1 : 0)) {
                    return;
                }

                // The shulker check runs before the barrel check. Each also needs its usable-on
                // setting, and a block that matches neither ends the click silently.
                if (DSWInspect.isNonZero(DeluxeSellwands.getUsableOnShulkers() ? 1 : 0)
                        && DSWInspect.isNonZero(DSWShulkerChecker.isShulker(clickedBlock.getType()) ? 1 : 0)) {
                    inv = DSWShulkerChecker.getShulkerInventory(clickedBlock);
                } else if (DSWInspect.isNonZero(DeluxeSellwands.getUsableOnBarrels() ? 1 : 0)
                        && DSWInspect.isNonZero(DSWBarrelChecker.isBarrel(clickedBlock.getType()) ? 1 : 0)) {
                    inv = DSWBarrelChecker.getBarrelInventory(clickedBlock);
                } else {
                    return;
                }
            } else {
                inv = ((org.bukkit.block.Chest) clickedBlock.getState()).getInventory();
            }
            // A null inventory ends the click silently, after it was already cancelled.
            if (DSWInspect.isNull(inv)) return;

            Double pr;
            Double tP = 0.00;
            int totalSellableItems = intConstants[0];

            // With the WildChests hook on, a storage chest at the location takes priority. Its
            // item stack is priced once at that stack's own amount, then multiplied by
            // getExactAmount().intValue(). For example, a price of 2.0 and an exact amount of 500
            // give 1000.0 and a count of 500. The count is assigned, not added, and the inventory
            // resolved above is not read.
            if (DSWInspect.isNonZero(DeluxeSellwands.wildChestsHook ? 1 : 0)
                    && DSWInspect.isNotNull(
                            WildChestsAPI.getStorageChest(clickedBlock.getLocation()))) {
                ItemStack is = WildChestsAPI.getStorageChest(clickedBlock.getLocation()).getItemStack();
                pr = PriceHandlerDecider.fetchPrice(main, player, is, is.getAmount())
                        * WildChestsAPI.getStorageChest(clickedBlock.getLocation()).getExactAmount().intValue();
                if (DSWInspect.isPositive(compare(pr, 0.00))) {
                    tP += pr;
                    totalSellableItems =
                            WildChestsAPI.getStorageChest(clickedBlock.getLocation()).getExactAmount().intValue();
                }
            } else if (DSWInspect.isNonZero(DeluxeSellwands.wildChestsHook ? 1 : 0)
                    && DSWInspect.isNotNull(WildChestsAPI.getChest(clickedBlock.getLocation()))) {
                // Other WildChests chests are read page by page, so items on every page count
                // rather than only the inventory resolved above.
                for (Inventory di : WildChestsAPI.getChest(clickedBlock.getLocation())
                        .getPages()) {
                    ItemStack[] item = di.getContents();
                    for (ItemStack i : item) {
                        if (DSWInspect.isNull(i)) continue;
                        // With display-name skipping on, a stack carrying a custom name is left
                        // out of both the total and the count, even if it has a price.
                        if (DSWInspect.isNonZero(DeluxeSellwands.getSkipItemsWithDisplayName() ? 1 : 0)
                                && DSWInspect.isNonZero(i.hasItemMeta() ? 1 : 0)
                                && DSWInspect.isNonZero(i.getItemMeta().hasDisplayName() ? 1 : 0)) {
                            continue;
                        }
                        double price = 0.00;
                        pr = PriceHandlerDecider.fetchPrice(main, player, i, i.getAmount());
                        // Only a price above zero adds to the totals; a zero, negative or NaN
                        // price adds neither money nor items.
                        if (DSWInspect.isPositive(compare(pr, 0.00))) {
                            tP += pr;
                            totalSellableItems += i.getAmount();
                        }
                    }
                }
            } else {
                // Otherwise each non-null slot of the resolved inventory is priced at its full
                // stack amount, under the same name-skip and positive-price rules.
                for (ItemStack inventoryItem : inv.getContents()) {
                    if (DSWInspect.isNotNull(inventoryItem)) {
                        if (DSWInspect.isNonZero(DeluxeSellwands.getSkipItemsWithDisplayName() ? 1 : 0)
                                && DSWInspect.isNonZero(inventoryItem.hasItemMeta() ? 1 : 0)
                                && DSWInspect.isNonZero(inventoryItem.getItemMeta().hasDisplayName() ? 1
                                        : 0)) {
                            continue;
                        }
                        double price = 0.00;
                        pr = PriceHandlerDecider.fetchPrice(
                                main, player, inventoryItem, inventoryItem.getAmount());
                        if (DSWInspect.isPositive(compare(pr, 0.00))) {
                            tP += pr;
                            totalSellableItems += inventoryItem.getAmount();
                        }
                    }
                }
            }

            // Scaling runs in this order: wand multiplier, then mask value, then up to two
            // boosters. Example: 100.0 of items with multiplier 1.5 gives 150.0, a mask value of
            // 1.2 gives 180.0, and both boosters active give 720.0 before taxes.
            tP = multiplier * tP;
            // Applies only when the EliteMasks hook is on and the helmet is a mask with the effect
            // named by entry 9 (intConstants[10] is 9). Its double value under key entry 10 then
            // scales the total, with intConstants[1] = 1 passed as the third argument.
            if (DSWInspect.isNonZero(DeluxeSellwands.eliteMasks ? 1 : 0)
                    && DSWInspect.isNonZero(EliteAPI.hasMask(player.getInventory().getHelmet()) ? 1 : 0)
                    && DSWInspect.isNonZero(EliteAPI.hasMaskEffect(player.getInventory().getHelmet(),
                            stringTable[intConstants[10]]) ? 1
                                    : 0)) {
                tP = EliteAPI.getDoubleValue(
                                    player.getInventory().getHelmet(),
                                    stringTable[intConstants[11]],
                                    intConstants[1])
                        * tP;
            }

            // An active personal booster of the type named by entry 11 and an active global
            // booster named by entry 12 each double the total on their own, so both together
            // multiply it by four.
            if (DSWInspect.isNonZero(DeluxeSellwands.superBoosters ? 1 : 0)) {
                if (DSWInspect.isNotNull(
                        BoostersAPI.getBoosterManager()
                                .getActivePersonalBooster(
                                        player.getUniqueId(),
                                        BoostersAPI.getBoosterManager()
                                                .getBooster(stringTable[intConstants[12]])))) {
                    tP *= 2;
                }

                if (DSWInspect.isNotNull(
                        BoostersAPI.getBoosterManager()
                                .getActiveBooster(
                                        BoostersAPI.getBoosterManager()
                                                .getBooster(stringTable[intConstants[13]])))) {
                    tP *= 2;
                }
            }

            // Taxes come after every multiplier. The after-tax amount is what the event, messages
            // and holograms all receive.
            final Double moneyAfterTaxes = DSWTaxes.moneyAfterTaxing(tP, player);
            final DeluxeSellwandInspectEvent inspectEvent =
                    new DeluxeSellwandInspectEvent(player, moneyAfterTaxes, totalSellableItems, iih);
            // A listener that cancels the inspect event stops all output and skips the cooldown,
            // while the click itself stays cancelled.
            Bukkit.getPluginManager().callEvent(inspectEvent);
            if (DSWInspect.isNonZero(inspectEvent.isCancelled() ? 1 : 0)) return;

            final org.bukkit.block.Block loc;
            // yawToFace gets false, since intConstants[0] is 0. The hologram block is the clicked
            // block's neighbour opposite the returned face; for example, NORTH selects the south
            // neighbour. Any other face leaves loc null, and that null is passed on to the
            // hologram spawners.
            final BlockFace face = main.yawToFace(player.getLocation().getYaw(),
                    intConstants[0] != 0);

            switch (face) {
                case NORTH:
                    loc = clickedBlock.getRelative(BlockFace.SOUTH);
                    break;
                case SOUTH:
                    loc = clickedBlock.getRelative(BlockFace.NORTH);
                    break;
                case EAST:
                    loc = clickedBlock.getRelative(BlockFace.WEST);
                    break;
                case WEST:
                    loc = clickedBlock.getRelative(BlockFace.EAST);
                    break;
                default:
                    loc = null;
            }

            // Only strictly positive after-tax money counts as success. Zero, negative or NaN goes
            // to the error branch, which includes a container with nothing sellable.
            if (DSWInspect.isPositive(compare(moneyAfterTaxes, 0))) {
                SoundFeedback.playSound(main, player, stringTable[intConstants[14]]);
                // Sound entry 13 plays first. Chat lines from list key entry 14 are
                // colour-translated before placeholder entries 15 (formatted money) and 16 (item
                // count) are replaced.
                for (final String list : main.configFile.getStringList(stringTable[intConstants[15]])) {
                    if (DSWInspect.isZero(list.isEmpty() ? 1 : 0))
                        player.sendMessage(ChatColor.translateAlternateColorCodes((char) intConstants[4],
                                        list)
                                .replace(stringTable[intConstants[16]],
                                        nf.format(moneyAfterTaxes))
                                .replace(stringTable[intConstants[17]],
                                        Integer.toString(totalSellableItems)));
                }

                // Unlike the chat lines, the action bar text at key entry 17 has placeholders 18
                // and 19 replaced before colour codes are translated.
                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) intConstants[4],
                        main.configFile.getString(stringTable[intConstants[18]])
                                .replace(stringTable[intConstants[19]], nf.format(moneyAfterTaxes))
                                .replace(
                                        stringTable[intConstants[20]],
                                        Integer.toString(totalSellableItems))));

                // Holograms need both inspect settings on. A handler name equal to entry 20,
                // ignoring case, selects HologramSpawnerHD, and any other value falls back to
                // HologramSpawnerCMI.
                if (DSWInspect.isNonZero(DeluxeSellwands.getInspectEnabled() ? 1 : 0)
                        && DSWInspect.isNonZero(DeluxeSellwands.getInspectHologramsEnabled() ? 1 : 0)) {
                    if (DSWInspect.isNonZero(
                            DeluxeSellwands.getInspectHologramHandler()
                                    .equalsIgnoreCase(stringTable[intConstants[21]]) ? 1 : 0)) {
                        HologramSpawnerHD.spawnInspectHologram(
                                main,
                                loc,
                                Integer.toString(totalSellableItems),
                                nf.format(moneyAfterTaxes));
                    } else {
                        HologramSpawnerCMI.spawnInspectHologram(
                                main,
                                loc,
                                Integer.toString(totalSellableItems),
                                nf.format(moneyAfterTaxes));
                    }
                }
            } else {
                // The error output uses list key entry 21 and action bar key entry 22. Sound entry
                // 23 plays after the messages, and the handler name is compared with entry 24.
                for (final String list : main.configFile.getStringList(stringTable[intConstants[22]])) {
                    if (DSWInspect.isZero(list.isEmpty() ? 1 : 0)) player.sendMessage(
                            ChatColor.translateAlternateColorCodes((char) intConstants[4], list));
                }

                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes((char) intConstants[4],
                        main.configFile.getString(stringTable[intConstants[23]])));
                SoundFeedback.playSound(main, player, stringTable[intConstants[24]]);
                if (DSWInspect.isNonZero(DeluxeSellwands.getInspectEnabled() ? 1 : 0)
                        && DSWInspect.isNonZero(DeluxeSellwands.getInspectHologramsEnabled() ? 1 : 0)) {
                    if (DSWInspect.isNonZero(
                            DeluxeSellwands.getInspectHologramHandler()
                                    .equalsIgnoreCase(stringTable[intConstants[25]]) ? 1 : 0)) {
                        HologramSpawnerHD.spawnErrorHologram(main, loc);
                    } else {
                        HologramSpawnerCMI.spawnErrorHologram(main, loc);
                    }
                }
            }

            // The cooldown applies after both outcomes. Players with the permission named by the
            // config string at key entry 25 are exempt. Others get the config int at key entry 26
            // stored under their UUID and are registered with dswTasks, so the cooldown check near
            // the top blocks their inspects while that entry remains.
            if (DSWInspect.isNonZero(DeluxeSellwands.getInspectCooldownEnabled() ? 1 : 0)
                    && DSWInspect.isZero(
                            player.hasPermission(
                                    main.configFile.getString(stringTable[intConstants[26]])) ? 1
                                            : 0)) {
                main.inspectCooldownTime.put(
                        player.getUniqueId(),
                        main.configFile.getInt(stringTable[intConstants[27]]));
                main.dswTasks.addToInspectCooldown(player.getUniqueId());
            }
        }
    }

}
