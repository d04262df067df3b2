/*
 * Returns the OneStopShop API's sell value for the stack unchanged, without scaling it here.
 */
package dev.eldetro.dsw.prices;

import lee.code.onestopshop.OneStopShop;

import org.bukkit.inventory.ItemStack;

public class PriceHandlerOneStopShop
{
    public static Double getPrice(final ItemStack itemStack) {
        return OneStopShop.getPlugin().getApi().getItemSellValue(itemStack);
    }
}
