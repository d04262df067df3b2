/*
 * Lists the features a scoreboard adapter can declare, each with a readable label that the loader
 * prints when it reports which ones an adapter supports.
 */
package net.evririo.board.adapter;

public enum AdapterCapability {
	SCOREBOARD("Scoreboard"),
	PLAYER_LIST("Tablist Header/Footer"),
	UNLIMITED_CHARACTERS("Unlimited Characters"),
	HEXADECIMAL_COLORS("Hexadecimal Colors");

	private final String description;

	AdapterCapability(String description) {
		this.description = description;
	}

	public final String getDescription() {
		return this.description;
	}
}
