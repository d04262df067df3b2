/*
 * Handles block breaks made with a harvester hoe on crops. Once the broken block is known to be an
 * enabled crop, the event is cancelled, so the server's own break never happens and this listener
 * hands out the drops, money and experience and does the replanting itself. harvesterBlockBreak
 * filters the event, asks cropOf for the crop's settings and stalkOf for a stalk's blocks, then
 * runs the autocollect branch, the autosell branch, or both, each firing its own cancellable
 * plug-in event first. Each branch that goes through calls track for the totals, replant to reset
 * the block, and the shared ScytherInteractHarvest's handleUses to store the hoe's new use count
 * and XP.
 */
package dev.eldetro.scyther.listeners;

import com.gmail.nossr50.api.ExperienceAPI;
import com.palmergames.bukkit.towny.object.TownyPermission;
import com.palmergames.bukkit.towny.utils.PlayerCacheUtil;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.api.ScytherAutocollectEvent;
import dev.eldetro.scyther.api.ScytherAutosellEvent;
import dev.eldetro.scyther.api.ScytherInnerAPI;
import dev.eldetro.scyther.crops.ScytherBamboo;
import dev.eldetro.scyther.crops.ScytherBeetroot;
import dev.eldetro.scyther.crops.ScytherCarrot;
import dev.eldetro.scyther.crops.ScytherNetherwart;
import dev.eldetro.scyther.crops.ScytherPotato;
import dev.eldetro.scyther.crops.ScytherSugarcane;
import dev.eldetro.scyther.crops.ScytherSweetberry;
import dev.eldetro.scyther.crops.ScytherWheat;
import dev.eldetro.scyther.utils.AureliumSkillsHandler;
import dev.eldetro.scyther.utils.JobsHandler;
import dev.eldetro.scyther.utils.NBTEditor;
import dev.eldetro.scyther.utils.XMaterial;
import dev.eldetro.scyther.utils.harvest.CropTracker;
import dev.eldetro.scyther.utils.harvest.ScytherDropsHandler;
import dev.eldetro.scyther.utils.harvest.ScytherMessageHandler;
import dev.eldetro.scyther.utils.harvest.ScytherMoneyBoost;
import dev.eldetro.scyther.utils.harvest.ScytherOffHandPatch;
import dev.eldetro.scyther.utils.harvest.ScytherTaxes;
import dev.eldetro.scyther.utils.holo.ScytherHolograms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brcdev.shopgui.ShopGuiPlusApi;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Harvests the crops that are broken with a harvester hoe: wheat, carrots, potatoes, nether wart,
 * beetroots and sweet berries when grown, sugar cane and bamboo from the broken block up. Cocoa,
 * melons, pumpkins and bee nests are harvested by {@link ScytherInteractHarvest} on a left click.
 */
public class ScytherBreakHarvest implements Listener {

    /**
     * The plug-in instance: track reads its per-player maps, replant schedules its delayed task on
     * it, and autosell may add to its pending payouts.
     */
    private Scyther main;

    /**
     * Message, drop and hologram helpers, each created once per listener and reused for every
     * break.
     */
    ScytherMessageHandler scytherMessageUtils;
    ScytherDropsHandler scytherDropUtils;
    ScytherHolograms scytherHoloUtils;
    // Levels and uses are counted as for the crops harvested on a click
    private ScytherInteractHarvest usesHandler;
    /**
     * Blocks left to the click listener. parseMaterial gives null for a name the server lacks, and
     * a null entry matches no block type.
     */
    private List<Material> clickHarvested;
    /**
     * Set to 1 at each harvest and replaced by the drop helper's checker in the autocollect
     * branch; it is passed on to sendFeedback.
     */
    public int check;

