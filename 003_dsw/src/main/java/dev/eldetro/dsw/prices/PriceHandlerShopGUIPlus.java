/*
 * Returns ShopGuiPlusApi's sell price for the player and stack unchanged, with no amount
 * multiplication here.
 */
package dev.eldetro.dsw.prices;

import net.brcdev.shopgui.ShopGuiPlusApi;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PriceHandlerShopGUIPlus
{
    public static Double getPrice(final Player player, final ItemStack itemStack) {
        return ShopGuiPlusApi.getItemStackPriceSell(player, itemStack);
    }
}
