package fr.galdedex.zauctionhouse.zcore.utils.commands;

/**
 * Result of a command: SYNTAX_ERROR sends the syntax, DEFAULT and SUCCESS send nothing more.
 */
public enum CommandType {

	SUCCESS, SYNTAX_ERROR, DEFAULT;

}
