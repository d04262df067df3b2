// Stand-in: HyperConomy API (BukkitCommon), Bukkit item conversion.
package regalowl.hyperconomy.bukkit;

import regalowl.hyperconomy.inventory.HItemStack;

import org.bukkit.inventory.ItemStack;

public class BukkitCommon {

    public HItemStack getSerializableItemStack(ItemStack itemStack) {
        return new HItemStack(itemStack.getType().name(), itemStack.getAmount());
    }
}
