/*
 * Checks whether a Material is the barrel material that XMaterial resolves, and reads a barrel
 * block's inventory. The answers come from a two-entry flags table that the static initializer
 * fills once, before any method can run.
 */
package dev.eldetro.dsw.listeners;

import dev.eldetro.dsw.utils.XMaterial;

import org.bukkit.Material;
import org.bukkit.block.Barrel;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

public class DSWBarrelChecker {
    // flags[0] holds 1 (true), flags[1] holds 0 (false)
    private static int[] flags;

    public static Boolean isBarrel(final Material material) {
        // Material is an enum, so a reference comparison tests for the same constant. A match
        // returns a boxed true and anything else a boxed false.
        return isSameReference((Object)material, (Object)XMaterial.BARREL.parseMaterial()) ? (DSWBarrelChecker.flags[0] != 0) : (DSWBarrelChecker.flags[1] != 0);
    }
    
    public static Inventory getBarrelInventory(final Block block) {
        // The block state is cast to Barrel, so any other kind of block throws ClassCastException.
        // Callers should check isBarrel on the block's type first.
        return ((Barrel)block.getState()).getInventory();
    }
    
    private static boolean isSameReference(final Object o, final Object o2) {
        return o == o2;
    }
    
    static {
        initFlags();
    }
    
    private static void initFlags() {
        (DSWBarrelChecker.flags = new int[2])[0] = " ".length();
        DSWBarrelChecker.flags[1] = (0x96 ^ 0xb5 ^ (0x5b ^ 0x2c)) & (0xe8 ^ 0xc0 ^ (0x4c ^ 0x30) ^ -" ".length());
    }
}
