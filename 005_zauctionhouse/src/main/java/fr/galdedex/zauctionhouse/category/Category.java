/*
 * Lists the auction item categories and returns each one's display text from the Lang fields, or
 * an empty string for a constant without a case.
 */
package fr.galdedex.zauctionhouse.category;

import fr.galdedex.zauctionhouse.save.messages.Lang;

public enum Category {

	BLOCKS, WEAPONS, TOOLS, POTIONS, MISCELLANEAOUS;
	
	public String getName() {
		
		switch (this) {
		case BLOCKS:
			return Lang.categoryBlock;
		case MISCELLANEAOUS:
			return Lang.categoryMisc;
		case POTIONS:
			return Lang.categoryPotions;
		case TOOLS:
			return Lang.categoryTools;
		case WEAPONS:
			return Lang.categoryWeapons;
		default:
			break;
		}
		
		return "";
		
	}
	
}
