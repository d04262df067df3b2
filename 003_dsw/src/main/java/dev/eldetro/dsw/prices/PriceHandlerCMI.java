/*
 * Prices an item stack from CMI's worth manager as the per-item sell price times the stack amount,
 * and returns 0.0 when CMI has no worth entry. For example, 2.5 × 64 gives 160.0.
 */
package dev.eldetro.dsw.prices;

import com.Zrips.CMI.CMI;
import com.Zrips.CMI.Modules.Worth.WorthItem;

import org.bukkit.inventory.ItemStack;

public class PriceHandlerCMI
{
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    public static Double getPrice(final ItemStack itemStack) {
        final WorthItem worth = CMI.getInstance().getWorthManager().getWorth(itemStack);
        Double sellPrice;
        if (isNotNull(worth)) {
            sellPrice = worth.getSellPrice() * itemStack.getAmount();
        }
        else {
            sellPrice = 0.0;
        }
        return sellPrice;
    }
}
