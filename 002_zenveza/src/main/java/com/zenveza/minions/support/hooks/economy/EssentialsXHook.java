package com.zenveza.minions.support.hooks.economy;

import com.earth2me.essentials.IEssentials;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

/**
 * Prices come from the Essentials worth list. A null stack or an item with no worth set returns 0.
 */
public class EssentialsXHook {

    //Calls the get price() method of essentials in order to get the price of the item
    public static double getItemPrice(ItemStack itemstack){
        //Define main class instance
        IEssentials essX = (IEssentials) Bukkit.getPluginManager().getPlugin("Essentials");
        //Check if the item stack or price is null before returning.
        if (itemstack != null && essX.getWorth().getPrice(essX, itemstack) != null) {
            return essX.getWorth().getPrice(essX, itemstack).doubleValue();
        }
        return 0;
    }
}
