/*
 * Handles player clicks with harvester tools: a Bukkit interact listener filters the click, checks
 * the item, off-hand rule and permissions, then either tills soil in dirt-digger mode or harvests
 * cocoa, melons, bee nests and pumpkins in autocollect or autosell mode. A harvest rolls a drop
 * count and fires the plugin's own autocollect or autosell event so other listeners can change or
 * cancel it. It then gives items or pays money, adds to the plugin-wide crop tracker maps and
 * calls handleUses. handleUses applies the awarded tool XP, levels the tool through the per-level
 * config, and writes uses, XP, level and multipliers onto a replacement item in the player's hand.
 * Config paths, NBT keys and messages all come from a static table filled when the class loads.
 */
package dev.eldetro.scyther.listeners;

import com.gmail.nossr50.api.ExperienceAPI;
import com.palmergames.bukkit.towny.object.TownyPermission;
import com.palmergames.bukkit.towny.utils.PlayerCacheUtil;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.api.ScytherAutocollectEvent;
import dev.eldetro.scyther.api.ScytherAutosellEvent;
import dev.eldetro.scyther.api.ScytherCustomModelCreation;
import dev.eldetro.scyther.api.ScytherInnerAPI;
import dev.eldetro.scyther.crops.ScytherCocoa;
import dev.eldetro.scyther.crops.ScytherHoneycomb;
import dev.eldetro.scyther.crops.ScytherMelon;
import dev.eldetro.scyther.crops.ScytherPumpkin;
import dev.eldetro.scyther.tasks.LevelUpCommands;
import dev.eldetro.scyther.utils.ActionBar;
import dev.eldetro.scyther.utils.AureliumSkillsHandler;
import dev.eldetro.scyther.utils.JobsHandler;
import dev.eldetro.scyther.utils.NBTEditor;
import dev.eldetro.scyther.utils.SoundFeedback;
import dev.eldetro.scyther.utils.XMaterial;
import dev.eldetro.scyther.utils.harvest.ScytherDropsHandler;
import dev.eldetro.scyther.utils.harvest.ScytherMessageHandler;
import dev.eldetro.scyther.utils.harvest.ScytherMoneyBoost;
import dev.eldetro.scyther.utils.harvest.ScytherOffHandPatch;
import dev.eldetro.scyther.utils.harvest.ScytherTaxes;
import dev.eldetro.scyther.utils.holo.ScytherHolograms;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.swanis.boosters.BoostersAPI;

import net.brcdev.shopgui.ShopGuiPlusApi;
import net.splodgebox.elitemasks.EliteAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.CocoaPlant;

/**
 * One instance serves every interact event. It holds the preset drop stacks and helper objects,
 * and at event time reads the plugin instance for config, crop trackers and payout maps.
 */
public class ScytherInteractHarvest implements Listener {

    // encoded string table, decoded once when the class loads
    private static final String[] STRINGS = new String[150];
    /**
     * Config path for the action bar sent two seconds after a tool runs out of uses. The same
     * static block fills it, after the table.
     */
    private static final String DELAYED_ACTIONBAR_KEY;

    static {
        STRINGS[0] = desDecode("", "");
        STRINGS[1] = desDecode("", "");
        STRINGS[2] = cipherDecode("", "");
        STRINGS[3] = xorDecode("", "");
        STRINGS[4] = desDecode("", "");
        STRINGS[5] = xorDecode("", "");
        STRINGS[6] = cipherDecode("", "");
        STRINGS[7] = xorDecode("", "");
        STRINGS[8] = desDecode("", "");
        STRINGS[9] = desDecode("", "");
        STRINGS[10] = cipherDecode("", "");
        STRINGS[11] = xorDecode("", "");
        STRINGS[12] = desDecode("", "");
        STRINGS[13] = xorDecode("", "");
        STRINGS[14] = cipherDecode("", "");
        STRINGS[15] = cipherDecode("", "");
        STRINGS[16] = xorDecode("", "");
        STRINGS[17] = cipherDecode("", "");
        STRINGS[18] = desDecode("", "");
        STRINGS[19] = desDecode("", "");
        STRINGS[20] = desDecode("", "");
        STRINGS[21] = xorDecode("", "");
        STRINGS[22] = desDecode("", "");
        STRINGS[23] = desDecode("", "");
        STRINGS[24] = xorDecode("", "");
        STRINGS[25] = cipherDecode("", "");
        STRINGS[26] = xorDecode("", "");
        STRINGS[27] = desDecode("", "");
        STRINGS[28] = desDecode("", "");
        STRINGS[29] = desDecode("", "");
        STRINGS[30] = cipherDecode("", "");
        STRINGS[31] = cipherDecode("", "");
        STRINGS[32] = desDecode("", "");
        STRINGS[33] = cipherDecode("", "");
        STRINGS[34] = desDecode("", "");
        STRINGS[35] = desDecode("", "");
        STRINGS[36] = xorDecode("", "");
        STRINGS[37] = desDecode("", "");
        STRINGS[38] = cipherDecode("", "");
        STRINGS[39] = xorDecode("", "");
        STRINGS[40] = xorDecode("", "");
        STRINGS[41] = desDecode("", "");
        STRINGS[42] = desDecode("", "");
        STRINGS[43] = cipherDecode("", "");
        STRINGS[44] = xorDecode("", "");
        STRINGS[45] = desDecode("", "");
        STRINGS[46] = xorDecode("", "");
        STRINGS[47] = desDecode("", "");
        STRINGS[48] = cipherDecode("", "");
        STRINGS[49] = xorDecode("", "");
        STRINGS[50] = cipherDecode("", "");
        STRINGS[51] = desDecode("", "");
        STRINGS[52] = xorDecode("", "");
        STRINGS[53] = desDecode("", "");
        STRINGS[54] = cipherDecode("", "");
        STRINGS[55] = cipherDecode("", "");
        STRINGS[56] = cipherDecode("", "");
        STRINGS[57] = desDecode("", "");
        STRINGS[58] = cipherDecode("", "");
        STRINGS[59] = desDecode("", "");
        STRINGS[60] = cipherDecode("", "");
        STRINGS[61] = cipherDecode("", "");
        STRINGS[62] = desDecode("", "");
        STRINGS[63] = xorDecode("", "");
        STRINGS[64] = desDecode("", "");
        STRINGS[65] = desDecode("", "");
        STRINGS[66] = xorDecode("", "");
        STRINGS[67] = desDecode("", "");
        STRINGS[68] = desDecode("", "");
        STRINGS[69] = xorDecode("", "");
        STRINGS[70] = desDecode("", "");
        STRINGS[71] = desDecode("", "");
        STRINGS[72] = cipherDecode("", "");
        STRINGS[73] = xorDecode("", "");
        STRINGS[74] = desDecode("", "");
        STRINGS[75] = xorDecode("", "");
        STRINGS[76] = xorDecode("", "");
        STRINGS[77] = desDecode("", "");
        STRINGS[78] = desDecode("", "");
        STRINGS[79] = desDecode("", "");
        STRINGS[80] = xorDecode("", "");
        STRINGS[81] = xorDecode("", "");
        STRINGS[82] = cipherDecode("", "");
        STRINGS[83] = xorDecode("", "");
        STRINGS[84] = xorDecode("", "");
        STRINGS[85] = desDecode("", "");
        STRINGS[86] = xorDecode("", "");
        STRINGS[87] = desDecode("", "");
        STRINGS[88] = xorDecode("", "");
        STRINGS[89] = desDecode("", "");
        STRINGS[90] = cipherDecode("", "");
        STRINGS[91] = cipherDecode("", "");
        STRINGS[92] = desDecode("", "");
        STRINGS[93] = xorDecode("", "");
        STRINGS[94] = cipherDecode("", "");
        STRINGS[95] = desDecode("", "");
        STRINGS[96] = desDecode("", "");
        STRINGS[97] = xorDecode("", "");
        STRINGS[98] = desDecode("", "");
        STRINGS[99] = xorDecode("", "");
        STRINGS[100] = cipherDecode("", "");
        STRINGS[101] = cipherDecode("", "");
        STRINGS[102] = xorDecode("", "");
        STRINGS[103] = desDecode("", "");
        STRINGS[104] = xorDecode("", "");
        STRINGS[105] = xorDecode("", "");
        STRINGS[106] = cipherDecode("", "");
        STRINGS[107] = desDecode("", "");
        STRINGS[108] = xorDecode("",
                "");
        STRINGS[109] = desDecode("", "");
        STRINGS[110] = desDecode("", "");
        STRINGS[111] = cipherDecode("", "");
        STRINGS[112] = desDecode("", "");
        STRINGS[113] = xorDecode("", "");
        STRINGS[114] = cipherDecode("", "");
        STRINGS[115] = xorDecode("", "");
        STRINGS[116] = desDecode("", "");
        STRINGS[117] = xorDecode("", "");
        STRINGS[118] = cipherDecode("", "");
        STRINGS[119] = desDecode("", "");
        STRINGS[120] = cipherDecode("",
                "");
        STRINGS[121] = xorDecode("", "");
        STRINGS[122] = xorDecode("", "");
        STRINGS[123] = desDecode("", "");
        STRINGS[124] = desDecode("", "");
        STRINGS[125] = cipherDecode("", "");
        STRINGS[126] = xorDecode("", "");
        STRINGS[127] = cipherDecode("", "");
        STRINGS[128] = desDecode("", "");
        STRINGS[129] = cipherDecode("", "");
        STRINGS[130] = cipherDecode("", "");
        STRINGS[131] = desDecode("", "");
        STRINGS[132] = cipherDecode("",
                "");
        STRINGS[133] = xorDecode("", "");
        STRINGS[134] = desDecode("", "");
        STRINGS[135] = xorDecode("", "");
        STRINGS[136] = desDecode("", "");
        STRINGS[137] = desDecode("", "");
        STRINGS[138] = desDecode("", "");
        STRINGS[139] = desDecode("", "");
        STRINGS[140] = xorDecode("", "");
        STRINGS[141] = desDecode("", "");
        STRINGS[142] = cipherDecode("", "");
        STRINGS[143] = cipherDecode("", "");
        STRINGS[144] = cipherDecode("", "");
        STRINGS[145] = cipherDecode("", "");
        STRINGS[146] = xorDecode("",
                "");
        STRINGS[147] = xorDecode("", "");
        STRINGS[148] = cipherDecode("", "");
        STRINGS[149] = xorDecode("", "");
        DELAYED_ACTIONBAR_KEY = desDecode("", "");
    }

