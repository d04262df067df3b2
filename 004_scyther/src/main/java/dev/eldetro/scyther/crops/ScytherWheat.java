/*
 * Carries the wheat settings as static state: public fields hold the values, and the static
 * getters and setters read and overwrite them, so all callers share one copy. The Boolean and
 * Double fields are null until assigned and the int fields are 0, so the loading code must run
 * first. No setter validates or converts its argument.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

public class ScytherWheat {
	/**
	 * Unboxing this while it is still null, for example in an if, throws NullPointerException.
	 */
	public static Boolean enabled;

	public static Material material;
	public static Double worth;

	public static Double aureliumEXP;
	public static Double hoeXPAutocollect;
	public static Double hoeXPAutosell;
	public static int herbalismXP;

	public static Boolean actionbar;
	public static Boolean chatMessage;
	
	/**
	 * Plain int with no bounds, so an unset value reads as 0.
	 */
	public static int replantAfter;

	/**
	 * The two bounds are separate fields, so setting minDrop to 5 and maxDrop to 2 is stored
	 * unchanged, and nothing here keeps min at or below max.
	 */
	public static int minDrop;
	public static int maxDrop;

	public static Double getWorth() {
		return worth;
	}

	public static void setWorth(Double worth) {
		ScytherWheat.worth = worth;
	}

	public static Boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(Boolean enabled) {
		ScytherWheat.enabled = enabled;
	}

	public static Material getMaterial() {
		return material;
	}

	public static void setMaterial(Material material) {
		ScytherWheat.material = material;
	}

	public static Double getHoeXPAutocollect() {
		return hoeXPAutocollect;
	}

	public static void setHoeXPAutocollect(Double hoeXPAutocollect) {
		ScytherWheat.hoeXPAutocollect = hoeXPAutocollect;
	}

	public static int getHerbalismXP() {
		return herbalismXP;
	}

	public static void setHerbalismXP(int herbalismXP) {
		ScytherWheat.herbalismXP = herbalismXP;
	}

	public static Double getAureliumEXP() {
		return aureliumEXP;
	}

	public static void setAureliumEXP(Double aureliumEXP) {
		ScytherWheat.aureliumEXP = aureliumEXP;
	}

	public static Double getHoeXPAutosell() {
		return hoeXPAutosell;
	}

	public static void setHoeXPAutosell(Double hoeXPAutosell) {
		ScytherWheat.hoeXPAutosell = hoeXPAutosell;
	}

	public static Boolean getActionbar() {
		return actionbar;
	}

	public static void setActionbar(Boolean actionbar) {
		ScytherWheat.actionbar = actionbar;
	}

	public static Boolean getChatMessage() {
		return chatMessage;
	}

	public static void setChatMessage(Boolean chatMessage) {
		ScytherWheat.chatMessage = chatMessage;
	}

	public static int getReplantAfter() {
		return replantAfter;
	}

	public static void setReplantAfter(int replantAfter) {
		ScytherWheat.replantAfter = replantAfter;
	}

	public static int getMinDrop() {
		return minDrop;
	}

	public static void setMinDrop(int minDrop) {
		ScytherWheat.minDrop = minDrop;
	}

	public static int getMaxDrop() {
		return maxDrop;
	}

	/**
	 * Replaces maxDrop alone and leaves minDrop untouched.
	 */
	public static void setMaxDrop(int maxDrop) {
		ScytherWheat.maxDrop = maxDrop;
	}
}
