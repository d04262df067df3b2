/*
 * Chooses one price source per lookup from the static hook flags on DeluxeSellwands. The fixed
 * priority order is CMI, Essentials, ShopGUIPlus, OneStopShop, GUIShop, zShop, with the plugin's
 * own config list as the fallback.
 */
package dev.eldetro.dsw.prices;

import dev.eldetro.dsw.DeluxeSellwands;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PriceHandlerDecider
{
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Only the first flag that is set counts, even if several are. n is passed only to GUIShop,
     * and player only to Essentials, ShopGUIPlus and zShop.
     */
    public static Double fetchPrice(final DeluxeSellwands deluxeSellwands, final Player player, final ItemStack itemStack, final int n) {
        Double price;
        if (isNonZero(DeluxeSellwands.cmiHook ? 1 : 0)) {
            price = PriceHandlerCMI.getPrice(itemStack);
        }
        else if (isNonZero(DeluxeSellwands.essentials ? 1 : 0)) {
            price = PriceHandlerEssentials.getPrice(player, itemStack);
        }
        else if (isNonZero(DeluxeSellwands.shopGUIPlus ? 1 : 0)) {
            price = PriceHandlerShopGUIPlus.getPrice(player, itemStack);
        }
        else if (isNonZero(DeluxeSellwands.oneStopShop ? 1 : 0)) {
            price = PriceHandlerOneStopShop.getPrice(itemStack);
        }
        else if (isNonZero(DeluxeSellwands.guiShop ? 1 : 0)) {
            price = PriceHandlerGUIShop.getPrice(itemStack, n);
        }
        else if (isNonZero(DeluxeSellwands.zShop ? 1 : 0)) {
            price = PriceHandlerZShop.getPrice(player, itemStack);
        }
        else {
            price = PriceHandlerDeluxeSellwands.getPrice(deluxeSellwands, itemStack);
        }
        return price;
    }
}
