/*
 * Cycles a harvester item between three modes when a player interacts with it by anything other
 * than a left click: autosell, dirt digger and autocollect, with sneaking choosing a different
 * target than a plain click. The handler first reads level and XP figures from the item's NBT
 * through NBTEditor. It then asks ScytherAPI which mode the item is in and which modes are
 * enabled, renames the item and rebuilds its lore from config templates, writes a key/value pair
 * into its NBT and puts the stack back in the main hand. Every config path, NBT key, template
 * token, permission lookup and sound key comes from the static strings table, which the static
 * initializer fills once at class load by calling the three private decoders.
 */
package dev.eldetro.scyther.listeners;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.utils.NBTEditor;
import dev.eldetro.scyther.utils.SoundFeedback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ScytherHoeSwitch implements Listener {

    // Encoded text table (config keys, placeholders, NBT keys), filled in the static block below
    private static String[] strings;

    /**
     * The plugin instance given at construction. The handler reads configFile from it for every
     * config lookup and passes it to SoundFeedback.playSound.
     */
    private Scyther main;

    /**
     * Keeps the reference only. changeHarvesterModes runs for events only once this listener is
     * registered with the server's event system.
     */
    public ScytherHoeSwitch(Scyther main) {
        this.main = main;
    }

    /**
     * Entry point for every PlayerInteractEvent. Mode flow: an autosell item goes to dirt digger
     * when sneaking and to autocollect otherwise. A dirt digger item goes to autosell when
     * sneaking, falling back to autocollect, and does nothing on a plain click. An autocollect
     * item goes to dirt digger when sneaking and to autosell otherwise.
     */
    @EventHandler
    public void changeHarvesterModes(PlayerInteractEvent e) {
        // The whole body sits inside this test, so LEFT_CLICK_AIR and LEFT_CLICK_BLOCK never
        // change anything, while right clicks and physical actions go on to the checks below.
        if (e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) {
            // Events for any hand other than the main HAND end here, so only the main-hand event
            // goes on. When the server version string contains strings[0], this hand test is
            // skipped entirely and events for any hand continue.
            if (Bukkit.getVersion().contains(strings[0]) == false && e.getHand() != EquipmentSlot.HAND) {
                return;
            }
            // Uses the same legacy main-hand accessor that the rest of the handler reads and
            // writes. An empty hand ends the handler before any NBT is read or the event is
            // touched.
            if (e.getPlayer().getInventory().getItemInHand().getType() == Material.AIR) {
                return;
            }
            if (e.getPlayer().getInventory().getItemInHand() == null) {
                return;
            }
            Player p = e.getPlayer();
            // Every later step reads and edits this stack. After a switch it is reassigned to the
            // result of NBTEditor.set, and that result is what goes back into the main hand.
            ItemStack hand = p.getInventory().getItemInHand();
            // Items that ScytherAPI does not report as harvesters fall through: no change, no
            // cancellation and no sound.
            if (ScytherAPI.isHarvesterItem(hand)) {

                // Five NBT reads under the keys in strings[1] to strings[5]. level and xp stay as
                // ints for the comparison below and for ScytherAPI.getTotalXPForNextLevel. The
                // other three values are formatted through Scyther.nf into text so they can go
                // straight into the templates.
                int level = NBTEditor.getInt(hand, strings[1]);
                int xp = NBTEditor.getInt(hand, strings[2]);
                String currXP = Scyther.nf.format(NBTEditor.getDouble(hand, strings[3]));
                // This value is read with getInt, while the values on either side of it are read
                // with getDouble, so the item must store it as an int under strings[4].
                String sellTotal = Scyther.nf.format(NBTEditor.getInt(hand, strings[4]));
                String autoSellXp = Scyther.nf.format(NBTEditor.getDouble(hand, strings[5]));
                String levelText;

                // Any negative stored level, not only -1, shows the text found at config path
                // strings[6], with ampersand color codes translated. Zero and above are shown as
                // the plain number, so level 7 renders as "7" and level 0 as "0".
                if (level <= -1) {
                    levelText = ChatColor.translateAlternateColorCodes('&', main.configFile.getString(strings[6]));
                } else levelText = Integer.toString(level);

                // One ItemMeta is fetched here and shared by whichever branch runs. Only a branch
                // that actually switches writes it back with setItemMeta, so a denied or disabled
                // switch leaves the item's meta as it was.
                ItemMeta hoeMeta = hand.getItemMeta();

                // The three mode tests are tried in this order and at most one branch runs. An
                // item that ScytherAPI reports as both autosell and dirt digger is therefore
                // handled as autosell.
                if (ScytherAPI.isHarvesterItemOnAutosell(hand)) {
                    // Sneaking on an autosell item targets dirt digger. The event is cancelled
                    // before the enabled test, so the normal interaction is suppressed even when
                    // dirt digger is off and nothing else happens.
                    if (p.isSneaking() == true) {
                        e.setCancelled(true);
                        if (ScytherAPI.isDirtDiggerEnabled()) {
                            // With mode permissions on, the permission node is itself read from
                            // config at strings[7]. With them off, the else branch below switches
                            // for every player.
                            if (ScytherAPI.isModesPermissionsEnabled()) {
                                if (p.hasPermission(main.configFile.getString(strings[7]))) {
                                    // Each token in the dirt digger name template is replaced in
                                    // turn, and color translation runs last, so ampersand codes
                                    // arriving inside substituted values are translated too.
                                    // String.replace swaps every occurrence of its token, and a
                                    // token that is absent from the template leaves the text
                                    // unchanged. getTotalXPForNextLevel is computed from the
                                    // stored xp int each time it is inserted.
                                    hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                            ScytherAPI.getDirtDiggerName().replace(strings[8], levelText)
                                                    .replace(strings[9], autoSellXp)
                                                    .replace(strings[10], currXP)
                                                    .replace(strings[11], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                    .replace(strings[12], String.valueOf(xp))
                                                    .replace(strings[13], String.valueOf(Scyther.maxHarvesterLevel))
                                                    .replace(strings[14], sellTotal)
                                    ));

                                    // The new lore is built from scratch from the config list at
                                    // strings[15], one item line per config line. An empty list
                                    // gives the item no lore lines.
                                    hoeMeta.getLore().clear();
                                    ArrayList<String> newLore = new ArrayList<>();

                                    for (String line : main.configFile.getStringList(strings[15])) {
                                        // Unlike the name, each lore line is color-translated
                                        // before the tokens are replaced. Ampersand codes that
                                        // arrive inside substituted values therefore stay as
                                        // literal text, except in levelText, which was translated
                                        // when it was built.
                                        newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                                .replace(strings[16], levelText)
                                                .replace(strings[17], autoSellXp)
                                                .replace(strings[18], currXP)
                                                .replace(strings[19], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[20], String.valueOf(xp))
                                                .replace(strings[21], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[22], sellTotal));
                                    }
                                    // Order matters here. The meta goes onto the stack first, then
                                    // NBTEditor.set returns the stack that carries the new NBT
                                    // pair, and that returned stack, not the earlier reference, is
                                    // the one written into the hand.
                                    hoeMeta.setLore(newLore);
                                    hand.setItemMeta(hoeMeta);
                                    // Writes the key in strings[23] with the value in strings[24].
                                    // Each switching branch writes its own pair of table entries,
                                    // and this write happens only on a successful switch.
                                    hand = NBTEditor.set(hand, strings[23], strings[24]);
                                    newLore.clear();
                                    p.getInventory().setItemInHand(hand);
                                } else {
                                    // A player without the node gets each line of the config list
                                    // at strings[25] as a separate color-translated chat message.
                                    // The item, its name and its NBT stay unchanged, but the event
                                    // is still cancelled and the closing sound still plays.
                                    for (String msg : main.configFile.getStringList(strings[25])) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                                    }
                                }
                            } else {
                                // The same dirt digger switch as the permitted path, without the
                                // permission test because mode permissions are off. The steps are
                                // identical and only the table indexes differ.
                                hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                        ScytherAPI.getDirtDiggerName().replace(strings[26], levelText)
                                                .replace(strings[27], autoSellXp)
                                                .replace(strings[28], currXP)
                                                .replace(strings[29], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[30], String.valueOf(xp))
                                                .replace(strings[31], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[32], sellTotal)
                                ));

                                hoeMeta.getLore().clear();
                                ArrayList<String> newLore = new ArrayList<>();

                                // The tokens are replaced in a different order than in the name
                                // above. The order only affects the result if a substituted value
                                // could itself contain a later token.
                                for (String line : main.configFile.getStringList(strings[33])) {
                                    newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                            .replace(strings[34], levelText)
                                            .replace(strings[35], currXP)
                                            .replace(strings[36], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                            .replace(strings[37], String.valueOf(xp))
                                            .replace(strings[38], String.valueOf(Scyther.maxHarvesterLevel))
                                            .replace(strings[39], autoSellXp)
                                            .replace(strings[40], sellTotal));
                                }
                                hoeMeta.setLore(newLore);
                                hand.setItemMeta(hoeMeta);
                                // Dirt digger NBT pair for the path without a permission test,
                                // taken from strings[41] and strings[42].
                                hand = NBTEditor.set(hand, strings[41], strings[42]);
                                newLore.clear();
                                p.getInventory().setItemInHand(hand);
                            }
                        }
                    } else {
                        // A plain click on an autosell item targets autocollect. Whether
                        // autocollect is on is read here from the config boolean at strings[43]
                        // rather than through ScytherAPI. A path missing from config reads as
                        // false, so no switch happens.
                        e.setCancelled(true);
                        if (main.configFile.getBoolean(strings[43])) {
                            if (ScytherAPI.isModesPermissionsEnabled()) {
                                // The permission node for this switch comes from config at
                                // strings[44]. The name template now comes from
                                // ScytherAPI.getAutocollectName instead of the dirt digger
                                // template.
                                if (p.hasPermission(main.configFile.getString(strings[44]))) {
                                    hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                            ScytherAPI.getAutocollectName().replace(strings[45], levelText)
                                                    .replace(strings[46], autoSellXp)
                                                    .replace(strings[47], currXP)
                                                    .replace(strings[48], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                    .replace(strings[49], String.valueOf(xp))
                                                    .replace(strings[50], String.valueOf(Scyther.maxHarvesterLevel))
                                                    .replace(strings[51], sellTotal)
                                    ));
                                    hoeMeta.getLore().clear();
                                    ArrayList<String> newLore = new ArrayList<>();
                                    // Autocollect lore lines come from the config list at
                                    // strings[52], translated first and then filled with the same
                                    // seven values as the name.
                                    for (String line : main.configFile.getStringList(strings[52])) {
                                        newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                                .replace(strings[53], levelText)
                                                .replace(strings[54], currXP)
                                                .replace(strings[55], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[56], String.valueOf(xp))
                                                .replace(strings[57], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[58], autoSellXp)
                                                .replace(strings[59], sellTotal));
                                    }
                                    hoeMeta.setLore(newLore);
                                    hand.setItemMeta(hoeMeta);
                                    // Autocollect NBT pair from strings[60] and strings[61],
                                    // written only after the player passed the permission test.
                                    hand = NBTEditor.set(hand, strings[60], strings[61]);
                                    newLore.clear();
                                    p.getInventory().setItemInHand(hand);
                                } else {
                                    // Denial message list for autocollect, at strings[62]. It is
                                    // sent line by line, and the item is left as it was.
                                    for (String msg : main.configFile.getStringList(strings[62])) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                                    }
                                }
                            } else {
                                // Autocollect switch for the case where mode permissions are off.
                                // It runs whenever the config flag at strings[43] is true.
                                hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                        ScytherAPI.getAutocollectName().replace(strings[63], levelText)
                                                .replace(strings[64], autoSellXp)
                                                .replace(strings[65], currXP)
                                                .replace(strings[66], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[67], String.valueOf(xp))
                                                .replace(strings[68], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[69], sellTotal)
                                ));
                                hoeMeta.getLore().clear();
                                ArrayList<String> newLore = new ArrayList<>();
                                for (String line : main.configFile.getStringList(strings[70])) {
                                    newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                            .replace(strings[71], levelText)
                                            .replace(strings[72], currXP)
                                            .replace(strings[73], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                            .replace(strings[74], String.valueOf(xp))
                                            .replace(strings[75], String.valueOf(Scyther.maxHarvesterLevel))
                                            .replace(strings[76], autoSellXp)
                                            .replace(strings[77], sellTotal));
                                }
                                hoeMeta.setLore(newLore);
                                hand.setItemMeta(hoeMeta);
                                // Autocollect NBT pair for the path without a permission test,
                                // from strings[78] and strings[79].
                                hand = NBTEditor.set(hand, strings[78], strings[79]);
                                newLore.clear();
                                p.getInventory().setItemInHand(hand);
                            }
                        }
                    }
                } else if (ScytherAPI.isHarvesterItemOnDirtDigger(hand)) {
                    // Durability is reset to 0 before the sneak test, so every qualifying click on
                    // a dirt digger item reaches this reset, whether or not a switch follows.
                    hand.setDurability((short) 0);
                    // Only sneaking switches a dirt digger item. A plain click is not cancelled
                    // and changes nothing beyond the durability reset and the closing sound.
                    if (p.isSneaking() == true) {
                        e.setCancelled(true);
                        // Records whether the autosell attempt switched the item, so the
                        // autocollect attempt below runs only as a fallback. Example: with mode
                        // permissions on and the node at strings[80] missing, the denial list at
                        // strings[98] is sent, this stays false, and the item goes to autocollect
                        // if that is enabled. A player lacking both nodes receives both denial
                        // lists in one click.
                        boolean switchToLast = false;
                        if (ScytherAPI.isAutosellEnabled()) {
                            if (ScytherAPI.isModesPermissionsEnabled()) {
                                // The permission node for the autosell target comes from config at
                                // strings[80]. The name template now comes from
                                // ScytherAPI.getAutosellName.
                                if (p.hasPermission(main.configFile.getString(strings[80]))) {
                                    hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                            ScytherAPI.getAutosellName().replace(strings[81], levelText)
                                                    .replace(strings[82], autoSellXp)
                                                    .replace(strings[83], currXP)
                                                    .replace(strings[84], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                    .replace(strings[85], String.valueOf(xp))
                                                    .replace(strings[86], String.valueOf(Scyther.maxHarvesterLevel))
                                                    .replace(strings[87], sellTotal)
                                    ));
                                    hoeMeta.getLore().clear();
                                    ArrayList<String> newLore = new ArrayList<>();
                                    for (String line : main.configFile.getStringList(strings[88])) {
                                        newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                                .replace(strings[89], levelText)
                                                .replace(strings[90], currXP)
                                                .replace(strings[91], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[92], String.valueOf(xp))
                                                .replace(strings[93], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[94], autoSellXp)
                                                .replace(strings[95], sellTotal));
                                    }
                                    hoeMeta.setLore(newLore);
                                    hand.setItemMeta(hoeMeta);
                                    // Autosell NBT pair from strings[96] and strings[97]. The flag
                                    // is set right after it, so the fallback is skipped once this
                                    // write has happened.
                                    hand = NBTEditor.set(hand, strings[96], strings[97]);
                                    switchToLast = true;
                                    newLore.clear();
                                    p.getInventory().setItemInHand(hand);
                                } else {
                                    for (String msg : main.configFile.getStringList(strings[98])) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                                    }
                                }
                            } else {
                                // Without mode permissions, an enabled autosell always switches
                                // and sets switchToLast. On this path autocollect is therefore
                                // never tried.
                                hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                        ScytherAPI.getAutosellName().replace(strings[99], levelText)
                                                .replace(strings[100], currXP)
                                                .replace(strings[101], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[102], String.valueOf(xp))
                                                .replace(strings[103], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[104], autoSellXp)
                                                .replace(strings[105], sellTotal)
                                ));
                                hoeMeta.getLore().clear();
                                ArrayList<String> newLore = new ArrayList<>();
                                for (String line : main.configFile.getStringList(strings[106])) {
                                    newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                            .replace(strings[107], levelText)
                                            .replace(strings[108], currXP)
                                            .replace(strings[109], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                            .replace(strings[110], String.valueOf(xp))
                                            .replace(strings[111], String.valueOf(Scyther.maxHarvesterLevel))
                                            .replace(strings[112], autoSellXp)
                                            .replace(strings[113], sellTotal));
                                }
                                hoeMeta.setLore(newLore);
                                hand.setItemMeta(hoeMeta);
                                // Autosell NBT pair for the path without a permission test, from
                                // strings[114] and strings[115].
                                hand = NBTEditor.set(hand, strings[114], strings[115]);
                                switchToLast = true;
                                newLore.clear();
                                p.getInventory().setItemInHand(hand);
                            }
                        }
                        // The fallback target. Here ScytherAPI is asked whether autocollect is
                        // enabled, while the plain-click autosell branch reads the config flag at
                        // strings[43] directly. The two sources can disagree. The shared hoeMeta
                        // is untouched at this point, because a denied autosell attempt never
                        // edits it.
                        if (ScytherAPI.isAutocollectEnabled() && !switchToLast) {
                            if (ScytherAPI.isModesPermissionsEnabled()) {
                                // The permission node for this fallback is read from config at
                                // strings[116], separately from the autosell node.
                                if (p.hasPermission(main.configFile.getString(strings[116]))) {
                                    hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                            ScytherAPI.getAutocollectName().replace(strings[117], levelText)
                                                    .replace(strings[118], currXP)
                                                    .replace(strings[119], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                    .replace(strings[120], String.valueOf(xp))
                                                    .replace(strings[121], String.valueOf(Scyther.maxHarvesterLevel))
                                                    .replace(strings[122], autoSellXp)
                                                    .replace(strings[123], sellTotal)
                                    ));
                                    hoeMeta.getLore().clear();
                                    ArrayList<String> newLore = new ArrayList<>();
                                    for (String line : main.configFile.getStringList(strings[124])) {
                                        newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                                .replace(strings[125], levelText)
                                                .replace(strings[126], currXP)
                                                .replace(strings[127], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[128], String.valueOf(xp))
                                                .replace(strings[129], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[130], autoSellXp)
                                                .replace(strings[131], sellTotal));
                                    }
                                    hoeMeta.setLore(newLore);
                                    hand.setItemMeta(hoeMeta);
                                    // Autocollect NBT pair from strings[132] and strings[133],
                                    // written by the fallback when the player holds the node.
                                    hand = NBTEditor.set(hand, strings[132], strings[133]);
                                    newLore.clear();
                                    p.getInventory().setItemInHand(hand);
                                } else {
                                    // A second denial list, at strings[134], sent when the
                                    // fallback is also refused.
                                    for (String msg : main.configFile.getStringList(strings[134])) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                                    }
                                }
                            } else {
                                hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                        ScytherAPI.getAutocollectName().replace(strings[135], levelText)
                                                .replace(strings[136], autoSellXp)
                                                .replace(strings[137], currXP)
                                                .replace(strings[138], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[139], String.valueOf(xp))
                                                .replace(strings[140], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[141], sellTotal)
                                ));
                                hoeMeta.getLore().clear();
                                ArrayList<String> newLore = new ArrayList<>();
                                for (String line : main.configFile.getStringList(strings[142])) {
                                    newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                            .replace(strings[143], levelText)
                                            .replace(strings[144], currXP)
                                            .replace(strings[145], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                            .replace(strings[146], String.valueOf(xp))
                                            .replace(strings[147], String.valueOf(Scyther.maxHarvesterLevel))
                                            .replace(strings[148], autoSellXp)
                                            .replace(strings[149], sellTotal));
                                }
                                hoeMeta.setLore(newLore);
                                hand.setItemMeta(hoeMeta);
                                // Autocollect NBT pair for the fallback without a permission test,
                                // from strings[150] and strings[151].
                                hand = NBTEditor.set(hand, strings[150], strings[151]);
                                newLore.clear();
                                p.getInventory().setItemInHand(hand);
                            }
                        }
                    }
                } else if (ScytherAPI.isHarvesterItemOnAutocollect(hand)) {
                    // Sneaking on an autocollect item targets dirt digger. This path has the same
                    // shape as the autosell item's sneak branch but uses table entries 152 to 187.
                    if (p.isSneaking() == true) {
                        e.setCancelled(true);
                        if (ScytherAPI.isDirtDiggerEnabled()) {
                            if (ScytherAPI.isModesPermissionsEnabled()) {
                                if (p.hasPermission(main.configFile.getString(strings[152]))) {
                                    hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                            ScytherAPI.getDirtDiggerName().replace(strings[153], levelText)
                                                    .replace(strings[154], currXP)
                                                    .replace(strings[155], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                    .replace(strings[156], String.valueOf(xp))
                                                    .replace(strings[157], String.valueOf(Scyther.maxHarvesterLevel))
                                                    .replace(strings[158], autoSellXp)
                                                    .replace(strings[159], sellTotal)
                                    ));
                                    hoeMeta.getLore().clear();
                                    ArrayList<String> newLore = new ArrayList<>();
                                    for (String line : main.configFile.getStringList(strings[160])) {
                                        newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                                .replace(strings[161], levelText)
                                                .replace(strings[162], currXP)
                                                .replace(strings[163], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[164], String.valueOf(xp))
                                                .replace(strings[165], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[166], autoSellXp)
                                                .replace(strings[167], sellTotal));
                                    }
                                    hoeMeta.setLore(newLore);
                                    hand.setItemMeta(hoeMeta);
                                    // Dirt digger NBT pair written from autocollect, from
                                    // strings[168] and strings[169].
                                    hand = NBTEditor.set(hand, strings[168], strings[169]);
                                    newLore.clear();
                                    p.getInventory().setItemInHand(hand);
                                } else {
                                    for (String msg : main.configFile.getStringList(strings[170])) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                                    }
                                }
                            } else {
                                hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                        ScytherAPI.getDirtDiggerName().replace(strings[171], levelText)
                                                .replace(strings[172], currXP)
                                                .replace(strings[173], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[174], String.valueOf(xp))
                                                .replace(strings[175], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[176], autoSellXp)
                                                .replace(strings[177], sellTotal)
                                ));
                                hoeMeta.getLore().clear();
                                ArrayList<String> newLore = new ArrayList<>();
                                for (String line : main.configFile.getStringList(strings[178])) {
                                    newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                            .replace(strings[179], levelText)
                                            .replace(strings[180], currXP)
                                            .replace(strings[181], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                            .replace(strings[182], String.valueOf(xp))
                                            .replace(strings[183], String.valueOf(Scyther.maxHarvesterLevel))
                                            .replace(strings[184], autoSellXp)
                                            .replace(strings[185], sellTotal));
                                }
                                hoeMeta.setLore(newLore);
                                hand.setItemMeta(hoeMeta);
                                // Dirt digger NBT pair for the path without a permission test,
                                // from strings[186] and strings[187].
                                hand = NBTEditor.set(hand, strings[186], strings[187]);
                                newLore.clear();
                                p.getInventory().setItemInHand(hand);
                            }
                        }
                    } else {
                        // A plain click on an autocollect item targets autosell, with no fallback.
                        // If autosell is off or permission is denied, the item stays on
                        // autocollect.
                        e.setCancelled(true);
                        if (ScytherAPI.isAutosellEnabled()) {
                            if (ScytherAPI.isModesPermissionsEnabled()) {
                                if (p.hasPermission(main.configFile.getString(strings[188]))) {
                                    hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                            ScytherAPI.getAutosellName().replace(strings[189], levelText)
                                                    .replace(strings[190], currXP)
                                                    .replace(strings[191], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                    .replace(strings[192], String.valueOf(xp))
                                                    .replace(strings[193], String.valueOf(Scyther.maxHarvesterLevel))
                                                    .replace(strings[194], autoSellXp)
                                                    .replace(strings[195], sellTotal)
                                    ));
                                    hoeMeta.getLore().clear();
                                    ArrayList<String> newLore = new ArrayList<>();
                                    for (String line : main.configFile.getStringList(strings[196])) {
                                        newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                                .replace(strings[197], levelText)
                                                .replace(strings[198], currXP)
                                                .replace(strings[199], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[200], String.valueOf(xp))
                                                .replace(strings[201], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[202], autoSellXp)
                                                .replace(strings[203], sellTotal));
                                    }
                                    hoeMeta.setLore(newLore);
                                    hand.setItemMeta(hoeMeta);
                                    // Autosell NBT pair from strings[204] and strings[205],
                                    // written after the permission test passes.
                                    hand = NBTEditor.set(hand, strings[204], strings[205]);
                                    newLore.clear();
                                    p.getInventory().setItemInHand(hand);
                                } else {
                                    for (String msg : main.configFile.getStringList(strings[206])) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                                    }
                                }
                            } else {
                                hoeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                                        ScytherAPI.getAutosellName().replace(strings[207], levelText)
                                                .replace(strings[208], currXP)
                                                .replace(strings[209], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                                .replace(strings[210], String.valueOf(xp))
                                                .replace(strings[211], String.valueOf(Scyther.maxHarvesterLevel))
                                                .replace(strings[212], autoSellXp)
                                                .replace(strings[213], sellTotal)
                                ));
                                hoeMeta.getLore().clear();
                                ArrayList<String> newLore = new ArrayList<>();
                                for (String line : main.configFile.getStringList(strings[214])) {
                                    newLore.add(ChatColor.translateAlternateColorCodes('&', line)
                                            .replace(strings[215], levelText)
                                            .replace(strings[216], currXP)
                                            .replace(strings[217], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(xp)))
                                            .replace(strings[218], String.valueOf(xp))
                                            .replace(strings[219], String.valueOf(Scyther.maxHarvesterLevel))
                                            .replace(strings[220], autoSellXp)
                                            .replace(strings[221], sellTotal));
                                }
                                hoeMeta.setLore(newLore);
                                hand.setItemMeta(hoeMeta);
                                // Autosell NBT pair for the path without a permission test, from
                                // strings[222] and strings[223].
                                hand = NBTEditor.set(hand, strings[222], strings[223]);
                                newLore.clear();
                                p.getInventory().setItemInHand(hand);
                            }
                        }
                    }
                }
                // Runs for every harvester item that got past the early checks, whether a switch
                // happened, was denied or found its target mode off. The sound key comes from
                // strings[224].
                SoundFeedback.playSound(main, p, strings[224]);
            }
        }
    }

    /**
     * Turns the key text into UTF-8 bytes and hashes them with the named digest. The whole digest
     * becomes the secret key, so the key is as long as the digest output. The input is Base64
     * text: it is decoded to bytes, decrypted and read back as UTF-8. Any exception in these steps
     * is printed and null is returned, so a failed entry ends up as null in strings instead of
     * stopping class initialisation.
     */
    private static String desDecryptDigestKey(String crypted, String key) {
        try {
            byte[] digestKey = key.getBytes(StandardCharsets.UTF_8);
            MessageDigest md = MessageDigest.getInstance("");
            digestKey = md.digest(digestKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(digestKey, "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec);
            // Base64 decoding happens inside the try, so malformed Base64 also ends in the printed
            // stack trace and a null result.
            byte[] plainVal = cipher.doFinal(Base64.getDecoder().decode(crypted.getBytes(StandardCharsets.UTF_8)));
            return new String(plainVal, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like desDecryptDigestKey, except that the digest is cut to 8 bytes and both the key
     * spec and the cipher use DES, whose key is 8 bytes. Failures are handled the same way: the
     * stack trace is printed and null is returned.
     */
    private static String desDecryptTruncatedKey(String crypted, String key) {
        try {
            byte[] digestKey = key.getBytes(StandardCharsets.UTF_8);
            MessageDigest md = MessageDigest.getInstance("");
            digestKey = md.digest(digestKey);
            // Arrays.copyOf keeps the first 8 bytes. A 32-byte digest keeps bytes 0 to 7 and drops
            // the rest, while a digest shorter than 8 bytes would be padded with zero bytes.
            digestKey = Arrays.copyOf(digestKey, 8);
            // The key spec and the cipher name the same algorithm, so init accepts this key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(digestKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);
            byte[] plainVal = cipher.doFinal(Base64.getDecoder().decode(crypted.getBytes(StandardCharsets.UTF_8)));
            return new String(plainVal, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses a repeating-key XOR. The Base64 input is decoded to UTF-8 text, then each char is
     * XORed with a key char chosen round-robin. There is no try here, so a Base64 error propagates
     * to the caller, and inside the static block that aborts initialisation of this class.
     */
    private static String xorDecode(String encrypted, String key) {
        // The XOR runs over the chars of the decoded text, not over raw bytes, so the encoded data
        // must survive a UTF-8 round trip to come out intact.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();

        char[] keys = key.toCharArray();
        int keyCounter = 0;
        for (char ch : encrypted.toCharArray()) {
            // The post-increment makes the first char use key index 0. With a 3-char key, chars 0
            // to 4 use key indices 0, 1, 2, 0, 1.
            int keyCharPos = keyCounter++ % keys.length;
            int k = keys[keyCharPos];
            // XOR undoes itself, since (c ^ k) ^ k equals c, so the same step both encodes and
            // decodes. For example 'A' (65) XOR 3 gives 66, 'B', and 66 XOR 3 gives 65 again. Both
            // operands fit in 16 bits, so the cast back to char loses nothing.
            char encryptedCh = (char)(ch ^ k);
            result.append(encryptedCh);

        }
        return result.toString();
    }

    static {
        // Sized 225 to cover indexes 0 to 224, the highest one the handler reads. Each index is
        // assigned by exactly one decoder call, in order, once when the class is initialised and
        // before the handler can run. A decoder that returns null leaves that slot null for the
        // life of the class.
        strings = new String[225];
        // Index 0 is the substring tested against Bukkit.getVersion to decide whether the
        // main-hand test applies.
        strings[0] = desDecryptDigestKey("", "");
        // Indexes 1 to 5 are the NBT keys read at the top of the handler for level, xp and the
        // three formatted values.
        strings[1] = desDecryptDigestKey("", "");
        strings[2] = desDecryptDigestKey("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        // Index 6 is the config path of the text shown in place of a negative level.
        strings[6] = desDecryptDigestKey("", "");
        // Index 7 is the config path holding the permission node for the sneak switch from
        // autosell to dirt digger.
        strings[7] = desDecryptTruncatedKey("", "");
        strings[8] = desDecryptTruncatedKey("", "");
        strings[9] = xorDecode("", "");
        strings[10] = xorDecode("", "");
        strings[11] = desDecryptTruncatedKey("", "");
        strings[12] = xorDecode("", "");
        strings[13] = desDecryptDigestKey("", "");
        strings[14] = desDecryptTruncatedKey("", "");
        strings[15] = desDecryptDigestKey("", "");
        strings[16] = desDecryptTruncatedKey("", "");
        strings[17] = xorDecode("", "");
        strings[18] = desDecryptDigestKey("", "");
        strings[19] = desDecryptDigestKey("", "");
        strings[20] = xorDecode("", "");
        strings[21] = desDecryptTruncatedKey("", "");
        strings[22] = desDecryptDigestKey("", "");
        // Indexes 23 and 24 are the NBT key and value written by the permitted switch from
        // autosell to dirt digger.
        strings[23] = xorDecode("", "");
        strings[24] = desDecryptTruncatedKey("", "");
        strings[25] = xorDecode("", "");
        strings[26] = xorDecode("", "");
        strings[27] = xorDecode("", "");
        strings[28] = desDecryptTruncatedKey("", "");
        strings[29] = desDecryptTruncatedKey("", "");
        strings[30] = desDecryptTruncatedKey("", "");
        strings[31] = desDecryptDigestKey("", "");
        strings[32] = desDecryptTruncatedKey("", "");
        strings[33] = desDecryptDigestKey("", "");
        strings[34] = desDecryptDigestKey("", "");
        strings[35] = xorDecode("", "");
        strings[36] = desDecryptDigestKey("", "");
        strings[37] = xorDecode("", "");
        strings[38] = xorDecode("", "");
        strings[39] = desDecryptDigestKey("", "");
        strings[40] = xorDecode("", "");
        strings[41] = desDecryptTruncatedKey("", "");
        strings[42] = desDecryptDigestKey("", "");
        // Index 43 is the config boolean path that gates the plain-click switch from autosell to
        // autocollect.
        strings[43] = desDecryptTruncatedKey("", "");
        strings[44] = xorDecode("", "");
        strings[45] = desDecryptTruncatedKey("", "");
        strings[46] = xorDecode("", "");
        strings[47] = xorDecode("", "");
        strings[48] = desDecryptTruncatedKey("", "");
        strings[49] = xorDecode("", "");
        strings[50] = desDecryptDigestKey("", "");
        strings[51] = desDecryptTruncatedKey("", "");
        strings[52] = xorDecode("", "");
        strings[53] = desDecryptDigestKey("", "");
        strings[54] = desDecryptDigestKey("", "");
        strings[55] = xorDecode("", "");
        strings[56] = desDecryptDigestKey("", "");
        strings[57] = desDecryptTruncatedKey("", "");
        strings[58] = desDecryptTruncatedKey("", "");
        strings[59] = xorDecode("", "");
        strings[60] = xorDecode("", "");
        strings[61] = desDecryptDigestKey("", "");
        strings[62] = desDecryptTruncatedKey("", "");
        strings[63] = xorDecode("", "");
        strings[64] = desDecryptDigestKey("", "");
        strings[65] = xorDecode("", "");
        strings[66] = desDecryptTruncatedKey("", "");
        strings[67] = desDecryptDigestKey("", "");
        strings[68] = desDecryptTruncatedKey("", "");
        strings[69] = xorDecode("", "");
        strings[70] = xorDecode("", "");
        strings[71] = desDecryptTruncatedKey("", "");
        strings[72] = xorDecode("", "");
        strings[73] = desDecryptDigestKey("", "");
        strings[74] = desDecryptDigestKey("", "");
        strings[75] = xorDecode("", "");
        strings[76] = xorDecode("", "");
        strings[77] = desDecryptDigestKey("", "");
        strings[78] = desDecryptTruncatedKey("", "");
        strings[79] = desDecryptTruncatedKey("", "");
        // Index 80 is the config path of the permission node for the dirt digger to autosell
        // switch. Index 98 is its denial list.
        strings[80] = xorDecode("", "");
        strings[81] = xorDecode("", "");
        strings[82] = desDecryptTruncatedKey("", "");
        strings[83] = desDecryptDigestKey("", "");
        strings[84] = xorDecode("", "");
        strings[85] = desDecryptDigestKey("", "");
        strings[86] = desDecryptTruncatedKey("", "");
        strings[87] = desDecryptDigestKey("", "");
        strings[88] = desDecryptDigestKey("", "");
        strings[89] = desDecryptTruncatedKey("", "");
        strings[90] = xorDecode("", "");
        strings[91] = desDecryptDigestKey("", "");
        strings[92] = desDecryptTruncatedKey("", "");
        strings[93] = desDecryptDigestKey("", "");
        strings[94] = xorDecode("", "");
        strings[95] = desDecryptTruncatedKey("", "");
        strings[96] = xorDecode("", "");
        strings[97] = desDecryptDigestKey("", "");
        strings[98] = xorDecode("", "");
        strings[99] = desDecryptTruncatedKey("", "");
        strings[100] = xorDecode("", "");
        strings[101] = desDecryptTruncatedKey("", "");
        strings[102] = desDecryptDigestKey("", "");
        strings[103] = desDecryptTruncatedKey("", "");
        strings[104] = xorDecode("", "");
        strings[105] = desDecryptTruncatedKey("", "");
        strings[106] = desDecryptDigestKey("", "");
        strings[107] = xorDecode("", "");
        strings[108] = desDecryptDigestKey("", "");
        strings[109] = desDecryptTruncatedKey("", "");
        strings[110] = desDecryptTruncatedKey("", "");
        strings[111] = desDecryptTruncatedKey("", "");
        strings[112] = xorDecode("", "");
        strings[113] = desDecryptDigestKey("", "");
        strings[114] = desDecryptDigestKey("", "");
        strings[115] = desDecryptDigestKey("", "");
        // Index 116 is the permission path for the autocollect fallback on a dirt digger item.
        strings[116] = xorDecode("", "");
        strings[117] = desDecryptTruncatedKey("", "");
        strings[118] = xorDecode("", "");
        strings[119] = desDecryptTruncatedKey("", "");
        strings[120] = xorDecode("", "");
        strings[121] = desDecryptDigestKey("", "");
        strings[122] = desDecryptTruncatedKey("", "");
        strings[123] = desDecryptTruncatedKey("", "");
        strings[124] = desDecryptDigestKey("", "");
        strings[125] = desDecryptDigestKey("", "");
        strings[126] = xorDecode("", "");
        strings[127] = xorDecode("", "");
        strings[128] = xorDecode("", "");
        strings[129] = desDecryptTruncatedKey("", "");
        strings[130] = xorDecode("", "");
        strings[131] = desDecryptTruncatedKey("", "");
        strings[132] = xorDecode("", "");
        strings[133] = desDecryptDigestKey("", "");
        strings[134] = xorDecode("", "");
        strings[135] = xorDecode("", "");
        strings[136] = desDecryptDigestKey("", "");
        strings[137] = xorDecode("", "");
        strings[138] = desDecryptTruncatedKey("", "");
        strings[139] = xorDecode("", "");
        strings[140] = desDecryptTruncatedKey("", "");
        strings[141] = xorDecode("", "");
        strings[142] = desDecryptTruncatedKey("", "");
        strings[143] = desDecryptDigestKey("", "");
        strings[144] = desDecryptTruncatedKey("", "");
        strings[145] = desDecryptTruncatedKey("", "");
        strings[146] = xorDecode("", "");
        strings[147] = xorDecode("", "");
        strings[148] = desDecryptTruncatedKey("", "");
        strings[149] = desDecryptTruncatedKey("", "");
        strings[150] = desDecryptDigestKey("", "");
        strings[151] = desDecryptTruncatedKey("", "");
        // Index 152 starts the entries for an autocollect item's sneak switch to dirt digger. They
        // run through index 187.
        strings[152] = desDecryptTruncatedKey("", "");
        strings[153] = desDecryptTruncatedKey("", "");
        strings[154] = desDecryptTruncatedKey("", "");
        strings[155] = desDecryptTruncatedKey("", "");
        strings[156] = desDecryptDigestKey("", "");
        strings[157] = desDecryptDigestKey("", "");
        strings[158] = desDecryptDigestKey("", "");
        strings[159] = desDecryptDigestKey("", "");
        strings[160] = xorDecode("", "");
        strings[161] = xorDecode("", "");
        strings[162] = desDecryptTruncatedKey("", "");
        strings[163] = desDecryptTruncatedKey("", "");
        strings[164] = desDecryptDigestKey("", "");
        strings[165] = xorDecode("", "");
        strings[166] = desDecryptDigestKey("", "");
        strings[167] = xorDecode("", "");
        strings[168] = xorDecode("", "");
        strings[169] = xorDecode("", "");
        strings[170] = desDecryptTruncatedKey("", "");
        strings[171] = xorDecode("", "");
        strings[172] = desDecryptDigestKey("", "");
        strings[173] = xorDecode("", "");
        strings[174] = desDecryptDigestKey("", "");
        strings[175] = desDecryptTruncatedKey("", "");
        strings[176] = desDecryptDigestKey("", "");
        strings[177] = desDecryptTruncatedKey("", "");
        strings[178] = desDecryptTruncatedKey("", "");
        strings[179] = xorDecode("", "");
        strings[180] = desDecryptDigestKey("", "");
        strings[181] = xorDecode("", "");
        strings[182] = desDecryptTruncatedKey("", "");
        strings[183] = xorDecode("", "");
        strings[184] = desDecryptDigestKey("", "");
        strings[185] = desDecryptTruncatedKey("", "");
        strings[186] = desDecryptTruncatedKey("", "");
        strings[187] = desDecryptTruncatedKey("", "");
        // Index 188 starts the entries for an autocollect item's plain-click switch to autosell.
        // They run through index 223.
        strings[188] = desDecryptDigestKey("", "");
        strings[189] = xorDecode("", "");
        strings[190] = xorDecode("", "");
        strings[191] = desDecryptDigestKey("", "");
        strings[192] = desDecryptTruncatedKey("", "");
        strings[193] = desDecryptDigestKey("", "");
        strings[194] = desDecryptDigestKey("", "");
        strings[195] = xorDecode("", "");
        strings[196] = desDecryptTruncatedKey("", "");
        strings[197] = xorDecode("", "");
        strings[198] = desDecryptDigestKey("", "");
        strings[199] = desDecryptDigestKey("", "");
        strings[200] = desDecryptTruncatedKey("", "");
        strings[201] = desDecryptDigestKey("", "");
        strings[202] = desDecryptDigestKey("", "");
        strings[203] = xorDecode("", "");
        strings[204] = xorDecode("", "");
        strings[205] = desDecryptDigestKey("", "");
        strings[206] = desDecryptDigestKey("", "");
        strings[207] = desDecryptDigestKey("", "");
        strings[208] = desDecryptTruncatedKey("", "");
        strings[209] = desDecryptDigestKey("", "");
        strings[210] = desDecryptTruncatedKey("", "");
        strings[211] = desDecryptTruncatedKey("", "");
        strings[212] = desDecryptTruncatedKey("", "");
        strings[213] = xorDecode("", "");
        strings[214] = desDecryptDigestKey("", "");
        strings[215] = desDecryptDigestKey("", "");
        strings[216] = xorDecode("", "");
        strings[217] = xorDecode("", "");
        strings[218] = xorDecode("", "");
        strings[219] = desDecryptTruncatedKey("", "");
        strings[220] = desDecryptDigestKey("", "");
        strings[221] = desDecryptTruncatedKey("", "");
        strings[222] = desDecryptTruncatedKey("", "");
        strings[223] = xorDecode("", "");
        // Index 224, the last entry, is the sound key passed to SoundFeedback.playSound after
        // every harvester interaction.
        strings[224] = xorDecode("", "");
    }

}
