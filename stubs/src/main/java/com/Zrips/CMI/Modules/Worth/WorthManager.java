// Stand-in: CMI API (WorthManager), the worth of items by material.
package com.Zrips.CMI.Modules.Worth;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class WorthManager {

    private final Map<Material, WorthItem> worth = new HashMap<>();

    /** The worth of the stack's material, or null when none is set. */
    public WorthItem getWorth(ItemStack itemStack) {
        return worth.get(itemStack.getType());
    }

    public void setWorth(Material material, double sellPrice) {
        worth.put(material, new WorthItem(sellPrice));
    }
}
