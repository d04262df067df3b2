/*
 * Holds one group of potato settings as class-wide static state, so nothing here is ever
 * instantiated. Each getter and setter reads or writes a public static field that other code may
 * also assign directly. The Boolean and Double fields are boxed, so they stay null until assigned,
 * while the int fields start at 0. Whatever fills these values has to run before any reader, and
 * the setters store what they are given with no checks.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

public class ScytherPotato {
	/**
	 * Before setEnabled runs this is null, and unboxing it in a condition throws
	 * NullPointerException.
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

	public static int replantAfter;

	/**
	 * The setters never compare minDrop with maxDrop, so a range such as 1 to 3 holds only if the
	 * caller stores both values that way.
	 */
	public static int minDrop;
	public static int maxDrop;

	public static Double getWorth() {
		return worth;
	}

	public static void setWorth(Double worth) {
		ScytherPotato.worth = worth;
	}

	public static Boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(Boolean enabled) {
		ScytherPotato.enabled = enabled;
	}

	public static Material getMaterial() {
		return material;
	}

	public static void setMaterial(Material material) {
		ScytherPotato.material = material;
	}

	public static Double getHoeXPAutocollect() {
		return hoeXPAutocollect;
	}

	public static void setHoeXPAutocollect(Double hoeXPAutocollect) {
		ScytherPotato.hoeXPAutocollect = hoeXPAutocollect;
	}

	public static int getHerbalismXP() {
		return herbalismXP;
	}

	public static void setHerbalismXP(int herbalismXP) {
		ScytherPotato.herbalismXP = herbalismXP;
	}

	public static Double getAureliumEXP() {
		return aureliumEXP;
	}

	public static void setAureliumEXP(Double aureliumEXP) {
		ScytherPotato.aureliumEXP = aureliumEXP;
	}

	public static Double getHoeXPAutosell() {
		return hoeXPAutosell;
	}

	public static void setHoeXPAutosell(Double hoeXPAutosell) {
		ScytherPotato.hoeXPAutosell = hoeXPAutosell;
	}

	public static Boolean getActionbar() {
		return actionbar;
	}

	public static void setActionbar(Boolean actionbar) {
		ScytherPotato.actionbar = actionbar;
	}

	public static Boolean getChatMessage() {
		return chatMessage;
	}

	public static void setChatMessage(Boolean chatMessage) {
		ScytherPotato.chatMessage = chatMessage;
	}

	public static int getReplantAfter() {
		return replantAfter;
	}

	public static void setReplantAfter(int replantAfter) {
		ScytherPotato.replantAfter = replantAfter;
	}

	public static int getMinDrop() {
		return minDrop;
	}

	public static void setMinDrop(int minDrop) {
		ScytherPotato.minDrop = minDrop;
	}

	public static int getMaxDrop() {
		return maxDrop;
	}

	/**
	 * Replaces only the upper bound and leaves minDrop as it was.
	 */
	public static void setMaxDrop(int maxDrop) {
		ScytherPotato.maxDrop = maxDrop;
	}

}
