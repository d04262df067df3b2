package dev.eldetro.scyther.api;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.utils.NBTEditor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * <h1>{@link ScytherAPI}</h1>
 * Tells harvester hoes apart by their tags, makes new ones and hands out the cached settings
 */
public class ScytherAPI
{

    // Tags that mark an item as a harvester hoe, and the modes that its mode tag can hold
    private static final String MODE_TAG = "harvester-mode";
    private static final String LEVEL_TAG = "harvester-level";
    private static final String AUTOCOLLECT = "autocollect";
    private static final String AUTOSELL = "autosell";
    private static final String DIRTDIGGER = "dirtdigger";

    /**
     * @return Whether the item carries a harvester mode
     */
    public static Boolean isHarvesterItem(ItemStack item)
    {
        return getHarvesterHoeMode(item) != null;
    }

    public static boolean isHarvesterItemOnAutocollect(ItemStack item)
    {
        return AUTOCOLLECT.equalsIgnoreCase(getHarvesterHoeMode(item));
    }

    public static boolean isHarvesterItemOnAutosell(ItemStack item)
    {
        return AUTOSELL.equalsIgnoreCase(getHarvesterHoeMode(item));
    }

    public static boolean isHarvesterItemOnDirtDigger(ItemStack item)
    {
        return DIRTDIGGER.equalsIgnoreCase(getHarvesterHoeMode(item));
    }

    /**
     * @return The hoe's mode, or null for an item that is no harvester hoe
     */
    public static String getHarvesterHoeMode(ItemStack item)
    {
        return NBTEditor.getString(item, MODE_TAG);
    }

    public static int getHarvesterHoeLevel(ItemStack item)
    {
        return NBTEditor.getInt(item, LEVEL_TAG);
    }

    /**
     * @return The XP a hoe of this level needs to reach the next level, as the levels file sets it
     */
    public static Double getTotalXPForNextLevel(int level)
    {
        return Scyther.expRequiredPerLevel.get(level).getRequiredXP();
    }

    public static ItemStack createHarvesterHoe(Scyther plugin, Material material, int durability, Double sellMultiplier, int dropMultiplier, int uses, String mode, boolean glow)
    {
        return ScytherCustomModelCreation.createHarvesterHoe(plugin, material, durability, 0, sellMultiplier, dropMultiplier, uses, mode, glow);
    }

    public static ItemStack createCustomModelHarvesterHoe(Scyther plugin, Material material, int durability, int customModelData, Double sellMultiplier, int dropMultiplier, int uses, String mode, boolean glow)
    {
        return ScytherCustomModelCreation.createHarvesterHoe(plugin, material, durability, customModelData, sellMultiplier, dropMultiplier, uses, mode, glow);
    }

    public static Material getHoeMaterial()
    {
        return Material.matchMaterial(Scyther.materialName);
    }

    public static String getDefaultMode()
    {
        return Scyther.defaultMode;
    }

    public static String getAutocollectName()
    {
        return Scyther.autocollectName;
    }

    public static String getAutosellName()
    {
        return Scyther.autosellName;
    }

    public static String getDirtDiggerName()
    {
        return Scyther.dirtdiggerName;
    }

    public static int getConfirmDropInterval()
    {
        return Scyther.confirmDropInterval;
    }

    public static boolean isAutocollectEnabled()
    {
        return Scyther.autocollectEnabled;
    }

    public static boolean isAutosellEnabled()
    {
        return Scyther.autosellEnabled;
    }

    public static boolean isDirtDiggerEnabled()
    {
        return Scyther.dirtDiggerEnabled;
    }

    public static boolean isConfirmDropEnabled()
    {
        return Scyther.confirmDropEnabled;
    }

    public static boolean isDropItemsOnFullInventoryEnabled()
    {
        return Scyther.dropItemFullInv;
    }

    public static boolean isHerbalismAutocollectEnabled()
    {
        return Scyther.herbalismAutocollect;
    }

    public static boolean isHerbalismAutosellEnabled()
    {
        return Scyther.herbalismAutosell;
    }

    public static boolean isModesPermissionsEnabled()
    {
        return Scyther.modePermissionsEnabled;
    }
}
