package fr.galdedex.zauctionhouse.packet.util;

/**
 * Actions exchanged with a client mod, each sent as its id.
 */
public enum AuctionAction {

	OPEN(0), CLEARITEMS(1), REGISTERITEM(2), ADDITEM(3), BUYITEM(4), RECUPITEM(5), OPENREMOVE(6), REGISTERITEMREMOVE(7);

	private final int id;

	private AuctionAction(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static AuctionAction getById(int id) {
		for (AuctionAction action : values())
			if (action.id == id)
				return action;
		return null;
	}

}
