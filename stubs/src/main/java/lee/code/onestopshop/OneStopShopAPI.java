// Stand-in: OneStopShop API, sell values by material, kept in memory.
package lee.code.onestopshop;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class OneStopShopAPI {

    private final Map<Material, Double> sellValues = new HashMap<>();

    public void setItemSellValue(Material material, double value) {
        sellValues.put(material, value);
    }

    /** The worth of the whole stack, 0 when the shop does not buy it. */
    public double getItemSellValue(ItemStack itemStack) {
        return sellValues.getOrDefault(itemStack.getType(), 0.0) * itemStack.getAmount();
    }
}