    public ScytherBreakHarvest(Scyther plugin) {
        scytherMessageUtils = new ScytherMessageHandler();
        scytherDropUtils = new ScytherDropsHandler();
        scytherHoloUtils = new ScytherHolograms();
        // A second listener object, used here only for its handleUses and not registered by this
        // class.
        usesHandler = new ScytherInteractHarvest(plugin);
        clickHarvested = new ArrayList<>(Arrays.asList(
                XMaterial.COCOA.parseMaterial(),
                XMaterial.MELON.parseMaterial(),
                XMaterial.PUMPKIN.parseMaterial(),
                XMaterial.BEE_NEST.parseMaterial()));
        this.main = plugin;
    }

    /**
     * What one broken crop gives, read from its crop class.
     */
    private static class Crop {
        Material block;
        ItemStack drop;
        // Grown age; -1 for the stalks, which are harvested from the broken block up
        int ripeAge;
        int minDrop;
        int maxDrop;
        /**
         * Money per item before the hoe's sell multiplier, boosts and taxes.
         */
        Double worth;
        int herbalismXP;
        Double aureliumEXP;
        /**
         * XP per item; the events get this times the amount.
         */
        Double hoeXPAutocollect;
        Double hoeXPAutosell;
        /**
         * Seconds the block stays empty before the seedling returns; 0 or less replants at once.
         */
        int replantAfter;

        Crop(Material block, XMaterial drop, int ripeAge, int minDrop, int maxDrop, Double worth, int herbalismXP,
             Double aureliumEXP, Double hoeXPAutocollect, Double hoeXPAutosell, int replantAfter) {
            this.block = block;
            // parseItem gives null on a server without the material, so drop can be null.
            this.drop = drop.parseItem();
            this.ripeAge = ripeAge;
            this.minDrop = minDrop;
            this.maxDrop = maxDrop;
            this.worth = worth;
            this.herbalismXP = herbalismXP;
            this.aureliumEXP = aureliumEXP;
            this.hoeXPAutocollect = hoeXPAutocollect;
            this.hoeXPAutosell = hoeXPAutosell;
            this.replantAfter = replantAfter;
        }
    }

