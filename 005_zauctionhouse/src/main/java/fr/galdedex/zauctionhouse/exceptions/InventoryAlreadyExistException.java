/*
 * Checked exception for an inventory that already exists, carrying only a message.
 */
package fr.galdedex.zauctionhouse.exceptions;

public class InventoryAlreadyExistException extends Exception {

	private static final long serialVersionUID = -5611455794293458580L;

	public InventoryAlreadyExistException(String message) {
		super(message);
	}
	
	public final String USER = "1000";

}
