/*
 * Prices an item stack from the Essentials worth table, multiplying a positive per-item worth by
 * the stack amount and returning 0.0 otherwise. The working values are static fields that every
 * call overwrites, so concurrent calls share them.
 */
package dev.eldetro.dsw.prices;

import com.earth2me.essentials.Essentials;

import java.math.BigDecimal;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PriceHandlerEssentials
{
    static double itemWorth;
    static BigDecimal essentialsItemWorth;
    private static int[] constants;
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    public static Double getPrice(final Player player, final ItemStack itemStack) {
        final Essentials essentials = (Essentials)(Object)Essentials.getPlugin(Essentials.class);
        PriceHandlerEssentials.itemWorth = 0.0;
        PriceHandlerEssentials.essentialsItemWorth = essentials.getWorth().getPrice(essentials, itemStack);
        // A null worth, or one that is zero or negative per signum, leaves itemWorth at 0.0.
        if (isNotNull(PriceHandlerEssentials.essentialsItemWorth) && isPositive(PriceHandlerEssentials.essentialsItemWorth.signum())) {
            // The BigDecimal is converted through its string form to a Double. A worth of 1.25 on
            // 10 items gives 12.5.
            PriceHandlerEssentials.itemWorth = Double.valueOf(String.valueOf(PriceHandlerEssentials.essentialsItemWorth)) * itemStack.getAmount();
        }
        return PriceHandlerEssentials.itemWorth;
    }
    
    static {
        initConstants();
        PriceHandlerEssentials.itemWorth = 0.0;
        // initConstants runs first, because this line reads constants[0] to seed the BigDecimal.
        PriceHandlerEssentials.essentialsItemWorth = new BigDecimal(PriceHandlerEssentials.constants[0]);
    }
    
    private static void initConstants() {
        (PriceHandlerEssentials.constants = new int[1])[0] = (0x86 ^ 0x98 ^ (0x87 ^ 0xaa)) & (0xa0 ^ 0xc3 ^ (0x72 ^ 0x22) ^ -" ".length());
    }
}
