/*
 * Holds the sweet berry settings, including a drop range, in public static fields shared by every
 * caller, and the accessors simply read or replace those fields. Boxed Boolean and Double values
 * start as null and the int values as 0, so the code that loads them must finish before anything
 * reads them.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

public class ScytherSweetberry {
	public static Boolean enabled;

	public static Material material;
	/**
	 * getWorth returns this boxed value as is, so a caller doing math on it before it is set gets
	 * a NullPointerException on unboxing.
	 */
	public static Double worth;

	public static Double aureliumEXP;
	public static Double hoeXPAutocollect;
	public static Double hoeXPAutosell;
	public static int herbalismXP;

	public static Boolean actionbar;
	public static Boolean chatMessage;

	/**
	 * minDrop and maxDrop are set independently and never checked against each other, so the two
	 * values are stored as given in either order.
	 */
	public static int minDrop;
	public static int maxDrop;

	public static Double getWorth() {
		return worth;
	}

	public static void setWorth(Double worth) {
		ScytherSweetberry.worth = worth;
	}

	public static Boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(Boolean enabled) {
		ScytherSweetberry.enabled = enabled;
	}

	public static Material getMaterial() {
		return material;
	}

	public static void setMaterial(Material material) {
		ScytherSweetberry.material = material;
	}

	public static Double getHoeXPAutocollect() {
		return hoeXPAutocollect;
	}

	public static void setHoeXPAutocollect(Double hoeXPAutocollect) {
		ScytherSweetberry.hoeXPAutocollect = hoeXPAutocollect;
	}

	public static int getHerbalismXP() {
		return herbalismXP;
	}

	public static void setHerbalismXP(int herbalismXP) {
		ScytherSweetberry.herbalismXP = herbalismXP;
	}

	public static Double getAureliumEXP() {
		return aureliumEXP;
	}

	public static void setAureliumEXP(Double aureliumEXP) {
		ScytherSweetberry.aureliumEXP = aureliumEXP;
	}

	public static Double getHoeXPAutosell() {
		return hoeXPAutosell;
	}

	public static void setHoeXPAutosell(Double hoeXPAutosell) {
		ScytherSweetberry.hoeXPAutosell = hoeXPAutosell;
	}

	public static Boolean getActionbar() {
		return actionbar;
	}

	public static void setActionbar(Boolean actionbar) {
		ScytherSweetberry.actionbar = actionbar;
	}

	public static Boolean getChatMessage() {
		return chatMessage;
	}

	public static void setChatMessage(Boolean chatMessage) {
		ScytherSweetberry.chatMessage = chatMessage;
	}

	public static int getMinDrop() {
		return minDrop;
	}

	public static void setMinDrop(int minDrop) {
		ScytherSweetberry.minDrop = minDrop;
	}

	public static int getMaxDrop() {
		return maxDrop;
	}

	/**
	 * Any int is accepted here, negative values included.
	 */
	public static void setMaxDrop(int maxDrop) {
		ScytherSweetberry.maxDrop = maxDrop;
	}
}
