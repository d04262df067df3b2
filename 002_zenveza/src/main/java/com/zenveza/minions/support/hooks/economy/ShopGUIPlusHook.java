/*
 * Looks up a ShopGUIPlus buy or sell price for an item stack. A player-specific price is used when
 * a player is given, and 0 is returned for a null stack or when that player's shop data is not yet
 * loaded.
 */
package com.zenveza.minions.support.hooks.economy;

import net.brcdev.shopgui.ShopGuiPlusApi;
import net.brcdev.shopgui.exception.player.PlayerDataNotLoadedException;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShopGUIPlusHook {

    //Retrieves the item pricing according to ShopGUIPlus API
    public static double getItemPricing(boolean buy, ItemStack itemstack, Player player) {
        if (itemstack != null) {
            // A null player falls back to the API lookup that takes only the item, so no player
            // data is needed.
            if(player == null) {
                if (buy){
                    return ShopGuiPlusApi.getItemStackPriceBuy(itemstack);
                } else {
                    return ShopGuiPlusApi.getItemStackPriceSell(itemstack);
                }
            } else {
                try {
                    if (buy){
                        return ShopGuiPlusApi.getItemStackPriceBuy(player, itemstack);
                    } else {
                        return ShopGuiPlusApi.getItemStackPriceSell(player, itemstack);
                    }
                } catch (PlayerDataNotLoadedException e) {
                    // The failure is logged and reported as a price of 0, the same value a null
                    // stack gets.
                    e.printStackTrace();
                    return 0;
                }
            }
        }
        return 0;
    }
}