    /**
     * Plugin instance, set last in the constructor. The handler and handleUses read configFile,
     * cropTrackerMap, cropTrackerTop and periodicalPayouts through it.
     */
    private Scyther main;

    /**
     * Shared by every harvest branch for the post-harvest feedback message and for the not-ripe
     * message.
     */
    ScytherMessageHandler scytherMessageUtils;
    /**
     * addDrops hands the rolled amount of a template stack to the player. The value from
     * returnChecker is copied into check right after each addDrops call and passed on to
     * sendFeedback.
     */
    ScytherDropsHandler scytherDropUtils;
    /**
     * Used only when the HolographicDisplays hook flag is set. Collect paths pass a money figure
     * of 0.0, and sell paths pass the paid amount.
     */
    ScytherHolograms scytherHoloUtils;
    /**
     * Template stacks for drops, holograms and ShopGUIPlus price lookups. Every call passes the
     * amount separately, so these stacks keep their initial count.
     */
    private ItemStack cocoa;
    private ItemStack melon;
    private ItemStack pumpkin;
    /**
     * Stays null when honeycomb_available is false. The bee-nest branches test that same flag
     * before they touch it.
     */
    private ItemStack honeycomb;
    /**
     * Vanilla hoe materials built through XMaterial. Dirt-digger tilling happens only when the
     * held item's type is not in this list.
     */
    private List<Material> hoes;
    /**
     * Gates the trace messages on the dirt-digger right-click path. Nothing in this class changes
     * it from false.
     */
    public Boolean debug = false;
    /**
     * Shared by all events on this listener. It is reset to 1 before the harvest branches and
     * replaced by the drop helper's checker after addDrops. A sell-only harvest therefore passes 1
     * to sendFeedback.
     */
    public int check;

