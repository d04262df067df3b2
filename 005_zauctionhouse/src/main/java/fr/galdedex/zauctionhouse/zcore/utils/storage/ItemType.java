package fr.galdedex.zauctionhouse.zcore.utils.storage;

/**
 * Which list an auction item is in: the listings, the bought items waiting for their buyer, or the
 * expired items waiting for their seller.
 */
public enum ItemType {

	STORAGE, BUY, EXPIRE;

}
