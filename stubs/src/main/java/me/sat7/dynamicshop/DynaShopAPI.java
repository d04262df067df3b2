// Stand-in: DynamicShop API (DynaShopAPI), sell prices per shop and material, kept in memory.
package me.sat7.dynamicshop;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DynaShopAPI {

    private static final Map<String, Map<Material, Double>> shops = new HashMap<>();

    public static void setSellPrice(String shop, Material material, double price) {
        shops.computeIfAbsent(shop, name -> new HashMap<>()).put(material, price);
    }

    /** The shop's price of one item, -1 when the shop does not buy it. */
    public static double getSellPrice(String shop, ItemStack itemStack) {
        return shops.getOrDefault(shop, new HashMap<>()).getOrDefault(itemStack.getType(), -1.0);
    }
}
