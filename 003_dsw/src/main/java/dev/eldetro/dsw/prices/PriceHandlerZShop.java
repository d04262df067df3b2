/*
 * Prices an item stack for a player by looking it up in a shop inventory manager obtained from the
 * Bukkit services registry. The manager is fetched once, when the class loads, and cached in a
 * static field that getPrice reads directly.
 */
package dev.eldetro.dsw.prices;

import dev.eldetro.dsw.DeluxeSellwands;

import fr.galdedex.shop.api.InventoryManager;
import fr.galdedex.shop.api.button.buttons.ItemButton;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

public class PriceHandlerZShop {

    static InventoryManager inventoryManager = getManager();

    /**
     * Returns the matching button's per-unit sell price for this player times the stack size, or
     * 0.0 when no button matches. For example, a sell price of 2.5 and an amount of 64 give 160.0.
     */
    public static Double getPrice(Player p, ItemStack item) {

        double price = 0.0;
        boolean priceAvailable = inventoryManager.getItemButton(item).isPresent();

        if (priceAvailable) {
            price = (((ItemButton) inventoryManager.getItemButton(item).get()).getSellPrice(p)) * item.getAmount();
        }

        return price;
    }

    public static InventoryManager getManager() {

        if (isNull(inventoryManager)) {
            inventoryManager = getProvider(InventoryManager.class);
        }

        return inventoryManager;
    }

    protected static <T> T getProvider(Class<T> service) {

        final RegisteredServiceProvider<T> rsp = DeluxeSellwands.getInstance().getServer().getServicesManager().getRegistration(service);

        if (isNull(rsp)) {
            return null;
        }

        return isNotNull(rsp.getProvider()) ? rsp.getProvider() : null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

}
