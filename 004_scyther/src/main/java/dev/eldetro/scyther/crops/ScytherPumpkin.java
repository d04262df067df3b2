/*
 * Keeps the pumpkin settings in public static fields, so one copy is shared by all callers and can
 * be changed through the setters or by direct assignment alike. Getters hand back the stored value
 * and setters overwrite it without validation.
 */
package dev.eldetro.scyther.crops;

import org.bukkit.Material;

public class ScytherPumpkin {
	public static Boolean enabled;

	public static Material material;
	/**
	 * Null until setWorth or a direct assignment runs, and arithmetic on it before then unboxes
	 * null and throws NullPointerException.
	 */
	public static Double worth;

	public static Double aureliumEXP;
	public static Double hoeXPAutocollect;
	public static Double hoeXPAutosell;
	/**
	 * Primitive, unlike the Double experience fields above, so an unset value reads as 0 rather
	 * than null.
	 */
	public static int herbalismXP;
	
	public static Boolean actionbar;
	public static Boolean chatMessage;

	public static Double getWorth() {
		return worth;
	}

	public static void setWorth(Double worth) {
		ScytherPumpkin.worth = worth;
	}

	public static Boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(Boolean enabled) {
		ScytherPumpkin.enabled = enabled;
	}

	public static Material getMaterial() {
		return material;
	}

	public static void setMaterial(Material material) {
		ScytherPumpkin.material = material;
	}

	public static Double getHoeXPAutocollect() {
		return hoeXPAutocollect;
	}

	public static void setHoeXPAutocollect(Double hoeXPAutocollect) {
		ScytherPumpkin.hoeXPAutocollect = hoeXPAutocollect;
	}

	public static int getHerbalismXP() {
		return herbalismXP;
	}

	public static void setHerbalismXP(int herbalismXP) {
		ScytherPumpkin.herbalismXP = herbalismXP;
	}

	public static Double getAureliumEXP() {
		return aureliumEXP;
	}

	public static void setAureliumEXP(Double aureliumEXP) {
		ScytherPumpkin.aureliumEXP = aureliumEXP;
	}

	public static Double getHoeXPAutosell() {
		return hoeXPAutosell;
	}

	public static void setHoeXPAutosell(Double hoeXPAutosell) {
		ScytherPumpkin.hoeXPAutosell = hoeXPAutosell;
	}

	public static Boolean getActionbar() {
		return actionbar;
	}

	public static void setActionbar(Boolean actionbar) {
		ScytherPumpkin.actionbar = actionbar;
	}

	public static Boolean getChatMessage() {
		return chatMessage;
	}

	/**
	 * Boxed like actionbar, so getChatMessage returns null if this was never called.
	 */
	public static void setChatMessage(Boolean chatMessage) {
		ScytherPumpkin.chatMessage = chatMessage;
	}
}
