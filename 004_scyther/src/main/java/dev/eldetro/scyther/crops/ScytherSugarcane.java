/*
 * Stores the sugarcane settings as class-level static values. The getters and setters are thin
 * wrappers over public fields, so there is a single shared copy and no per-object state. Values
 * are stored exactly as passed, with no range or null checks.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

public class ScytherSugarcane {
	/**
	 * Boxed Boolean that is null until setEnabled runs, and unboxing that null in a condition
	 * throws NullPointerException.
	 */
	public static Boolean enabled;

	/**
	 * Holds a Bukkit Material enum constant and stays null until setMaterial assigns one.
	 */
	public static Material material;
	public static Double worth;

	public static Double aureliumEXP;
	public static Double hoeXPAutocollect;
	public static Double hoeXPAutosell;
	/**
	 * Starts at 0 as a primitive int, while the Double fields beside it start as null.
	 */
	public static int herbalismXP;

	public static Boolean actionbar;
	public static Boolean chatMessage;

	public static Boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(Boolean enabled) {
		ScytherSugarcane.enabled = enabled;
	}

	public static Material getMaterial() {
		return material;
	}

	public static void setMaterial(Material material) {
		ScytherSugarcane.material = material;
	}

	public static Double getWorth() {
		return worth;
	}

	public static void setWorth(Double worth) {
		ScytherSugarcane.worth = worth;
	}

	public static Double getHoeXPAutocollect() {
		return hoeXPAutocollect;
	}

	public static void setHoeXPAutocollect(Double hoeXPAutocollect) {
		ScytherSugarcane.hoeXPAutocollect = hoeXPAutocollect;
	}

	public static int getHerbalismXP() {
		return herbalismXP;
	}

	public static void setHerbalismXP(int herbalismXP) {
		ScytherSugarcane.herbalismXP = herbalismXP;
	}

	public static Double getAureliumEXP() {
		return aureliumEXP;
	}

	public static void setAureliumEXP(Double aureliumEXP) {
		ScytherSugarcane.aureliumEXP = aureliumEXP;
	}

	public static Double getHoeXPAutosell() {
		return hoeXPAutosell;
	}

	public static void setHoeXPAutosell(Double hoeXPAutosell) {
		ScytherSugarcane.hoeXPAutosell = hoeXPAutosell;
	}

	public static Boolean getActionbar() {
		return actionbar;
	}

	public static void setActionbar(Boolean actionbar) {
		ScytherSugarcane.actionbar = actionbar;
	}

	public static Boolean getChatMessage() {
		return chatMessage;
	}

	/**
	 * Overwrites the one shared value, so every caller sees the new setting.
	 */
	public static void setChatMessage(Boolean chatMessage) {
		ScytherSugarcane.chatMessage = chatMessage;
	}
}
