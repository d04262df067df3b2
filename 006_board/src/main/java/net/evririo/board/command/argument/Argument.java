/*
 * Describes one sub command argument by name, with an optional flag and an optional completer,
 * built by chaining, as in Argument.create("page").setOptional().
 */
package net.evririo.board.command.argument;

import net.evririo.board.command.completer.ArgumentCompleter;

public class Argument {

	private final String name;

	private boolean optional;
	/**
	 * Stays null unless set, and Arguments.getCompletions then returns no suggestions for this
	 * position.
	 */
	private ArgumentCompleter completer;

	private Argument(String name) {
		this.name = name;
	}

	public static Argument create(String name) {
		return new Argument(name);
	}

	public Argument setCompleter(ArgumentCompleter completer) {
		this.completer = completer;
		return this;
	}

	public Argument setOptional() {
		this.optional = true;
		return this;
	}

	public String getName() {
		return name;
	}

	public boolean isOptional() {
		return optional;
	}

	public ArgumentCompleter getCompleter() {
		return completer;
	}

}
