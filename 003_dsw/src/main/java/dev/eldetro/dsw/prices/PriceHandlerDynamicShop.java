/*
 * Asks each DynamicShop shop named in DeluxeSellwands.dynamicShopNames, in list order, for the
 * item's sell price, and stops at the first positive one.
 */
package dev.eldetro.dsw.prices;

import dev.eldetro.dsw.DeluxeSellwands;

import java.util.Iterator;

import me.sat7.dynamicshop.DynaShopAPI;

import org.bukkit.inventory.ItemStack;

public class PriceHandlerDynamicShop
{
    public static Double getPrice(final ItemStack itemStack) {
        Double n = 0.0;
        final Iterator<String> iterator = DeluxeSellwands.dynamicShopNames.iterator();
        "".length();
        if (null != null) {
            return null;
        }
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            n = DynaShopAPI.getSellPrice((String)iterator.next(), itemStack);
            if (isPositive(compareDouble(n, 0.0))) {
                return n;
            }
        }
        // When no shop gives a positive price, the last shop's answer is returned, or 0.0 for an
        // empty list.
        return n;
    }
    
    /**
     * Returns 1, 0 or -1. NaN fails both comparisons and yields -1, so it is never treated as
     * positive.
     */
    private static int compareDouble(final double n, final double n2) {
        int n3;
        if (n > n2) {
            n3 = " ".length();
        }
        else if (n == n2) {
            n3 = "".length();
        }
        else {
            n3 = -" ".length();
        }
        return n3;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
}
