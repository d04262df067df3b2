/*
 * Holds the bamboo settings as public static fields that every caller in the JVM shares. Each
 * field has a static getter and setter that read or write that same field, with no checks and no
 * locking. Because the fields are public, other code can also assign them directly, and either
 * route changes the one shared value.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

/**
 * <h1>{@link ScytherBamboo}</h1>
 * Class that contains every config value of bamboo in its own static context.
 */
@SuppressWarnings("unused")
public class ScytherBamboo
{

    /**
     * A primitive int, so it reads 0 until something sets it, unlike the boxed fields below.
     */
    public static int herbalismXP;
    /**
     * The boxed Double and Boolean fields start out null. A caller that unboxes one, for example
     * by using getEnabled() as an if condition, throws NullPointerException until a setter has
     * run.
     */
    public static Double hoeXPAutocollect;
    public static Double hoeXPAutosell;
    public static Double aureliumEXP;
    public static Boolean chatMessage;
    public static Boolean actionbar;
    public static Boolean enabled;
    /**
     * Stays null until setMaterial or a direct assignment gives it a value.
     */
    public static Material material;
    public static Double worth;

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