    /**
     * Builds the helpers and drop templates. XMaterial parsing lets the same code pick materials
     * that exist on both legacy and newer servers.
     */
    public ScytherInteractHarvest(Scyther plugin) {
        hoes = new ArrayList<>(Arrays.asList(
                XMaterial.DIAMOND_HOE.parseMaterial(),
                XMaterial.GOLDEN_HOE.parseMaterial(),
                XMaterial.IRON_HOE.parseMaterial(),
                XMaterial.STONE_HOE.parseMaterial(),
                XMaterial.WOODEN_HOE.parseMaterial()));
        scytherMessageUtils = new ScytherMessageHandler();
        scytherDropUtils = new ScytherDropsHandler();
        scytherHoloUtils = new ScytherHolograms();

        // Newer servers have a dedicated cocoa bean material. Older ones represent beans as a dye
        // variant of the ink sac item.
        if (XMaterial.isNewVersion()) {
            this.cocoa = new ItemStack(XMaterial.COCOA_BEANS.parseItem());
        } else {
            this.cocoa = new ItemStack(XMaterial.INK_SAC.parseItem());
            // Data value 3 turns the legacy ink sac stack into the brown dye that serves as cocoa
            // beans on those servers.
            this.cocoa.setDurability((short) 3);
        }

        this.melon = new ItemStack(XMaterial.MELON_SLICE.parseItem());
        this.pumpkin = new ItemStack(XMaterial.PUMPKIN.parseItem());

        // The honeycomb item is created only when the server supports it, matching the guard on
        // the bee-nest branches.
        if (Scyther.honeycomb_available) {
            this.honeycomb = new ItemStack(XMaterial.HONEYCOMB.parseItem());
        }

        // The plugin reference is stored last. Nothing earlier in the constructor needs it.
        this.main = plugin;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with a key character and
     * returns the result. The key index runs modulo the key length, so the key repeats: with a
     * three-character key, character index 4 uses key index 4 % 3 = 1.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // keyIndex grows once per input character. The modulo wraps it back to the start of
            // the key once it passes the key's last character.
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    /**
     * Hashes the key text with MessageDigest and uses the whole digest as the secret key bytes. It
     * then decrypts the Base64-decoded input and reads the plaintext as UTF-8. Any exception is
     * printed and null is returned, so the static block never sees an error from here.
     */
    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The stack trace goes to standard error, and the caller receives null in place of the
            // string.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as cipherDecode, including printing the stack trace and returning null when an
     * exception is thrown.
     */
    private static String desDecode(String encoded, String key) {
        try {
            // A DES key is 8 bytes long, so Arrays.copyOf keeps only the first 8 bytes of the
            // digest before the key spec is built.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Entry point for every interact event. A chain of early returns drops unusable clicks before
     * any tool NBT is read, then the code branches on tool mode, click type and block material.
     */
    @EventHandler
    public void harvesterBlockInteract(PlayerInteractEvent event) {
        // A click that another listener already cancelled is not harvested or tilled.
        if (event.isCancelled()) return;
        // An air right-click carries no block. A left-click in the air is caught by the null-block
        // check that follows.
        if (event.getAction() == Action.RIGHT_CLICK_AIR) return;
        if (event.getClickedBlock() == null) return;
        // An empty hand reports AIR here, so the rest of the method always works with a real held
        // item.
        if (event.getPlayer().getInventory().getItemInHand().getType() == Material.AIR) return;
        if (event.getPlayer().getInventory().getItemInHand() == null) return;
        // On servers with an off hand, one click can fire this event once per hand. Unless the
        // server version string contains the table marker, only the main-hand firing continues, so
        // a click is not handled twice.
        if (!Bukkit.getVersion().contains(STRINGS[73]) && event.getHand() != EquipmentSlot.HAND) return;

        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        String playerUUID = player.getUniqueId().toString();
        ItemStack hoe = player.getInventory().getItemInHand();
        // True means the player may use the tool. It is decided just below.
        Boolean offHand = false;
        // Asks the API whether the held item is a harvester tool. When this is false, both
        // branches below are skipped and the method ends without touching the event.
        Boolean isHoe = ScytherAPI.isHarvesterItem(hoe);

        // The off-hand rule applies only when both the beetroot feature flag and disableOffhand
        // are set. Otherwise use is allowed without asking ScytherOffHandPatch.
        if (Scyther.beetroots_available && Scyther.disableOffhand) {
            offHand = ScytherOffHandPatch.canUseHarvester(player);
        } else {
            offHand = true;
        }


        // A harvester that the off-hand rule forbids is refused. The event is cancelled, and the
        // configured chat lines, action bar and sound tell the player why.
        if (!offHand && isHoe) {
            event.setCancelled(true);
            for (String message : main.configFile.getStringList(STRINGS[74])) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
            }
            ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                    main.configFile.getString(STRINGS[75])));
            SoundFeedback.playSound(main, player, STRINGS[76]);
            return;
        }

        // From here on, the held item is a harvester tool that the off-hand rule allows.
        if (isHoe && offHand) {

            // With the Towny hook on, the player's cached build permission at the clicked block
            // decides. A denial returns without cancelling the event, so vanilla handling and
            // other listeners still act.
            if (Scyther.hookAdvancedTowny) {
                boolean canBuild = PlayerCacheUtil.getCachePermission(player, block.getLocation(), block.getType(), TownyPermission.ActionType.BUILD);
                if (!canBuild) return;
            }

            // Without the table-named permission, the player gets the configured lines and sound
            // and the click is cancelled, so the vanilla action does not happen either.
            if (!player.hasPermission(STRINGS[77])) {
                for (String message : main.configFile.getStringList(STRINGS[78])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
                SoundFeedback.playSound(main, player, STRINGS[79]);
                event.setCancelled(true);
                return;
            }

            // Sets the damage value to zero on every click that gets this far, before any mode
            // check. Vanilla wear never builds up on the tool, even when nothing is harvested.
            hoe.setDurability((short) 0);

            // Dirt-digger mode takes over both click types. Its right clicks always return, while
            // its left clicks return only on harvestable crops.
            if (ScytherAPI.isHarvesterItemOnDirtDigger(hoe)) {
                // right click = create farmland
                if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

                    if (debug) player.sendMessage(STRINGS[80]);

                    // A vanilla hoe type in this mode leaves tilling to the game. When debug is
                    // on, each path sends its own trace message.
                    if (!hoes.contains(hoe.getType())) {
                        if (debug) player.sendMessage(STRINGS[81]);

                        // Grass or dirt becomes farmland, and coarse dirt first becomes plain
                        // dirt, so a second click is needed to make farmland. Other blocks are
                        // left unchanged.
                        if (block.getType() == XMaterial.GRASS_BLOCK.parseMaterial() || block.getType() == XMaterial.DIRT.parseMaterial()) {
                            block.setType(XMaterial.FARMLAND.parseMaterial());
                            return;
                        }

                        if (block.getType() == XMaterial.COARSE_DIRT.parseMaterial()) {
                            block.setType(XMaterial.DIRT.parseMaterial());
                            return;
                        }

                    } else {
                        if (debug) player.sendMessage(STRINGS[82]);
                    }
                    // Every right click in dirt-digger mode ends here, whether or not a block
                    // changed. Right clicks therefore never reach the harvest code.
                    return;
                }

                // Left clicks on the crops that the harvest modes handle are refused in this mode.
                // The player gets chat lines, an action bar and a sound, and the event is
                // cancelled so the crop is not broken by hand.
                if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                    // The ternary picks the test by server generation. Newer servers compare with
                    // Material.COCOA, while older ones accept either a material looked up by a
                    // table name or XMaterial's cocoa. In both cases the cocoa crop must be
                    // enabled.
                    if (XMaterial.isNewVersion()
                            ? block.getType() == Material.COCOA && ScytherCocoa.getEnabled()
                            : (block.getType() == Material.matchMaterial(STRINGS[83]) && ScytherCocoa.getEnabled() ||
                                block.getType() == XMaterial.COCOA.parseMaterial() && ScytherCocoa.getEnabled())) {
                        for (String message : main.configFile.getStringList(STRINGS[84])) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                main.configFile.getString(STRINGS[85])));
                        SoundFeedback.playSound(main, player, STRINGS[86]);
                        event.setCancelled(true);
                        return;
                    } else if (block.getType() == XMaterial.MELON.parseMaterial() && ScytherMelon.getEnabled()) {
                        for (String message : main.configFile.getStringList(STRINGS[87])) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                main.configFile.getString(STRINGS[88])));
                        SoundFeedback.playSound(main, player, STRINGS[89]);
                        event.setCancelled(true);
                        return;
                    } else if (Scyther.honeycomb_available && block.getType() == XMaterial.BEE_NEST.parseMaterial() && ScytherHoneycomb.getEnabled()) {
                        for (String message : main.configFile.getStringList(STRINGS[90])) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                main.configFile.getString(STRINGS[91])));
                        SoundFeedback.playSound(main, player, STRINGS[92]);
                        event.setCancelled(true);
                        return;
                    } else if (XMaterial.isNewVersion()
                            ? block.getType() == Material.CARVED_PUMPKIN && ScytherPumpkin.getEnabled()
                            : (block.getType() == Material.matchMaterial(STRINGS[93]) && ScytherPumpkin.getEnabled() ||
                                block.getType() == XMaterial.PUMPKIN.parseMaterial() && ScytherPumpkin.getEnabled())) {
                        // Reached on newer servers only for CARVED_PUMPKIN; a plain pumpkin is not
                        // matched here and falls through to the code below. On older servers,
                        // either the table-named material or XMaterial's pumpkin matches.
                        for (String message : main.configFile.getStringList(STRINGS[94])) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                        ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                main.configFile.getString(STRINGS[95])));
                        SoundFeedback.playSound(main, player, STRINGS[96]);
                        event.setCancelled(true);
                        return;
                    }
                }
            }

            // Tool state read from NBT: remaining uses, drop multiplier and sell price multiplier.
            // uses is lowered by one right away, so the events and handleUses see the count after
            // this harvest. For example, a stored 5 becomes 4, and a stored -1 becomes -2, which
            // handleUses treats as unlimited.
            int uses = NBTEditor.getInt(hoe, STRINGS[97]);
            int multip = NBTEditor.getInt(hoe, STRINGS[98]);
            // Boxed Double. It is unboxed when multiplied into the sale money, so the sell path
            // needs a value stored under that key.
            Double price = NBTEditor.getDouble(hoe, STRINGS[99]);
            uses--;
            int amount;

            // Resets the shared checker before any harvest branch can overwrite it through
            // addDrops.
            check = 1;

            // Harvesting needs autocollect or autosell mode and a left click on a block. Right
            // clicks in these modes fall through and leave the event alone. A tool reporting both
            // modes runs the collect block and then the sell block within each crop branch.
            if (ScytherAPI.isHarvesterItemOnAutocollect(hoe) || ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                if (event.getAction() == Action.LEFT_CLICK_BLOCK) {

                    if (XMaterial.isNewVersion()
                            ? block.getType() == Material.COCOA && ScytherCocoa.getEnabled()
                            : (block.getType() == Material.matchMaterial(STRINGS[100]) && ScytherCocoa.getEnabled() ||
                                block.getType() == XMaterial.COCOA.parseMaterial() && ScytherCocoa.getEnabled())) {
                        // Legacy block data keeps the pod's facing in its two low bits and its age
                        // above them. A value of 8 or more means full age; younger pods get the
                        // not-ripe message instead.
                        if (block.getData() >= 8) {
                            // The count comes from the cocoa crop's configured max and min drop,
                            // then scales by the tool's drop multiplier. For example, a roll of 2
                            // with multiplier 3 gives 6.
                            amount = ScytherInnerAPI.generateRandomDrops(ScytherCocoa.getMaxDrop(),
                                    ScytherCocoa.getMinDrop());
                            amount *= multip;
                            // Cancelled before the custom events fire, so the vanilla break stays
                            // suppressed even if a listener later cancels those events.
                            event.setCancelled(true);
                            // money stays 0.0 on the collect path. boostBonus and taxed are filled
                            // only by the sell path and then shown in holograms and feedback.
                            double money = 0.0;
                            double boostBonus = 0.0;
                            double taxed = 0.0;

                            if (ScytherAPI.isHarvesterItemOnAutocollect(hoe)) {
                                // Listeners receive the drop amount, the uses left and the XP
                                // (per-item hoe XP times amount), and may change any of them. A
                                // cancel returns before any items are given or uses are spent.
                                ScytherAutocollectEvent scytherAutocollectEvent = new ScytherAutocollectEvent(player, block,
                                        amount, uses, ScytherCocoa.getHoeXPAutocollect() * amount);
                                Bukkit.getPluginManager().callEvent(scytherAutocollectEvent);
                                if (scytherAutocollectEvent.isCancelled()) {
                                    return;
                                }
                                amount = scytherAutocollectEvent.getDropAmount();
                                uses = scytherAutocollectEvent.getHarvesterUses();
                                Double harvesterXP = scytherAutocollectEvent.getAwardedXP();

                                // Gives amount copies of the cocoa template. The checker read
                                // right after feeds the feedback message.
                                scytherDropUtils.addDrops(cocoa, amount, main, player, block);
                                check = scytherDropUtils.returnChecker();
                                if (Scyther.hookHolographicDisplays) {
                                    scytherHoloUtils.spawnHologram(main, block, cocoa, player, amount, STRINGS[101], 0.0,
                                            ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                            taxed, boostBonus, harvesterXP);
                                }

                                // mcMMO herbalism XP is a flat per-crop value that does not scale
                                // with amount, unlike the Aurelium XP below, which multiplies by
                                // amount.
                                if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutocollectEnabled()) {
                                    ExperienceAPI.addRawXP(player, STRINGS[102], ScytherCocoa.getHerbalismXP());
                                }

                                // Sends the collect feedback with money 0.0, the current tax and
                                // boost percentages, and the XP the event settled on.
                                scytherMessageUtils.sendFeedback(STRINGS[103], main, player, amount, check, hoe, money, uses,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);
                                // The player's crop-tracker entry must already exist, since it is
                                // read without a check. The cocoa total and the overall total each
                                // grow by amount, and the overall total is copied into
                                // cropTrackerTop under the player's UUID.
                                main.cropTrackerMap.get(playerUUID).setTotalCocoabeans(main.cropTrackerMap.get(playerUUID).getTotalCocoabeans() + amount);
                                main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                                main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                                if (Scyther.hookJobsReborn) {
                                    JobsHandler.handleJobsHook(player, block);
                                }

                                if (Scyther.hookAureliumSkills && Scyther.aureliumAutocollect) {
                                    AureliumSkillsHandler.handleEXP(player, ScytherCocoa.getAureliumEXP() * amount);
                                }

                                // Runs before the pod is reset. It applies harvesterXP and the new
                                // use count, and may replace the item in the player's hand.
                                handleUses(player, hoe, uses, harvesterXP);

                                // Replants in place: the pod keeps its facing but is set back to
                                // SMALL, so the block stays and can ripen again. This happens
                                // instead of dropping the crop.
                                BlockFace facing = ((CocoaPlant) block.getState().getData()).getFacing();
                                BlockState blockState = block.getState();
                                CocoaPlant cocoa = new CocoaPlant(CocoaPlant.CocoaPlantSize.SMALL, facing);

                                blockState.setData(cocoa);
                                blockState.update();
                            }

                            // The sell path re-derives money from amount. For a tool in both
                            // modes, that amount is the one after the autocollect event's changes.
                            if (ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                                // Base value: amount times the cocoa worth from config.
                                money = amount * ScytherCocoa.getWorth();
                                // With ShopGUIPlus hooked, the shop's sell price for one cocoa
                                // stack times amount replaces the configured worth entirely.
                                if (Scyther.hookShopGUIPlus) money = ShopGuiPlusApi.getItemStackPriceSell(player, this.cocoa) * amount;
                                // A helmet carrying a mask with the table-named effect multiplies
                                // money by that mask's value, which defaults to 1.
                                if (Scyther.hookEliteMasks && EliteAPI.hasMask(player.getInventory().getHelmet()) && EliteAPI.hasMaskEffect(player.getInventory().getHelmet(), STRINGS[104])) {
                                    money = EliteAPI.getDoubleValue(player.getInventory().getHelmet(), STRINGS[105], 1) * money;
                                }
                                // Applies the tool's own sell multiplier from NBT.
                                money = money * price;

                                // With SuperBoosters hooked, an active personal booster and an
                                // active global booster of the table-named type each double the
                                // money. Both together give four times the money.
                                if (Scyther.hookSuperBoosters) {
                                    if (BoostersAPI.getBoosterManager().getActivePersonalBooster(player.getUniqueId(),
                                            BoostersAPI.getBoosterManager().getBooster(STRINGS[106])) != null) {
                                        money = money * 2;
                                    }

                                    if (BoostersAPI.getBoosterManager().getActiveBooster(BoostersAPI.getBoosterManager().getBooster(STRINGS[107])) != null) {
                                        money = money * 2;
                                    }
                                }

                                // Records the plugin boost and tax deltas for display. For
                                // example, 60 boosted to 66 gives a boostBonus of 6, and 66 taxed
                                // down to 59.4 gives taxed = 6.6.
                                boostBonus = money;
                                money = ScytherMoneyBoost.moneyAfterBoost(money, player);
                                boostBonus = money - boostBonus;
                                taxed = money;
                                money = ScytherTaxes.moneyAfterTaxing(money, player);
                                taxed = taxed - money;

                                // Fired with the money after tax. Listeners may change the money,
                                // the uses and the XP, or cancel; a cancel returns before payment
                                // and before uses are spent.
                                ScytherAutosellEvent scytherAutosellEvent = new ScytherAutosellEvent(player, block,
                                        money, uses, amount, ScytherCocoa.getHoeXPAutosell() * amount);
                                Bukkit.getPluginManager().callEvent(scytherAutosellEvent);
                                if (scytherAutosellEvent.isCancelled()) {
                                    return;
                                }
                                money = scytherAutosellEvent.getMoney();
                                uses = scytherAutosellEvent.getHarvesterUses();
                                Double harvesterXP = scytherAutosellEvent.getAwardedXP();

                                // Zero or negative money sends the table message and stops.
                                // Nothing is paid, tracked or spent, and the pod is not reset.
                                if (money <= 0.0) {
                                    player.sendMessage(STRINGS[108]);
                                    return;
                                }

                                // With interval payouts on, money is added to the player's pending
                                // total, which must already exist since it is unboxed. Otherwise
                                // the economy deposits it at once.
                                if (Scyther.intervalPayouts) {
                                    main.periodicalPayouts.put(player.getUniqueId(),
                                            main.periodicalPayouts.get(player.getUniqueId()) + money);
                                } else {
                                    Scyther.econ.depositPlayer(player, money);
                                }

                                // The sell hologram shows the paid money and the same percentages
                                // and deltas that were computed above.
                                if (Scyther.hookHolographicDisplays) {
                                    scytherHoloUtils.spawnHologram(main, block, cocoa, player, amount, STRINGS[109], money,
                                            ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                            taxed, boostBonus, harvesterXP);
                                }

                                if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutosellEnabled()) {
                                    ExperienceAPI.addRawXP(player, STRINGS[110], ScytherCocoa.getHerbalismXP());
                                }

                                scytherMessageUtils.sendFeedback(STRINGS[111], main, player, amount, check, hoe, money, uses,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);
                                // Same tracker update as the collect path. A tool in both modes
                                // therefore counts one click's amount twice.
                                main.cropTrackerMap.get(playerUUID).setTotalCocoabeans(main.cropTrackerMap.get(playerUUID).getTotalCocoabeans() + amount);
                                main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                                main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                                if (Scyther.hookJobsReborn) {
                                    JobsHandler.handleJobsHook(player, block);
                                }

                                if (Scyther.hookAureliumSkills && Scyther.aureliumAutosell) {
                                    AureliumSkillsHandler.handleEXP(player, ScytherCocoa.getAureliumEXP() * amount);
                                }

                                // As on the collect path, uses and XP are applied before the pod
                                // is reset to SMALL.
                                handleUses(player, hoe, uses, harvesterXP);

                                BlockFace facing = ((CocoaPlant) block.getState().getData()).getFacing();
                                BlockState blockState = block.getState();
                                CocoaPlant cocoa = new CocoaPlant(CocoaPlant.CocoaPlantSize.SMALL, facing);

                                blockState.setData(cocoa);
                                blockState.update();
                            }

                        } else {
                            // An unripe pod is not harvested. The click is cancelled so the pod is
                            // not broken, and the player gets the configured message and sound.
                            scytherMessageUtils.sendRipeMessage(player, main);
                            event.setCancelled(true);
                            SoundFeedback.playSound(main, player, STRINGS[112]);
                        }
                        // Every cocoa click ends here, so later crop branches are never tested for
                        // it.
                        return;
                    }

                    // Melons have no ripeness test. Any enabled melon block is harvested whole.
                    if (block.getType() == XMaterial.MELON.parseMaterial() && ScytherMelon.getEnabled()) {
                        // Same roll and multiplier as cocoa, using the melon settings.
                        amount = ScytherInnerAPI.generateRandomDrops(ScytherMelon.getMaxDrop(),
                                ScytherMelon.getMinDrop());
                        amount *= multip;
                        event.setCancelled(true);
                        double money = 0.0;
                        double boostBonus = 0.0;
                        double taxed = 0.0;

                        if (ScytherAPI.isHarvesterItemOnAutocollect(hoe)) {
                            ScytherAutocollectEvent scytherAutocollectEvent = new ScytherAutocollectEvent(player, block,
                                    amount, uses, ScytherMelon.getHoeXPAutocollect() * amount);
                            Bukkit.getPluginManager().callEvent(scytherAutocollectEvent);
                            if (scytherAutocollectEvent.isCancelled()) {
                                return;
                            }
                            amount = scytherAutocollectEvent.getDropAmount();
                            uses = scytherAutocollectEvent.getHarvesterUses();
                            Double harvesterXP = scytherAutocollectEvent.getAwardedXP();

                            // Gives the rolled melon slices through the drop helper and records
                            // its checker for the feedback message.
                            scytherDropUtils.addDrops(melon, amount, main, player, block);
                            check = scytherDropUtils.returnChecker();
                            if (Scyther.hookHolographicDisplays) {
                                scytherHoloUtils.spawnHologram(main, block, melon, player, amount, STRINGS[113], 0.0,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                        taxed, boostBonus, harvesterXP);
                            }

                            if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutocollectEnabled()) {
                                ExperienceAPI.addRawXP(player, STRINGS[114], ScytherMelon.getHerbalismXP());
                            }

                            scytherMessageUtils.sendFeedback(STRINGS[115], main, player, amount, check, hoe, money, uses,
                                    ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);

                            if (Scyther.hookJobsReborn) {
                                JobsHandler.handleJobsHook(player, block);
                            }

                            if (Scyther.hookAureliumSkills && Scyther.aureliumAutocollect) {
                                AureliumSkillsHandler.handleEXP(player, ScytherMelon.getAureliumEXP() * amount);
                            }

                            // Removes the block after the collect path. The sell path sets air
                            // again, so a tool in both modes leaves air either way.
                            block.setType(Material.AIR);
                            // Melon total and overall total grow by amount, and the overall total
                            // is copied to cropTrackerTop.
                            main.cropTrackerMap.get(playerUUID).setTotalMelons(main.cropTrackerMap.get(playerUUID).getTotalMelons() + amount);
                            main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                            main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                            handleUses(player, hoe, uses, harvesterXP);
                        }

                        // The money chain matches cocoa's: worth or shop price, then mask, tool
                        // multiplier, boosters, plugin boost and tax.
                        if (ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                            money = amount * ScytherMelon.getWorth();
                            if (Scyther.hookShopGUIPlus) money = ShopGuiPlusApi.getItemStackPriceSell(player, this.melon) * amount;
                            if (Scyther.hookEliteMasks && EliteAPI.hasMask(player.getInventory().getHelmet()) && EliteAPI.hasMaskEffect(player.getInventory().getHelmet(), STRINGS[116])) {
                                money = EliteAPI.getDoubleValue(player.getInventory().getHelmet(), STRINGS[117], 1) * money;
                            }
                            money = money * price;

                            if (Scyther.hookSuperBoosters) {
                                if (BoostersAPI.getBoosterManager().getActivePersonalBooster(player.getUniqueId(),
                                        BoostersAPI.getBoosterManager().getBooster(STRINGS[118])) != null) {
                                    money = money * 2;
                                }

                                if (BoostersAPI.getBoosterManager().getActiveBooster(BoostersAPI.getBoosterManager().getBooster(STRINGS[119])) != null) {
                                    money = money * 2;
                                }
                            }

                            boostBonus = money;
                            money = ScytherMoneyBoost.moneyAfterBoost(money, player);
                            boostBonus = money - boostBonus;
                            taxed = money;
                            money = ScytherTaxes.moneyAfterTaxing(money, player);
                            taxed = taxed - money;

                            ScytherAutosellEvent scytherAutosellEvent = new ScytherAutosellEvent(player, block,
                                    money, uses, amount, ScytherMelon.getHoeXPAutosell() * amount);
                            Bukkit.getPluginManager().callEvent(scytherAutosellEvent);
                            if (scytherAutosellEvent.isCancelled()) {
                                return;
                            }
                            money = scytherAutosellEvent.getMoney();
                            uses = scytherAutosellEvent.getHarvesterUses();
                            Double harvesterXP = scytherAutosellEvent.getAwardedXP();

                            // Non-positive money stops the branch here with the table message. The
                            // block is left in place and no uses are spent.
                            if (money <= 0.0) {
                                player.sendMessage(STRINGS[120]);
                                return;
                            }

                            if (Scyther.intervalPayouts) {
                                main.periodicalPayouts.put(player.getUniqueId(),
                                        main.periodicalPayouts.get(player.getUniqueId()) + money);
                            } else {
                                Scyther.econ.depositPlayer(player, money);
                            }

                            if (Scyther.hookHolographicDisplays) {
                                scytherHoloUtils.spawnHologram(main, block, melon, player, amount, STRINGS[121], money,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                        taxed, boostBonus, harvesterXP);
                            }

                            if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutosellEnabled()) {
                                ExperienceAPI.addRawXP(player, STRINGS[122], ScytherMelon.getHerbalismXP());
                            }

                            scytherMessageUtils.sendFeedback(STRINGS[123], main, player, amount, check, hoe, money, uses,
                                    ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);

                            if (Scyther.hookJobsReborn) {
                                JobsHandler.handleJobsHook(player, block);
                            }

                            if (Scyther.hookAureliumSkills && Scyther.aureliumAutosell) {
                                AureliumSkillsHandler.handleEXP(player, ScytherMelon.getAureliumEXP() * amount);
                            }

                            // On the sell path the block is removed after payment, feedback and
                            // skill hooks have run.
                            block.setType(Material.AIR);
                            main.cropTrackerMap.get(playerUUID).setTotalMelons(main.cropTrackerMap.get(playerUUID).getTotalMelons() + amount);
                            main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                            main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                            handleUses(player, hoe, uses, harvesterXP);
                        }
                        // Every enabled melon click ends here, including clicks where a custom
                        // event was cancelled.
                        return;
                    }

                    // Runs only on servers that support honeycomb, and only for an enabled bee
                    // nest.
                    if (Scyther.honeycomb_available && block.getType() == XMaterial.BEE_NEST.parseMaterial() && ScytherHoneycomb.getEnabled()) {
                        // A nest is harvested only when its block data text contains the table
                        // marker. Otherwise it counts as not ready and gets the not-ripe message.
                        if (block.getState().getBlockData().toString().contains(STRINGS[124])) {
                            amount = ScytherInnerAPI.generateRandomDrops(ScytherHoneycomb.getMaxDrop(),
                                    ScytherHoneycomb.getMinDrop());
                            amount *= multip;
                            event.setCancelled(true);
                            double money = 0.0;
                            double boostBonus = 0.0;
                            double taxed = 0.0;

                            if (ScytherAPI.isHarvesterItemOnAutocollect(hoe)) {
                                ScytherAutocollectEvent scytherAutocollectEvent = new ScytherAutocollectEvent(player, block,
                                        amount, uses, ScytherHoneycomb.getHoeXPAutocollect() * amount);
                                Bukkit.getPluginManager().callEvent(scytherAutocollectEvent);
                                if (scytherAutocollectEvent.isCancelled()) {
                                    return;
                                }
                                amount = scytherAutocollectEvent.getDropAmount();
                                // Here the XP is read before the uses, unlike the other branches.
                                // This changes nothing, since both are plain reads from the event.
                                Double harvesterXP = scytherAutocollectEvent.getAwardedXP();
                                uses = scytherAutocollectEvent.getHarvesterUses();

                                // Gives honeycomb from the template, which is set whenever this
                                // branch can run because of the availability guard.
                                scytherDropUtils.addDrops(honeycomb, amount, main, player, block);
                                check = scytherDropUtils.returnChecker();
                                if (Scyther.hookHolographicDisplays) {
                                    scytherHoloUtils.spawnHologram(main, block, honeycomb, player, amount, STRINGS[125], 0.0,
                                            ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                            taxed, boostBonus, harvesterXP);
                                }

                                if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutocollectEnabled()) {
                                    ExperienceAPI.addRawXP(player, STRINGS[126], ScytherHoneycomb.getHerbalismXP());
                                }

                                scytherMessageUtils.sendFeedback(STRINGS[127], main, player, amount, check, hoe, money, uses,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);

                                if (Scyther.hookJobsReborn) {
                                    JobsHandler.handleJobsHook(player, block);
                                }

                                if (Scyther.hookAureliumSkills && Scyther.aureliumAutocollect) {
                                    AureliumSkillsHandler.handleEXP(player, ScytherHoneycomb.getAureliumEXP() * amount);
                                }

                                // Replaces the nest with a fresh default bee nest, so its block
                                // data returns to defaults and it must fill again before the next
                                // harvest.
                                block.setType(XMaterial.BEE_NEST.parseMaterial());
                                main.cropTrackerMap.get(playerUUID).setTotalHoneycombs(main.cropTrackerMap.get(playerUUID).getTotalHoneycombs() + amount);
                                main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                                main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                                handleUses(player, hoe, uses, harvesterXP);
                            }

                            // Same money chain as the other crops, priced from the honeycomb worth
                            // or the shop's honeycomb price.
                            if (ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                                money = amount * ScytherHoneycomb.getWorth();
                                if (Scyther.hookShopGUIPlus) money = ShopGuiPlusApi.getItemStackPriceSell(player, this.honeycomb) * amount;
                                if (Scyther.hookEliteMasks && EliteAPI.hasMask(player.getInventory().getHelmet()) && EliteAPI.hasMaskEffect(player.getInventory().getHelmet(), STRINGS[128])) {
                                    money = EliteAPI.getDoubleValue(player.getInventory().getHelmet(), STRINGS[129], 1) * money;
                                }
                                money = money * price;

                                if (Scyther.hookSuperBoosters) {
                                    if (BoostersAPI.getBoosterManager().getActivePersonalBooster(player.getUniqueId(),
                                            BoostersAPI.getBoosterManager().getBooster(STRINGS[130])) != null) {
                                        money = money * 2;
                                    }

                                    if (BoostersAPI.getBoosterManager().getActiveBooster(BoostersAPI.getBoosterManager().getBooster(STRINGS[131])) != null) {
                                        money = money * 2;
                                    }
                                }

                                boostBonus = money;
                                money = ScytherMoneyBoost.moneyAfterBoost(money, player);
                                boostBonus = money - boostBonus;
                                taxed = money;
                                money = ScytherTaxes.moneyAfterTaxing(money, player);
                                taxed = taxed - money;

                                ScytherAutosellEvent scytherAutosellEvent = new ScytherAutosellEvent(player, block,
                                        money, uses, amount, ScytherHoneycomb.getHoeXPAutosell() * amount);
                                Bukkit.getPluginManager().callEvent(scytherAutosellEvent);
                                if (scytherAutosellEvent.isCancelled()) {
                                    return;
                                }
                                money = scytherAutosellEvent.getMoney();
                                uses = scytherAutosellEvent.getHarvesterUses();
                                Double harvesterXP = scytherAutosellEvent.getAwardedXP();

                                if (money <= 0.0) {
                                    player.sendMessage(STRINGS[132]);
                                    return;
                                }

                                if (Scyther.intervalPayouts) {
                                    main.periodicalPayouts.put(player.getUniqueId(),
                                            main.periodicalPayouts.get(player.getUniqueId()) + money);
                                } else {
                                    Scyther.econ.depositPlayer(player, money);
                                }

                                if (Scyther.hookHolographicDisplays) {
                                    scytherHoloUtils.spawnHologram(main, block, honeycomb, player, amount, STRINGS[133], money,
                                            ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                            taxed, boostBonus, harvesterXP);
                                }

                                if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutosellEnabled()) {
                                    ExperienceAPI.addRawXP(player, STRINGS[134], ScytherHoneycomb.getHerbalismXP());
                                }

                                scytherMessageUtils.sendFeedback(STRINGS[135], main, player, amount, check, hoe, money, uses,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);

                                if (Scyther.hookJobsReborn) {
                                    JobsHandler.handleJobsHook(player, block);
                                }

                                if (Scyther.hookAureliumSkills && Scyther.aureliumAutosell) {
                                    AureliumSkillsHandler.handleEXP(player, ScytherHoneycomb.getAureliumEXP() * amount);
                                }

                                // As on the collect path, the nest is reset to a default block
                                // after payment and feedback.
                                block.setType(XMaterial.BEE_NEST.parseMaterial());
                                main.cropTrackerMap.get(playerUUID).setTotalHoneycombs(main.cropTrackerMap.get(playerUUID).getTotalHoneycombs() + amount);
                                main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                                main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                                handleUses(player, hoe, uses, harvesterXP);
                            }

                        } else {
                            // An unready nest gets the not-ripe message and sound, and the click
                            // is cancelled so the nest stays intact.
                            scytherMessageUtils.sendRipeMessage(player, main);
                            event.setCancelled(true);
                            SoundFeedback.playSound(main, player, STRINGS[136]);
                        }
                        return;
                    }

                    // The ternary binds looser than the ORs, so on older servers the three OR'd
                    // tests form the whole false branch. Newer servers accept plain or carved
                    // pumpkins, while older servers accept two table-named materials or
                    // XMaterial's pumpkin.
                    if (XMaterial.isNewVersion()
                            ? (block.getType() == Material.PUMPKIN || block.getType() == Material.CARVED_PUMPKIN) && ScytherPumpkin.getEnabled()
                            : (block.getType() == Material.matchMaterial(STRINGS[137]) && ScytherPumpkin.getEnabled()) ||
                                (block.getType() == XMaterial.PUMPKIN.parseMaterial() && ScytherPumpkin.getEnabled()) ||
                                (block.getType() == Material.matchMaterial(STRINGS[138]) && ScytherPumpkin.getEnabled())) {
                        // A pumpkin block yields exactly one item before the multiplier, so amount
                        // equals multip. The XP passed to the events and to Aurelium is the
                        // per-item value times 1.0, not times amount.
                        amount = 1;
                        amount *= multip;
                        event.setCancelled(true);
                        double money = 0.0;
                        double boostBonus = 0.0;
                        double taxed = 0.0;

                        if (ScytherAPI.isHarvesterItemOnAutocollect(hoe)) {
                            ScytherAutocollectEvent scytherAutocollectEvent = new ScytherAutocollectEvent(player, block,
                                    amount, uses, ScytherPumpkin.getHoeXPAutocollect() * 1.0);
                            Bukkit.getPluginManager().callEvent(scytherAutocollectEvent);
                            if (scytherAutocollectEvent.isCancelled()) {
                                return;
                            }
                            amount = scytherAutocollectEvent.getDropAmount();
                            uses = scytherAutocollectEvent.getHarvesterUses();
                            Double harvesterXP = scytherAutocollectEvent.getAwardedXP();

                            // Gives multip pumpkins, or whatever amount the autocollect event
                            // settled on.
                            scytherDropUtils.addDrops(pumpkin, amount, main, player, block);
                            check = scytherDropUtils.returnChecker();
                            if (Scyther.hookHolographicDisplays) {
                                scytherHoloUtils.spawnHologram(main, block, pumpkin, player, amount, STRINGS[139], 0.0,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                        taxed, boostBonus, harvesterXP);
                            }

                            if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutocollectEnabled()) {
                                ExperienceAPI.addRawXP(player, STRINGS[140], ScytherPumpkin.getHerbalismXP());
                            }

                            scytherMessageUtils.sendFeedback(STRINGS[141], main, player, amount, check, hoe, money, uses,
                                    ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);

                            if (Scyther.hookJobsReborn) {
                                JobsHandler.handleJobsHook(player, block);
                            }

                            if (Scyther.hookAureliumSkills && Scyther.aureliumAutocollect) {
                                AureliumSkillsHandler.handleEXP(player, ScytherPumpkin.getAureliumEXP() * 1.0);
                            }

                            // Removes the pumpkin after feedback and skill hooks, then updates the
                            // pumpkin total and overall total.
                            block.setType(Material.AIR);
                            main.cropTrackerMap.get(playerUUID).setTotalPumpkins(main.cropTrackerMap.get(playerUUID).getTotalPumpkins() + amount);
                            main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                            main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                            handleUses(player, hoe, uses, harvesterXP);
                        }

                        if (ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                            // Money starts from amount times the pumpkin worth, or from the shop's
                            // pumpkin price when ShopGUIPlus is hooked.
                            money = amount * ScytherPumpkin.getWorth();
                            if (Scyther.hookShopGUIPlus) money = ShopGuiPlusApi.getItemStackPriceSell(player, this.pumpkin) * amount;
                            if (Scyther.hookEliteMasks && EliteAPI.hasMask(player.getInventory().getHelmet()) && EliteAPI.hasMaskEffect(player.getInventory().getHelmet(), STRINGS[142])) {
                                money = EliteAPI.getDoubleValue(player.getInventory().getHelmet(), STRINGS[143], 1) * money;
                            }
                            money = money * price;

                            if (Scyther.hookSuperBoosters) {
                                if (BoostersAPI.getBoosterManager().getActivePersonalBooster(player.getUniqueId(),
                                        BoostersAPI.getBoosterManager().getBooster(STRINGS[144])) != null) {
                                    money = money * 2;
                                }

                                if (BoostersAPI.getBoosterManager().getActiveBooster(BoostersAPI.getBoosterManager().getBooster(STRINGS[145])) != null) {
                                    money = money * 2;
                                }
                            }

                            boostBonus = money;
                            money = ScytherMoneyBoost.moneyAfterBoost(money, player);
                            boostBonus = money - boostBonus;
                            taxed = money;
                            money = ScytherTaxes.moneyAfterTaxing(money, player);
                            taxed = taxed - money;

                            ScytherAutosellEvent scytherAutosellEvent = new ScytherAutosellEvent(player, block,
                                    money, uses, amount, ScytherPumpkin.getHoeXPAutosell() * 1.0);
                            Bukkit.getPluginManager().callEvent(scytherAutosellEvent);
                            if (scytherAutosellEvent.isCancelled()) {
                                return;
                            }
                            money = scytherAutosellEvent.getMoney();
                            uses = scytherAutosellEvent.getHarvesterUses();
                            Double harvesterXP = scytherAutosellEvent.getAwardedXP();

                            if (money <= 0.0) {
                                player.sendMessage(STRINGS[146]);
                                return;
                            }

                            if (Scyther.intervalPayouts) {
                                main.periodicalPayouts.put(player.getUniqueId(),
                                        main.periodicalPayouts.get(player.getUniqueId()) + money);
                            } else {
                                Scyther.econ.depositPlayer(player, money);
                            }

                            if (Scyther.hookHolographicDisplays) {
                                // The sell hologram is given a fixed count of 1 here, not the
                                // amount variable.
                                scytherHoloUtils.spawnHologram(main, block, pumpkin, player, 1, STRINGS[147], money,
                                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                                        taxed, boostBonus, harvesterXP);
                            }

                            if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutosellEnabled()) {
                                ExperienceAPI.addRawXP(player, STRINGS[148], ScytherPumpkin.getHerbalismXP());
                            }

                            scytherMessageUtils.sendFeedback(STRINGS[149], main, player, amount, check, hoe, money, uses,
                                    ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);
                            main.cropTrackerMap.get(playerUUID).setTotalPumpkins(main.cropTrackerMap.get(playerUUID).getTotalPumpkins() + amount);
                            main.cropTrackerMap.get(playerUUID).setTotalAll(main.cropTrackerMap.get(playerUUID).getTotalAll() + amount);
                            main.cropTrackerTop.put(player.getUniqueId(), main.cropTrackerMap.get(playerUUID).getTotalAll());

                            if (Scyther.hookJobsReborn) {
                                JobsHandler.handleJobsHook(player, block);
                            }

                            if (Scyther.hookAureliumSkills && Scyther.aureliumAutosell) {
                                AureliumSkillsHandler.handleEXP(player, ScytherPumpkin.getAureliumEXP() * 1.0);
                            }

                            // On this sell path uses and XP are applied first and the block is
                            // removed afterwards, the reverse of the collect path's order.
                            handleUses(player, hoe, uses, harvesterXP);
                            block.setType(Material.AIR);
                        }
                    }

                }
            }

        }
    }

    /**
     * Applies awarded tool XP and the already-lowered use count, then rebuilds the item in the
     * player's hand. It reads level, EXP and multipliers from NBT and walks the XP through level
     * thresholds, taking each level's settings from Scyther.expRequiredPerLevel. It removes the
     * tool when uses hit zero, or else writes a refreshed clone with a new name, lore and NBT, or
     * a custom-model item.
     */
    void handleUses(Player player, ItemStack hoe, int uses, Double harvesterXP) {

        // Current tool state from NBT. The locals are updated through the loop and written back
        // only at the end.
        int harvesterLevel = NBTEditor.getInt(hoe, STRINGS[0]);
        Double harvesterEXP = NBTEditor.getDouble(hoe, STRINGS[1]);
        int dropMultiplier = NBTEditor.getInt(hoe, STRINGS[2]);
        // Fixed value that is passed to createHarvesterHoe on the custom-model path.
        int customModelData = 1;
        Double sellMultiplier = NBTEditor.getDouble(hoe, STRINGS[3]);
        Material material = hoe.getType();
        // The tool counts as glowing when it carries the unbreaking enchant. Each level-up
        // replaces this with the config's glow flag.
        Boolean glow = hoe.getItemMeta().getEnchants().containsKey(Enchantment.DURABILITY);

        // Each pass either levels up or banks the XP. It stops when no XP is left or the cap is
        // reached. For example, at level 2 with stored EXP 30, a threshold of 50 and 45 awarded,
        // the total of 75 passes 50, so the tool reaches level 3 with 25 XP carried over. If level
        // 3's threshold is 100, the 25 is banked on the next pass.
        while (harvesterXP > 0.0 && harvesterLevel < Scyther.maxHarvesterLevel){
            // An exact hit on the threshold levels up and zeroes both the awarded and the stored
            // XP, so the loop ends with nothing carried over.
            if (harvesterXP + harvesterEXP == ScytherAPI.getTotalXPForNextLevel(harvesterLevel)){
                harvesterLevel++;
                harvesterXP = 0.0;
                harvesterEXP = 0.0;

                // The per-level config list is read at the index one below the new level. Reaching
                // level 3 reads entry 2.
                int configNumber = harvesterLevel - 1;
                // Each configured level-up line has its table placeholder replaced with the new
                // level number before the color codes are translated.
                for (String message : main.configFile.getStringList(STRINGS[4])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            message.replace(STRINGS[5], Integer.toString(harvesterLevel))));
                }

                SoundFeedback.playSound(main, player, STRINGS[6]);
                // Runs the commands configured for that same config index.
                LevelUpCommands.runLevelCommands(main, player, configNumber);

                // -1 in the level entry means no override, and the multiplier is re-read from the
                // tool's NBT.
                if (Scyther.expRequiredPerLevel.get(configNumber).getDropMultiplier() != -1){
                    dropMultiplier = Scyther.expRequiredPerLevel.get(configNumber).getDropMultiplier();
                }else {
                    dropMultiplier = NBTEditor.getInt(hoe, STRINGS[7]);
                }

                // The sell multiplier uses the same -1.0 sentinel: any other value in the entry
                // replaces the tool's current one.
                if (Scyther.expRequiredPerLevel.get(configNumber).getSellMultiplier() != -1.0){
                    sellMultiplier = Scyther.expRequiredPerLevel.get(configNumber).getSellMultiplier();
                }else {
                    sellMultiplier = NBTEditor.getDouble(hoe, STRINGS[8]);
                }

                // AIR in the level entry means keep the tool's current material. Any other
                // material replaces it on the rebuilt item.
                if (Scyther.expRequiredPerLevel.get(configNumber).getMaterial() != Material.AIR){
                    material = Scyther.expRequiredPerLevel.get(configNumber).getMaterial();
                }else{
                    material = hoe.getType();
                }

                glow = Scyther.expRequiredPerLevel.get(configNumber).getGlow();
            }else if (harvesterXP + harvesterEXP < ScytherAPI.getTotalXPForNextLevel(harvesterLevel)){
                harvesterEXP = harvesterEXP + harvesterXP;
                harvesterXP = 0.0;
            }else if (harvesterXP + harvesterEXP > ScytherAPI.getTotalXPForNextLevel(harvesterLevel)) {

                harvesterLevel++;
                // The carry is the awarded XP minus what was still missing for the old level.
                // Awarded 45, stored 30, old threshold 50: 45 - (50 - 30) = 25 is left for the
                // next pass.
                harvesterXP =  harvesterXP - (ScytherAPI.getTotalXPForNextLevel(harvesterLevel - 1) - harvesterEXP);
                harvesterEXP = 0.0;

                int configNumber = harvesterLevel - 1;
                for (String message : main.configFile.getStringList(STRINGS[9])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            message.replace(STRINGS[10], Integer.toString(harvesterLevel))));
                }
                SoundFeedback.playSound(main, player, STRINGS[11]);
                LevelUpCommands.runLevelCommands(main, player, configNumber);

                if(Scyther.expRequiredPerLevel.get(configNumber).getDropMultiplier() != -1){
                    dropMultiplier = Scyther.expRequiredPerLevel.get(configNumber).getDropMultiplier();
                }else {
                    dropMultiplier = NBTEditor.getInt(hoe, STRINGS[12]);
                }

                if (Scyther.expRequiredPerLevel.get(configNumber).getSellMultiplier() != -1.0){
                    sellMultiplier = Scyther.expRequiredPerLevel.get(configNumber).getSellMultiplier();
                }else {
                    sellMultiplier = NBTEditor.getDouble(hoe, STRINGS[13]);
                }

                if (Scyther.expRequiredPerLevel.get(configNumber).getMaterial() != Material.AIR){
                    material = Scyther.expRequiredPerLevel.get(configNumber).getMaterial();
                }else{
                    material = hoe.getType();
                }

                glow = Scyther.expRequiredPerLevel.get(configNumber).getGlow();
            }
        }

        // At the cap the stored EXP is pinned to the threshold, so displays read full. The
        // settings here come from the config entry at the level's own index, not one below.
        if (harvesterLevel == Scyther.maxHarvesterLevel) {
            harvesterEXP = ScytherAPI.getTotalXPForNextLevel(harvesterLevel);

            if (Scyther.expRequiredPerLevel.get(harvesterLevel).getDropMultiplier() != -1){
                dropMultiplier = Scyther.expRequiredPerLevel.get(harvesterLevel).getDropMultiplier();
            }else {
                dropMultiplier = NBTEditor.getInt(hoe, STRINGS[14]);
            }

            if (Scyther.expRequiredPerLevel.get(harvesterLevel).getSellMultiplier() != -1.0){
                sellMultiplier = Scyther.expRequiredPerLevel.get(harvesterLevel).getSellMultiplier();
            }else {
                sellMultiplier = NBTEditor.getDouble(hoe, STRINGS[15]);
            }

            if (Scyther.expRequiredPerLevel.get(harvesterLevel).getMaterial() != Material.AIR){
                material = Scyther.expRequiredPerLevel.get(harvesterLevel).getMaterial();
            }else{
                material = hoe.getType();
            }

            glow = Scyther.expRequiredPerLevel.get(harvesterLevel).getGlow();
        }

        // Null until one branch below sets it. When the tool runs out, it stays null because the
        // method returns before using it.
        String usesLeft = null;
        Boolean usesFinished = false;

        // Only a count of zero or more is tracked. Anything below zero is shown with the
        // configured unlimited text and never removes the tool.
        if (uses > -1) {
            // the post-decrement result is discarded, so uses keeps the value passed in
            uses = uses--;
            // A count of zero removes the tool from the inventory and sends the configured lines
            // and sound. The return below then skips writing a new item.
            if (uses == 0) {
                player.getInventory().remove(hoe);
                usesFinished = true;
                for (String message : main.configFile.getStringList(STRINGS[16])) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }

                // The action bar is scheduled 40 ticks later, two seconds at the normal 20 ticks
                // per second, using the separate delayed config path.
                Bukkit.getScheduler().scheduleSyncDelayedTask(main,
                        new Runnable() {
                            @Override
                            public void run() {
                                ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&',
                                        main.configFile.getString(DELAYED_ACTIONBAR_KEY)));
                            }
                        }, 40L);

                SoundFeedback.playSound(main, player, STRINGS[17]);
            } else {
                // A positive remaining count is shown as plain digits in the name and lore.
                usesLeft = String.valueOf(uses);
            }
        } else {
            usesLeft = ChatColor.translateAlternateColorCodes('&',
                    main.configFile.getString(STRINGS[18]));
        }

        // The removed tool must not be put back, so the NBT and meta update is skipped.
        if (usesFinished) return;

        // Keeps the larger of the stored NBT multiplier and the level-derived one, so a level
        // setting never lowers a multiplier the tool already has.
        if(NBTEditor.getInt(hoe, STRINGS[19]) > dropMultiplier){
            dropMultiplier = NBTEditor.getInt(hoe, STRINGS[20]);
        }

        if(NBTEditor.getDouble(hoe, STRINGS[21]) > sellMultiplier){
            sellMultiplier = NBTEditor.getDouble(hoe, STRINGS[22]);
        }

        // The entry at the final level decides the rebuild style. -1 means rebuild a clone with a
        // templated name and lore; anything else uses the custom-model factory.
        if(Scyther.expRequiredPerLevel.get(harvesterLevel).getCustomModelData() == -1) {

            // Works on a clone and puts it into the hand at the end, so the event's original stack
            // is not edited in place.
            ItemStack newHoe = hoe.clone();
            ItemMeta meta = newHoe.getItemMeta();
            meta.getLore().clear();
            // The lore is built fresh from the mode's config template, and setLore below replaces
            // whatever the clone carried.
            ArrayList<String> lore = new ArrayList<String>();

            // Mode order is autocollect, then autosell, then dirt digger. Each fills its name and
            // lore placeholders with uses left, the sell multiplier, stored EXP, the next
            // threshold, level, max level and the drop multiplier, with numbers formatted by
            // Scyther.nf.
            if (ScytherAPI.isHarvesterItemOnAutocollect(hoe)){
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                        ScytherAPI.getAutocollectName()
                                .replace(STRINGS[23], usesLeft)
                                .replace(STRINGS[24], Scyther.nf.format(sellMultiplier))
                                .replace(STRINGS[25], Scyther.nf.format(harvesterEXP))
                                .replace(STRINGS[26], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(harvesterLevel)))
                                .replace(STRINGS[27], String.valueOf(harvesterLevel))
                                .replace(STRINGS[28], String.valueOf(Scyther.maxHarvesterLevel))
                                .replace(STRINGS[29], Scyther.nf.format(dropMultiplier))));

                // Every configured lore line gets the same seven substitutions as the display
                // name.
                for (String loreMessage: main.configFile.getStringList(STRINGS[30])){
                    lore.add(ChatColor.translateAlternateColorCodes('&',
                            loreMessage.replace(STRINGS[31], usesLeft)
                                    .replace(STRINGS[32], Scyther.nf.format(sellMultiplier))
                                    .replace(STRINGS[33], Scyther.nf.format(harvesterEXP))
                                    .replace(STRINGS[34], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(harvesterLevel)))
                                    .replace(STRINGS[35], String.valueOf(harvesterLevel))
                                    .replace(STRINGS[36], String.valueOf(Scyther.maxHarvesterLevel))
                                    .replace(STRINGS[37], Scyther.nf.format(dropMultiplier))));
                }

            }else if (ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
                // Same substitutions, starting from the autosell name and lore template.
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                        ScytherAPI.getAutosellName()
                                .replace(STRINGS[38], usesLeft)
                                .replace(STRINGS[39], Scyther.nf.format(sellMultiplier))
                                .replace(STRINGS[40], Scyther.nf.format(harvesterEXP))
                                .replace(STRINGS[41], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(harvesterLevel)))
                                .replace(STRINGS[42], String.valueOf(harvesterLevel))
                                .replace(STRINGS[43], String.valueOf(Scyther.maxHarvesterLevel))
                                .replace(STRINGS[44], Scyther.nf.format(dropMultiplier))));

                for (String loreMessage: main.configFile.getStringList(STRINGS[45])){
                    lore.add(ChatColor.translateAlternateColorCodes('&',
                            loreMessage.replace(STRINGS[46], usesLeft)
                                    .replace(STRINGS[47], Scyther.nf.format(sellMultiplier))
                                    .replace(STRINGS[48], Scyther.nf.format(harvesterEXP))
                                    .replace(STRINGS[49], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(harvesterLevel)))
                                    .replace(STRINGS[50], String.valueOf(harvesterLevel))
                                    .replace(STRINGS[51], String.valueOf(Scyther.maxHarvesterLevel))
                                    .replace(STRINGS[52], Scyther.nf.format(dropMultiplier))));
                }
            } else if (ScytherAPI.isHarvesterItemOnDirtDigger(hoe)) {
                // Dirt-digger tools show the same figures, even though tilling never calls this
                // method.
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                        ScytherAPI.getDirtDiggerName()
                                .replace(STRINGS[53], usesLeft)
                                .replace(STRINGS[54], Scyther.nf.format(sellMultiplier))
                                .replace(STRINGS[55], Scyther.nf.format(harvesterEXP))
                                .replace(STRINGS[56], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(harvesterLevel)))
                                .replace(STRINGS[57], String.valueOf(harvesterLevel))
                                .replace(STRINGS[58], String.valueOf(Scyther.maxHarvesterLevel))
                                .replace(STRINGS[59], Scyther.nf.format(dropMultiplier))));

                for (String loreMessage: main.configFile.getStringList(STRINGS[60])) {
                    lore.add(ChatColor.translateAlternateColorCodes('&',
                            loreMessage.replace(STRINGS[61], usesLeft)
                                    .replace(STRINGS[62], Scyther.nf.format(sellMultiplier))
                                    .replace(STRINGS[63], Scyther.nf.format(harvesterEXP))
                                    .replace(STRINGS[64], Scyther.nf.format(ScytherAPI.getTotalXPForNextLevel(harvesterLevel)))
                                    .replace(STRINGS[65], String.valueOf(harvesterLevel))
                                    .replace(STRINGS[66], String.valueOf(Scyther.maxHarvesterLevel))
                                    .replace(STRINGS[67], Scyther.nf.format(dropMultiplier))));
                }
            }
            // A tool matching none of the three modes gets an empty lore here and keeps its cloned
            // name.
            meta.setLore(lore);
            // Adds or removes the unbreaking enchant to match the glow flag, with the level
            // restriction ignored.
            if(glow) {
                meta.addEnchant(Enchantment.DURABILITY, 1, true);
            }else {
                meta.removeEnchant(Enchantment.DURABILITY);
            }
            // Applies the level's material, or the unchanged hoe type when the config gave AIR.
            newHoe.setType(material);
            newHoe.setItemMeta(meta);
            // NBTEditor.set returns a new stack, so each result is assigned back and the next
            // write builds on the earlier ones. The stored uses already include this harvest's
            // decrement.
            newHoe = NBTEditor.set(newHoe, uses, STRINGS[68]);
            newHoe = NBTEditor.set(newHoe, harvesterEXP, STRINGS[69]);
            newHoe = NBTEditor.set(newHoe, harvesterLevel, STRINGS[70]);
            newHoe = NBTEditor.set(newHoe, dropMultiplier, STRINGS[71]);
            newHoe = NBTEditor.set(newHoe, sellMultiplier, STRINGS[72]);

            // Replaces the main-hand item with the rebuilt tool, which is what later clicks will
            // read.
            player.getInventory().setItemInHand(newHoe);

        }else {

            // The custom-model path runs only when bamboo_available is true. Otherwise the hand is
            // left holding the old tool without the updated uses or XP.
            if (Scyther.bamboo_available) {
                // The factory builds the new tool from the level material, model data 1, the kept
                // multipliers, the current uses, the old tool's mode and the glow flag.
                player.getInventory().setItemInHand(ScytherCustomModelCreation.createHarvesterHoe(main,
                        material,
                        0,
                        customModelData,
                        sellMultiplier,
                        dropMultiplier,
                        uses,
                        ScytherAPI.getHarvesterHoeMode(hoe),
                        glow));
            }
        }

    }

}
