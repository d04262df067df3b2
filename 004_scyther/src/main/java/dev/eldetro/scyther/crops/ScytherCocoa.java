/*
 * Stores the cocoa settings, drop bounds among them, as public static fields shared by all
 * callers. The static getters and setters only copy values in and out of these fields; they do no
 * validation and take no locks. Because the fields are public, direct assignments and setter calls
 * update the same shared state.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

/**
 * <h1>{@link ScytherCocoa}</h1>
 * Class that contains every config value of cocoa in its own static context.
 */
@SuppressWarnings("unused")
public class ScytherCocoa
{

    public static int herbalismXP;
    /**
     * Both drop bounds default to 0 and are accepted without any ordering check. To get 1, 2 or 3
     * from ScytherInnerAPI.generateRandomDrops, set minDrop 1 and maxDrop 3 and call
     * generateRandomDrops(3, 1), passing max first.
     */
    public static int minDrop;
    public static int maxDrop;
    /**
     * Wrapper-typed fields are null until assigned, so auto-unboxing one throws
     * NullPointerException.
     */
    public static Double hoeXPAutocollect;
    public static Double hoeXPAutosell;
    public static Double aureliumEXP;
    public static Boolean chatMessage;
    public static Boolean actionbar;
    public static Boolean enabled;
    public static Material material;
    public static Double worth;

    /**
     * Can return null. Test it against Boolean.TRUE, or make sure setEnabled has run, before
     * treating it as a boolean.
     */
    public static Boolean getEnabled()
    {
        return enabled;
    }

    public static void setEnabled(Boolean enabledValue)
    {
        enabled = enabledValue;
    }

    public static Material getMaterial()
    {
        return material;
    }

    public static void setMaterial(Material materialValue)
    {
        material = materialValue;
    }

    public static Double getHoeXPAutocollect()
    {
        return hoeXPAutocollect;
    }

    public static void setHoeXPAutocollect(Double hoeXPAutocollectValue)
    {
        hoeXPAutocollect = hoeXPAutocollectValue;
    }

    public static Double getHoeXPAutosell()
    {
        return hoeXPAutosell;
    }

    public static void setHoeXPAutosell(Double hoeXPAutosellValue)
    {
        hoeXPAutosell = hoeXPAutosellValue;
    }

    public static Double getWorth() {
        return worth;
    }

    public static void setWorth(Double worthValue) {
        worth = worthValue;
    }

    public static int getMaxDrop()
    {
        return maxDrop;
    }

    public static void setMaxDrop(int maxDropValue)
    {
        maxDrop = maxDropValue;
    }

    public static int getMinDrop()
    {
        return minDrop;
    }

    public static void setMinDrop(int minDropValue)
    {
        minDrop = minDropValue;
    }

    public static Double getAureliumEXP()
    {
        return aureliumEXP;
    }

    public static void setAureliumEXP(Double aureliumEXPValue)
    {
        aureliumEXP = aureliumEXPValue;
    }

    public static Boolean getChatMessage()
    {
        return chatMessage;
    }

    public static void setChatMessage(Boolean chatMessageValue)
    {
        chatMessage = chatMessageValue;
    }

    public static Boolean getActionbar()
    {
        return actionbar;
    }

    public static void setActionbar(Boolean actionbarValue)
    {
        actionbar = actionbarValue;
    }

    public static int getHerbalismXP()
    {
        return herbalismXP;
    }

    public static void setHerbalismXP(int herbalismXPValue)
    {
        herbalismXP = herbalismXPValue;
    }
}
