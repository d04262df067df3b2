package com.zenveza.minions.support.hooks.economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import regalowl.hyperconomy.HyperConomy;
import regalowl.hyperconomy.HyperEconomy;
import regalowl.hyperconomy.bukkit.BukkitConnector;
import regalowl.hyperconomy.inventory.HItemStack;
import regalowl.hyperconomy.shop.ServerShop;
import regalowl.hyperconomy.tradeobject.TradeObject;

public class HyperConomyHook {

    //Retrieves the item price according tho the hyper conomy API
    public static Double getWorthFromHyperConomy(boolean buy, ItemStack itemstack, Player player) {
        BukkitConnector hyperConomy = (BukkitConnector) Bukkit.getPluginManager().getPlugin("HyperConomy");
        HyperConomy hc = hyperConomy.getHC();
        if (hc.getAPI().hyperPlayerExists(player.getUniqueId()) && !hc.getAPI().getServerShopList().isEmpty()) {
            // Prices come only from the first server shop listed. The empty-list check above keeps
            // get(0) from failing.
            ServerShop ss = hc.getAPI().getServerShop(hc.getAPI().getServerShopList().get(0));
            HyperEconomy he = ss.getHyperEconomy();
            int amt = itemstack.getAmount();
            HItemStack his = hyperConomy.getBukkitCommon().getSerializableItemStack(itemstack);
            // The converted stack is set to the original amount, so the lookup and the price below
            // cover the whole stack.
            his.setAmount(amt);
            TradeObject ho = he.getTradeObject(his, ss);
            if (ho == null) {
                return 0.0;
            }
            // Stock is raised by the stack amount for pricing, so the quote is made as if these
            // items were already in stock; it is put back after.
            ho.setStock(ho.getStock() + amt);
            double price;
            if (buy) {
                price = ho.getBuyPrice(amt);
            } else {
                price = ho.getSellPrice(amt);
            }
            ho.setStock(ho.getStock() - amt);
            return price;
        }
        // An unknown player or a server with no shops returns 0.0.
        return 0.0;
    }
}
