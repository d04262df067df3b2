/*
 * Recognises the seventeen shulker box materials resolved through XMaterial, the sixteen coloured
 * boxes plus the plain one, and reads a shulker box block's inventory. The answers come from a
 * two-entry flags table that the static initializer fills before any method runs.
 */
package dev.eldetro.dsw.listeners;

import dev.eldetro.dsw.utils.XMaterial;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.ShulkerBox;
import org.bukkit.inventory.Inventory;

public class DSWShulkerChecker {
    // flags[0] holds 0 (false), flags[1] holds 1 (true)
    private static int[] flags;

    public static Boolean isShulker(final Material material) {
        // The && chain stops at the first material that matches and falls through to the true
        // result. Only a material that differs from all 17 reaches the false return.
        if (isNotSameReference((Object)material, (Object)XMaterial.BLACK_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.BLUE_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.BROWN_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.CYAN_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.GRAY_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.GREEN_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.LIGHT_BLUE_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.LIGHT_GRAY_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.LIME_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.MAGENTA_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.ORANGE_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.PINK_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.PURPLE_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.WHITE_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.RED_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.YELLOW_SHULKER_BOX.parseMaterial()) && isNotSameReference((Object)material, (Object)XMaterial.SHULKER_BOX.parseMaterial())) {
            return DSWShulkerChecker.flags[0] != 0;
        }
        return DSWShulkerChecker.flags[1] != 0;
    }
    
    private static boolean isNotSameReference(final Object o, final Object o2) {
        // Identity comparison is enough here because Material values are enum constants.
        return o != o2;
    }
    
    public static Inventory getShulkerInventory(final Block block) {
        // The block state is cast to ShulkerBox, so a block of any other kind throws
        // ClassCastException. Check isShulker on its type first.
        return ((ShulkerBox)block.getState()).getInventory();
    }
    
    static {
        initFlags();
    }
    
    private static void initFlags() {
        (DSWShulkerChecker.flags = new int[2])[0] = (0xd ^ 0x33 ^ (0xff ^ 0xa3)) & (0x52 ^ 0x1d ^ (0x5c ^ 0x71) ^ -" ".length());
        DSWShulkerChecker.flags[1] = " ".length();
    }
}
