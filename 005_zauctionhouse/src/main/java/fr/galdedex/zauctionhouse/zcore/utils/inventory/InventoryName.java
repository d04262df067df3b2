package fr.galdedex.zauctionhouse.zcore.utils.inventory;

/**
 * The menus of the auction house, each with the id it is opened by.
 */
public enum InventoryName {

	DEFAULT(1), BUY_CONFIRM(2), ITEMS(3), EXPIRE(4), SEARCH(5);

	private final int id;

	private InventoryName(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

}