    /**
     * The enabled crop that the block is, or null.
     */
    private Crop cropOf(Block block) {
        Material type = block.getType();
        // Checks run in order and the first match wins; each crop must also be enabled in its
        // settings.
        if (type == ScytherWheat.getMaterial() && ScytherWheat.getEnabled()) {
            return new Crop(type, XMaterial.WHEAT, 7, ScytherWheat.getMinDrop(), ScytherWheat.getMaxDrop(), ScytherWheat.getWorth(),
                    ScytherWheat.getHerbalismXP(), ScytherWheat.getAureliumEXP(), ScytherWheat.getHoeXPAutocollect(),
                    ScytherWheat.getHoeXPAutosell(), ScytherWheat.getReplantAfter());
        }
        if (type == ScytherCarrot.getMaterial() && ScytherCarrot.getEnabled()) {
            return new Crop(type, XMaterial.CARROT, 7, ScytherCarrot.getMinDrop(), ScytherCarrot.getMaxDrop(), ScytherCarrot.getWorth(),
                    ScytherCarrot.getHerbalismXP(), ScytherCarrot.getAureliumEXP(), ScytherCarrot.getHoeXPAutocollect(),
                    ScytherCarrot.getHoeXPAutosell(), ScytherCarrot.getReplantAfter());
        }
        if (type == ScytherPotato.getMaterial() && ScytherPotato.getEnabled()) {
            return new Crop(type, XMaterial.POTATO, 7, ScytherPotato.getMinDrop(), ScytherPotato.getMaxDrop(), ScytherPotato.getWorth(),
                    ScytherPotato.getHerbalismXP(), ScytherPotato.getAureliumEXP(), ScytherPotato.getHoeXPAutocollect(),
                    ScytherPotato.getHoeXPAutosell(), ScytherPotato.getReplantAfter());
        }
        if (type == ScytherNetherwart.getMaterial() && ScytherNetherwart.getEnabled()) {
            return new Crop(type, XMaterial.NETHER_WART, 3, ScytherNetherwart.getMinDrop(), ScytherNetherwart.getMaxDrop(),
                    ScytherNetherwart.getWorth(), ScytherNetherwart.getHerbalismXP(), ScytherNetherwart.getAureliumEXP(),
                    ScytherNetherwart.getHoeXPAutocollect(), ScytherNetherwart.getHoeXPAutosell(), ScytherNetherwart.getReplantAfter());
        }
        // Beetroots, sweet berries and bamboo are matched only when the flags say the server has
        // them.
        if (Scyther.beetroots_available && type == ScytherBeetroot.getMaterial() && ScytherBeetroot.getEnabled()) {
            return new Crop(type, XMaterial.BEETROOT, 3, ScytherBeetroot.getMinDrop(), ScytherBeetroot.getMaxDrop(), ScytherBeetroot.getWorth(),
                    ScytherBeetroot.getHerbalismXP(), ScytherBeetroot.getAureliumEXP(), ScytherBeetroot.getHoeXPAutocollect(),
                    ScytherBeetroot.getHoeXPAutosell(), ScytherBeetroot.getReplantAfter());
        }
        if (Scyther.sweetBerries_available && type == ScytherSweetberry.getMaterial() && ScytherSweetberry.getEnabled()) {
            // Sweet berries get 0 for replantAfter, so they always come back at once.
            return new Crop(type, XMaterial.SWEET_BERRIES, 3, ScytherSweetberry.getMinDrop(), ScytherSweetberry.getMaxDrop(),
                    ScytherSweetberry.getWorth(), ScytherSweetberry.getHerbalismXP(), ScytherSweetberry.getAureliumEXP(),
                    ScytherSweetberry.getHoeXPAutocollect(), ScytherSweetberry.getHoeXPAutosell(), 0);
        }
        if (type == ScytherSugarcane.getMaterial() && ScytherSugarcane.getEnabled()) {
            // Stalks pass ripeAge -1 and drop bounds of 1; their amount is the stalk length, not a
            // random roll.
            return new Crop(type, XMaterial.SUGAR_CANE, -1, 1, 1, ScytherSugarcane.getWorth(), ScytherSugarcane.getHerbalismXP(),
                    ScytherSugarcane.getAureliumEXP(), ScytherSugarcane.getHoeXPAutocollect(), ScytherSugarcane.getHoeXPAutosell(), 0);
        }
        if (Scyther.bamboo_available && type == ScytherBamboo.getMaterial() && ScytherBamboo.getEnabled()) {
            return new Crop(type, XMaterial.BAMBOO, -1, 1, 1, ScytherBamboo.getWorth(), ScytherBamboo.getHerbalismXP(),
                    ScytherBamboo.getAureliumEXP(), ScytherBamboo.getHoeXPAutocollect(), ScytherBamboo.getHoeXPAutosell(), 0);
        }
        return null;
    }

    /**
     * Adds the harvest to the crop's total and to the player's total.
     */
    private void track(String playerUUID, Player player, Crop crop, int amount) {
        // Read by the UUID text with no fallback, so the player's tracker must be in the map
        // before a harvest.
        CropTracker tracker = main.cropTrackerMap.get(playerUUID);
        // Compared to the crop classes' current materials; a crop that matches none still counts
        // toward the overall total below.
        if (crop.block == ScytherWheat.getMaterial()) {
            tracker.setTotalWheat(tracker.getTotalWheat() + amount);
        } else if (crop.block == ScytherCarrot.getMaterial()) {
            tracker.setTotalCarrots(tracker.getTotalCarrots() + amount);
        } else if (crop.block == ScytherPotato.getMaterial()) {
            tracker.setTotalPotatoes(tracker.getTotalPotatoes() + amount);
        } else if (crop.block == ScytherNetherwart.getMaterial()) {
            tracker.setTotalNetherwarts(tracker.getTotalNetherwarts() + amount);
        } else if (crop.block == ScytherBeetroot.getMaterial()) {
            tracker.setTotalBeetroots(tracker.getTotalBeetroots() + amount);
        } else if (crop.block == ScytherSweetberry.getMaterial()) {
            tracker.setTotalBerries(tracker.getTotalBerries() + amount);
        } else if (crop.block == ScytherSugarcane.getMaterial()) {
            tracker.setTotalCanes(tracker.getTotalCanes() + amount);
        } else if (crop.block == ScytherBamboo.getMaterial()) {
            tracker.setTotalBamboo(tracker.getTotalBamboo() + amount);
        }
        tracker.setTotalAll(tracker.getTotalAll() + amount);
        // The leaderboard map is keyed by the UUID itself and holds the overall total after this
        // harvest.
        main.cropTrackerTop.put(player.getUniqueId(), tracker.getTotalAll());
    }

