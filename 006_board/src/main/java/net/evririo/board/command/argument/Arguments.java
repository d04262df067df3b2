/*
 * Holds a sub command's arguments in order and uses them for usage text, the optional count
 * CommandHandler checks, and completion by position.
 */
package net.evririo.board.command.argument;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Arguments {

	private final Argument[] arguments;

	private Arguments(Argument... arguments) {
		this.arguments = arguments;
	}

	private Arguments() {
		this.arguments = new Argument[0];
	}

	public static Arguments of(Argument... arguments) {
		return new Arguments(arguments);
	}

	public static Arguments empty() {
		return new Arguments();
	}

	public int size() {
		return arguments.length;
	}

	public int countOptional() {
		int optionalCount = 0;

		for (Argument argument : arguments) {
			if (argument.isOptional()) {
				optionalCount++;
			}
		}

		return optionalCount;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		for (Argument argument : arguments) {
			// Optional arguments print in angle brackets and the others in square brackets, each
			// followed by a space: a required player and an optional group give "[player] <group>
			// ".
			stringBuilder.append(argument.isOptional() ? "<" : "[")
					.append(argument.getName())
					.append(argument.isOptional() ? ">" : "]")
					.append(" ");
		}

		return stringBuilder.toString();
	}

	public List<String> getCompletions(int index, CommandSender sender) {
		// index is one-based, matching the word position after the sub command name, so it must be
		// at least 1; positions past the last argument give an empty list.
		if (size() >= index) {
			Argument argument = arguments[index - 1];

			if (argument.getCompleter() != null) {
				return argument.getCompleter().complete(sender);
			}
		}

		return Collections.emptyList();
	}

}
