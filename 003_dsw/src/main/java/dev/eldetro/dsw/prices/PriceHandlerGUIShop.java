/*
 * Delegates to GuiShopAPI.getSellPrice, passing through the n that fetchPrice receives.
 */
package dev.eldetro.dsw.prices;

import com.pablo67340.guishop.api.GuiShopAPI;

import org.bukkit.inventory.ItemStack;

public class PriceHandlerGUIShop
{
    public static Double getPrice(final ItemStack itemStack, final int n) {
        return GuiShopAPI.getSellPrice(itemStack, n);
    }
}
