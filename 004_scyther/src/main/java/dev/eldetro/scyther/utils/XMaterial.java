package dev.eldetro.scyther.utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The materials the plug-in names, each found on the running server by its name.
 */
public enum XMaterial {
    BAMBOO,
    BEE_NEST,
    BEETROOT,
    BEETROOTS,
    CARROT,
    CARROTS,
    COARSE_DIRT,
    COCOA,
    COCOA_BEANS,
    DIAMOND_HOE,
    DIRT,
    FARMLAND,
    GOLDEN_HOE,
    GRASS_BLOCK,
    HONEYCOMB,
    INK_SAC,
    IRON_HOE,
    MELON,
    MELON_SLICE,
    NETHER_WART,
    POTATO,
    POTATOES,
    PUMPKIN,
    STONE_HOE,
    SUGAR_CANE,
    SWEET_BERRIES,
    SWEET_BERRY_BUSH,
    WHEAT,
    WOODEN_HOE;

    /**
     * Minor version of the running server, read from the "(MC: 1.x.y)" part of its version text.
     */
    private static final int MINOR_VERSION;

    static {
        String version = Bukkit.getVersion();
        int start = version.indexOf("MC: 1.");
        int minor = 0;
        if (start >= 0) {
            int end = start + 6;
            while (end < version.length() && Character.isDigit(version.charAt(end))) {
                end++;
            }
            minor = Integer.parseInt(version.substring(start + 6, end));
        }
        MINOR_VERSION = minor;
    }

    /**
     * Servers from 1.13 on name their materials with the flattened names used here.
     */
    public static boolean isNewVersion() {
        return MINOR_VERSION >= 13;
    }

    /**
     * The server's material of this name, or null when the server has none.
     */
    public Material parseMaterial() {
        return Material.matchMaterial(name());
    }

    /**
     * One item of this material, or null when the server has no such material.
     */
    public ItemStack parseItem() {
        Material material = parseMaterial();
        return material == null ? null : new ItemStack(material);
    }
}
