// Stand-in: EssentialsX API (Worth), item prices by material, kept in memory.
package com.earth2me.essentials;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Worth {

    private final Map<Material, BigDecimal> prices = new HashMap<>();

    /** The worth of one item of the stack's material, or null when none is set. */
    public BigDecimal getPrice(IEssentials ess, ItemStack itemStack) {
        return prices.get(itemStack.getType());
    }

    public void setPrice(IEssentials ess, ItemStack itemStack, double price) {
        prices.put(itemStack.getType(), BigDecimal.valueOf(price));
    }
}
