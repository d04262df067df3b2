/*
 * Selects which side of a transaction a history search matches.
 */
package fr.galdedex.zauctionhouse.transaction;

public enum TransactionType {

	SELL, BUY;

}
