/*
 * Gives items to players, dropping at their location whatever does not fit, and checks whether a
 * string parses as an int.
 */
package dev.eldetro.scyther.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NUtils {

    /**
     * Calls addItem once per count of amount, each time with the same stack, so the stack's own
     * size is added amount times. For example, a stack of 16 with amount 3 adds 48 items over
     * three calls. Leftovers from each call are dropped before the next one.
     */
    public static void giveItem(Player player, ItemStack itemStack, int amount) {
        for (int i = intConstants[0] ; !isAtLeast(i, amount) ; i++) {
            HashMap<Integer, ItemStack> remainingItems = player.getInventory().addItem(new ItemStack[]{itemStack});
            Iterator<Map.Entry<Integer, ItemStack>> iterator = remainingItems.entrySet().iterator();
            // Loops while the iterator has entries; each leftover map value is a stack that did
            // not fit.
            while (!isZero(iterator.hasNext() ? 1 : 0)) {
                Map.Entry<Integer, ItemStack> itemStackEntry = iterator.next();
                player.getWorld().dropItem(player.getLocation(), itemStackEntry.getValue());
            }
        }
    }

    private static boolean isAtLeast(int n1, int n2) {
        return n1>=n2;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = (38 ^ 45) & (165 ^ 180 ^ (57 ^ 24));
        intConstants[1] = 1;
    }

    private static boolean isZero(int n) {
        return n==0;
    }

    private static int[] intConstants;

    static {
        initIntConstants();
    }


    /**
     * Any value that Integer.parseInt rejects takes the catch branch. This includes null, an empty
     * string, decimals and numbers outside the int range.
     */
    public static boolean isInt(String value) {
        try {
            Integer.parseInt(value);
            return intConstants[1]!=0;
        } catch(NumberFormatException e) {
            return intConstants[0]!=0;
        }
    }

}
