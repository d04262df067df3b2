// Stand-in: EliteMasks API (EliteAPI), masks are helmets carrying effects with values.
package net.splodgebox.eliteapi.elitemasks;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class EliteAPI {

    private static final Map<ItemStack, Map<String, Double>> masks = new HashMap<>();

    public static void addMask(ItemStack helmet, String effect, double value) {
        masks.computeIfAbsent(helmet, item -> new HashMap<>()).put(effect, value);
    }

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
