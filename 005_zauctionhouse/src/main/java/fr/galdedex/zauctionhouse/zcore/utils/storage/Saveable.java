package fr.galdedex.zauctionhouse.zcore.utils.storage;

/**
 * Something written to and read from a JSON file through Persist.
 */
public interface Saveable {

	void save(Persist persist);

	void load(Persist persist);

}
