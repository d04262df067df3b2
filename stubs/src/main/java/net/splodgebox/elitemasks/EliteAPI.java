// Stand-in: EliteMasks API (net.splodgebox.elitemasks.EliteAPI), masks are helmets carrying effects with values.
package net.splodgebox.elitemasks;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class EliteAPI {

    private static final Map<ItemStack, Map<String, Double>> masks = new HashMap<>();

    public static boolean hasMask(ItemStack helmet) {
        return helmet != null && masks.containsKey(helmet);
    }

    public static boolean hasMaskEffect(ItemStack helmet, String effect) {
        return hasMask(helmet) && masks.get(helmet).containsKey(effect);
    }

    public static double getDoubleValue(ItemStack helmet, String effect, int index) {
        return hasMaskEffect(helmet, effect) ? masks.get(helmet).get(effect) : 0;
    }
}