    /**
     * The stalk blocks that a break harvests: the broken block and those of its kind above it,
     * but never the lowest block of the stalk, which stays to grow again.
     */
    private List<Block> stalkOf(Block block) {
        List<Block> stalk = new ArrayList<>();
        // For a three-block cane at heights 64 to 66: breaking 64 skips it (nothing of its kind
        // below) and takes 65 and 66, breaking 65 takes 65 and 66, and breaking 66 takes only 66.
        if (block.getRelative(BlockFace.DOWN).getType() == block.getType()) {
            stalk.add(block);
        }
        Block above = block.getRelative(BlockFace.UP);
        // Climbs until a block of another type; a one-block stalk with nothing above gives an
        // empty list.
        while (above.getType() == block.getType()) {
            stalk.add(above);
            above = above.getRelative(BlockFace.UP);
        }
        return stalk;
    }

    @EventHandler
    public void harvesterBlockBreak(BlockBreakEvent event) {
        // A cancel by an earlier handler, such as a protection plug-in's, stops the harvest here.
        if (event.isCancelled()) return;

        Player player = event.getPlayer();
        Block block = event.getBlock();
        ItemStack hoe = player.getInventory().getItemInHand();
        if (hoe == null || hoe.getType() == Material.AIR) return;
        // Plain tools and empty hands go through the normal break untouched.
        if (!ScytherAPI.isHarvesterItem(hoe)) return;

        Boolean offHand;
        // The off-hand check runs only when both flags are set; otherwise any hand may use the
        // hoe. A refused hoe cancels the break.
        if (Scyther.beetroots_available && Scyther.disableOffhand) {
            offHand = ScytherOffHandPatch.canUseHarvester(player);
        } else {
            offHand = true;
        }
        if (!offHand) {
            event.setCancelled(true);
            return;
        }

        if (Scyther.hookAdvancedTowny) {
            // Without Towny destroy permission the handler returns without cancelling, leaving the
            // event as it stands.
            boolean canBuild = PlayerCacheUtil.getCachePermission(player, block.getLocation(), block.getType(), TownyPermission.ActionType.DESTROY);
            if (!canBuild) return;
        }

        // A dirt digger breaks blocks as a plain hoe does; the click harvests are the other listener's
        if (ScytherAPI.isHarvesterItemOnDirtDigger(hoe) || clickHarvested.contains(block.getType())) return;

        Crop crop = cropOf(block);
        // A harvester hoe on any other block cancels the break and tells the player it works on
        // crops only.
        if (crop == null) {
            event.setCancelled(true);
            scytherMessageUtils.sendCropsOnlyMessage(player, main);
            return;
        }

        String playerUUID = player.getUniqueId().toString();
        // Missing tags read as 0: without drop-multiplier the amount becomes 0, and without
        // sell-multiplier the autosell money becomes 0 before its event.
        int uses = NBTEditor.getInt(hoe, "uses");
        int multip = NBTEditor.getInt(hoe, "drop-multiplier");
        Double price = NBTEditor.getDouble(hoe, "sell-multiplier");
        // One use is taken before the events, so listeners see, and may change, the count left
        // after this harvest.
        uses--;
        int amount;
        // From here on the server's break never happens, so an unripe crop or a lone stalk block
        // also stays where it was.
        event.setCancelled(true);

        List<Block> stalk = null;
        if (crop.ripeAge < 0) {
            stalk = stalkOf(block);
            // An empty stalk means the lowest or only block was hit, so nothing is harvested.
            if (stalk.isEmpty()) {
                scytherMessageUtils.sendRipeMessage(player, main);
                return;
            }
            amount = stalk.size();
        } else {
            // The legacy data value holds the growth age: wheat at age 3 is below 7 and gets the
            // ripe message, while at age 7 it is harvested.
            if (block.getData() < crop.ripeAge) {
                scytherMessageUtils.sendRipeMessage(player, main);
                return;
            }
            // A random count between the crop's bounds; the arguments go max first, then min.
            amount = ScytherInnerAPI.generateRandomDrops(crop.maxDrop, crop.minDrop);
        }
        // Example: a roll of 3 with a drop-multiplier of 2 gives 6; stalks multiply their length
        // the same way.
        amount *= multip;
        // The material's name is the path key passed to the holograms and the feedback.
        String cropPath = crop.block.name();
        check = 1;

        // The autocollect and autosell checks are separate ifs, so a hoe that answers true to both
        // runs both branches on one break.
        if (ScytherAPI.isHarvesterItemOnAutocollect(hoe)) {
            // The event starts with the amount, the remaining uses and an XP of hoeXPAutocollect
            // times the amount. Listeners may change all three, and a cancel leaves the block
            // untouched, with no drops and no use spent.
            ScytherAutocollectEvent scytherAutocollectEvent = new ScytherAutocollectEvent(player, block,
                    amount, uses, crop.hoeXPAutocollect * amount);
            Bukkit.getPluginManager().callEvent(scytherAutocollectEvent);
            if (scytherAutocollectEvent.isCancelled()) {
                return;
            }
            amount = scytherAutocollectEvent.getDropAmount();
            uses = scytherAutocollectEvent.getHarvesterUses();
            Double harvesterXP = scytherAutocollectEvent.getAwardedXP();

            // Drops go through the helper, whose checker then replaces check for the feedback
            // message.
            scytherDropUtils.addDrops(crop.drop, amount, main, player, block);
            check = scytherDropUtils.returnChecker();
            if (Scyther.hookHolographicDisplays) {
                scytherHoloUtils.spawnHologram(main, block, crop.drop, player, amount, cropPath, 0.0,
                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                        0.0, 0.0, harvesterXP);
            }
            if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutocollectEnabled()) {
                ExperienceAPI.addRawXP(player, "HERBALISM", crop.herbalismXP);
            }
            scytherMessageUtils.sendFeedback(cropPath, main, player, amount, check, hoe, 0.0, uses,
                    ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), 0.0, 0.0, harvesterXP);
            track(playerUUID, player, crop, amount);
            if (Scyther.hookJobsReborn) {
                JobsHandler.handleJobsHook(player, block);
            }
            if (Scyther.hookAureliumSkills && Scyther.aureliumAutocollect) {
                AureliumSkillsHandler.handleEXP(player, crop.aureliumEXP * amount);
            }
            // Replanting follows the rewards, so a grown crop returns as a seedling, or as air for
            // a while, only after its drops were given.
            replant(block, crop, stalk);
            // Stores the possibly changed use count and XP on the hoe through the click listener's
            // shared logic.
            usesHandler.handleUses(player, hoe, uses, harvesterXP);
        }

        if (ScytherAPI.isHarvesterItemOnAutosell(hoe)) {
            // Example: 4 items at a worth of 2.5 give 10, and with ShopGUI+ the shop's sell price
            // per item is used instead; a sell-multiplier of 1.5 then makes 15.
            double money = amount * crop.worth;
            if (Scyther.hookShopGUIPlus) money = ShopGuiPlusApi.getItemStackPriceSell(player, crop.drop) * amount;
            money = money * price;

            // boostBonus and taxed keep the differences for display: if the boost turns 15 into
            // 18, boostBonus is 3, and if the tax then turns 18 into 16.2, taxed is 1.8.
            double boostBonus = money;
            money = ScytherMoneyBoost.moneyAfterBoost(money, player);
            boostBonus = money - boostBonus;
            double taxed = money;
            money = ScytherTaxes.moneyAfterTaxing(money, player);
            taxed = taxed - money;

            // The event gets the money after boost and tax, the uses, the amount and hoeXPAutosell
            // times the amount; a cancel ends the harvest with nothing paid.
            ScytherAutosellEvent scytherAutosellEvent = new ScytherAutosellEvent(player, block,
                    money, uses, amount, crop.hoeXPAutosell * amount);
            Bukkit.getPluginManager().callEvent(scytherAutosellEvent);
            if (scytherAutosellEvent.isCancelled()) {
                return;
            }
            money = scytherAutosellEvent.getMoney();
            uses = scytherAutosellEvent.getHarvesterUses();
            Double harvesterXP = scytherAutosellEvent.getAwardedXP();

            // Zero or negative money, as from a hoe with no sell-multiplier tag, stops here, so
            // this branch neither pays, tracks nor replants.
            if (money <= 0.0) {
                return;
            }

            // Interval payouts add to the player's pending sum in the plug-in's map instead of
            // paying through the economy at once.
            if (Scyther.intervalPayouts) {
                main.periodicalPayouts.put(player.getUniqueId(),
                        main.periodicalPayouts.get(player.getUniqueId()) + money);
            } else {
                Scyther.econ.depositPlayer(player, money);
            }

            if (Scyther.hookHolographicDisplays) {
                scytherHoloUtils.spawnHologram(main, block, crop.drop, player, amount, cropPath, money,
                        ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player),
                        taxed, boostBonus, harvesterXP);
            }
            if (Scyther.hookMCMMO && ScytherAPI.isHerbalismAutosellEnabled()) {
                ExperienceAPI.addRawXP(player, "HERBALISM", crop.herbalismXP);
            }
            scytherMessageUtils.sendFeedback(cropPath, main, player, amount, check, hoe, money, uses,
                    ScytherTaxes.getTaxPercentage(player), ScytherMoneyBoost.getBoostPercentage(player), taxed, boostBonus, harvesterXP);
            track(playerUUID, player, crop, amount);
            if (Scyther.hookJobsReborn) {
                JobsHandler.handleJobsHook(player, block);
            }
            if (Scyther.hookAureliumSkills && Scyther.aureliumAutosell) {
                AureliumSkillsHandler.handleEXP(player, crop.aureliumEXP * amount);
            }
            replant(block, crop, stalk);
            usesHandler.handleUses(player, hoe, uses, harvesterXP);
        }
    }

    /**
     * Clears the harvested stalk blocks, or sets a grown crop back to a seedling: at once, or
     * after its replantAfter seconds with the block empty in between.
     */
    private void replant(Block block, Crop crop, List<Block> stalk) {
        // Stalk blocks are cleared from the top down, so no remaining stalk block stands over air
        // while the loop runs. The bottom block is never in the list and stays.
        if (stalk != null) {
            for (int i = stalk.size() - 1; i >= 0; i--) {
                stalk.get(i).setType(Material.AIR);
            }
            return;
        }
        if (crop.replantAfter <= 0) {
            // setType gives the block its default state, which for a crop is age 0, a fresh
            // seedling.
            block.setType(crop.block);
            return;
        }
        block.setType(Material.AIR);
        // Seconds become ticks at 20 a second, so a replantAfter of 5 waits 100 ticks; the block
        // stays air until then.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, () -> block.setType(crop.block), crop.replantAfter * 20L);
    }
}
