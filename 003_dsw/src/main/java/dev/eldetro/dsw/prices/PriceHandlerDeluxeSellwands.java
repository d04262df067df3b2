/*
 * Looks an item up in the plugin's config-built price table by type and durability, ignoring
 * amount, and scales the stored per-item price by the stack size.
 */
package dev.eldetro.dsw.prices;

import dev.eldetro.dsw.DeluxeSellwands;

import java.util.Iterator;

import org.bukkit.inventory.ItemStack;

public class PriceHandlerDeluxeSellwands
{
    public static Double getPrice(final DeluxeSellwands deluxeSellwands, final ItemStack itemStack) {
        final Iterator<ItemStack> iterator = deluxeSellwands.dswPrices.sellablesList().keySet().iterator();
        "".length();
        if (" ".length() != " ".length()) {
            return null;
        }
        while (!isZero(iterator.hasNext() ? 1 : 0)) {
            final ItemStack itemStack2 = iterator.next();
            if (isSameReference((Object)itemStack.getType(), (Object)itemStack2.getType()) && isEqualInt(itemStack.getDurability(), itemStack2.getDurability())) {
                // sellablesList builds a new map on each call, so this get works only because the
                // freshly built key equals itemStack2. A price of 2.0 with 32 items returns 64.0,
                // and no match returns 0.0.
                return deluxeSellwands.dswPrices.sellablesList().get(itemStack2) * itemStack.getAmount();
            }
        }
        return 0.0;
    }
    
    private static boolean isEqualInt(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isSameReference(final Object o, final Object o2) {
        return o == o2;
    }
}
