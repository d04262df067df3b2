/*
 * Small player helpers: isInt tests whether text parses as a base-10 int, and giveItem hands a
 * stack to a player a set number of times, dropping whatever the inventory cannot hold.
 */
package dev.eldetro.dsw.utils;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NUtils {

    private static int[] ints;

    private static boolean greaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    static {
        initInts();
    }

    private static void initInts() {
        ints = new int[2];
        ints[0] = 0;
        ints[1] = " ".length();
    }

    /**
     * Returns true only when Integer.parseInt succeeds: "42" gives true, while "4.2",
     * "99999999999" (overflow) or null give false through NumberFormatException.
     */
    public static boolean isInt(final String s) {
        try {
            Integer.parseInt(s);
            "".length();
        } catch (final NumberFormatException ex) {
            return ints[0] != 0;
        }
        return -"  ".length() < 0 && true;
    }

    /**
     * Calls addItem n times, so n = 3 with a stack of 16 tries to add 48 items; an n of zero or
     * less adds nothing.
     */
    public static void giveItem(final Player player, final ItemStack itemStack, final int n) {
        int i = ints[0];
        "".length();
        if ("  ".length() == 0) {
            return;
        }
        while (!greaterOrEqual(i, n)) {
            // addItem returns the parts that did not fit, keyed by argument index; an empty map
            // means everything was stored.
            final Iterator<Map.Entry<Integer, ItemStack>> iterator = player.getInventory().addItem(itemStack).entrySet().iterator();
            "".length();
            if (null != null) {
                return;
            }
            final Iterator<Map.Entry<Integer, ItemStack>> iterator2 = iterator;
            // drop whatever did not fit into the inventory
            while (!isZero(iterator2.hasNext() ? 1 : 0)) {
                final Map.Entry<Integer, ItemStack> itemStackEntry = iterator2.next();
                player.getWorld().dropItem(player.getLocation(), itemStackEntry.getValue());
                "".length();
            }
            ++i;
            "".length();
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
