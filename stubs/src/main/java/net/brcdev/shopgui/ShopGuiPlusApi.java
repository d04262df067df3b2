// Stand-in: ShopGUIPlus API (ShopGuiPlusApi), buy and sell prices by material, kept in memory.
package net.brcdev.shopgui;

import net.brcdev.shopgui.exception.player.PlayerDataNotLoadedException;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShopGuiPlusApi {

    private static final Map<Material, double[]> prices = new HashMap<>();

    /** Sets the price of one item: buy and sell. */
    public static void setPrice(Material material, double buy, double sell) {
        prices.put(material, new double[] {buy, sell});
    }

    /** The whole stack's price, or -1 when the material is not sold. */
    public static double getItemStackPriceBuy(ItemStack itemStack) {
        return prices.containsKey(itemStack.getType()) ? prices.get(itemStack.getType())[0] * itemStack.getAmount() : -1;
    }

    public static double getItemStackPriceSell(ItemStack itemStack) {
        return prices.containsKey(itemStack.getType()) ? prices.get(itemStack.getType())[1] * itemStack.getAmount() : -1;
    }

    public static double getItemStackPriceBuy(Player player, ItemStack itemStack) throws PlayerDataNotLoadedException {
        if (!player.isOnline()) throw new PlayerDataNotLoadedException(player);
        return getItemStackPriceBuy(itemStack);
    }

    public static double getItemStackPriceSell(Player player, ItemStack itemStack) throws PlayerDataNotLoadedException {
        if (!player.isOnline()) throw new PlayerDataNotLoadedException(player);
        return getItemStackPriceSell(itemStack);
    }
}
