package fr.galdedex.zauctionhouse.zcore.utils.enums;

/**
 * Order of the listings in the main menu.
 */
public enum Sorting {

	ASCENDING_PRICE, DECRASING_PRICE, ASCENDING_DATE, DECRASING_DATE;

	/**
	 * The next order, back to the first after the last.
	 */
	public Sorting next() {
		return values()[(ordinal() + 1) % values().length];
	}

}
