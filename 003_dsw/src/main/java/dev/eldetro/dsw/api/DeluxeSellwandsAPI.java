/*
 * Answers questions about sell wands from the tags NBTEditor stores on an item, reads the
 * confirm-drop settings from the main plug-in's config, and hands wand creation to
 * DeluxeSellwandsCustomModelCreation. Every method is static. The tag readers depend on the
 * plug-in instance, because NBTEditor builds its keys with it.
 */
package dev.eldetro.dsw.api;

import dev.eldetro.dsw.DeluxeSellwands;
import dev.eldetro.dsw.utils.NBTEditor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * What other plug-ins (and this one) ask about sell wands: the tags a wand carries,
 * the confirm-drop settings, and making wands.
 */
public class DeluxeSellwandsAPI {

    // The tags of a wand: uses left (-1 for unlimited), multiplier, and its statistics.
    private static final String USES = "uses";
    private static final String MULTIPLIER = "multiplier";
    private static final String TOTAL_MONEY = "total-money";
    private static final String TOTAL_AMOUNT = "total-amount";

    public static boolean isSellwand(ItemStack itemStack) {
        // Any uses tag makes an item a wand, whatever its value, including 0 or -1. A null item is
        // never a wand.
        return itemStack != null && NBTEditor.getString(itemStack, USES) != null;
    }

    public static int getUses(ItemStack itemStack) {
        // Goes through NBTEditor.getInt. An absent tag gives 0 and a text such as "2.7" gives 2,
        // so a result of 0 cannot tell an untagged item from a wand whose tag is 0.
        return NBTEditor.getInt(itemStack, USES);
    }

    public static Double getMultiplier(ItemStack itemStack) {
        return NBTEditor.getDouble(itemStack, MULTIPLIER);
    }

    public static int getTotalMoneyStatistic(ItemStack itemStack) {
        // The money total is truncated to a whole number in the same way; for example, a stored
        // 12.9 reads as 12.
        return NBTEditor.getInt(itemStack, TOTAL_MONEY);
    }

    public static int getTotalAmountStatistic(ItemStack itemStack) {
        return NBTEditor.getInt(itemStack, TOTAL_AMOUNT);
    }

    public static boolean isConfirmDropEnabled() {
        return DeluxeSellwands.getInstance().configFile.getBoolean("confirm-drop.enabled");
    }

    public static int getConfirmDropInterval() {
        return DeluxeSellwands.getInstance().configFile.getInt("confirm-drop.interval");
    }

    public static ItemStack createSellWand(DeluxeSellwands main, Material material, int data, double multiplier, int uses, boolean glow) {
        // Passes 0 as customModelData. This is the only difference from createCustomModelSellWand.
        return DeluxeSellwandsCustomModelCreation.createSellWand(main, material, data, 0, multiplier, uses, glow);
    }

    public static ItemStack createCustomModelSellWand(DeluxeSellwands main, Material material, int data, int customModelData, double multiplier, int uses, boolean glow) {
        return DeluxeSellwandsCustomModelCreation.createSellWand(main, material, data, customModelData, multiplier, uses, glow);
    }
}
