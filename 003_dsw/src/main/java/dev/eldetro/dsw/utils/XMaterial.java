package dev.eldetro.dsw.utils;

import org.bukkit.Material;

/**
 * The materials this plug-in checks blocks against, by their names since 1.13;
 * parseMaterial() gives null where the server has no such material.
 */
public enum XMaterial {
    BARREL,
    SHULKER_BOX,
    WHITE_SHULKER_BOX,
    ORANGE_SHULKER_BOX,
    MAGENTA_SHULKER_BOX,
    LIGHT_BLUE_SHULKER_BOX,
    YELLOW_SHULKER_BOX,
    LIME_SHULKER_BOX,
    PINK_SHULKER_BOX,
    GRAY_SHULKER_BOX,
    LIGHT_GRAY_SHULKER_BOX,
    CYAN_SHULKER_BOX,
    PURPLE_SHULKER_BOX,
    BLUE_SHULKER_BOX,
    BROWN_SHULKER_BOX,
    GREEN_SHULKER_BOX,
    RED_SHULKER_BOX,
    BLACK_SHULKER_BOX;

    public Material parseMaterial() {
        return Material.getMaterial(this.name());
    }
}
