// Stand-in: GUIShop API (GuiShopAPI), sell prices by material, kept in memory.
package com.pablo67340.guishop.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GuiShopAPI {

    private static final Map<Material, Double> prices = new HashMap<>();

    public static void setSellPrice(Material material, double price) {
        prices.put(material, price);
    }

    /** The price of the given quantity of the stack's item, 0 when it is not sold. */
    public static Double getSellPrice(ItemStack itemStack, int quantity) {
        return prices.getOrDefault(itemStack.getType(), 0.0) * quantity;
    }
}
