/*
 * Lists every registered sub command with its usage and description, reading the list from the
 * CommandHandler that owns it.
 */
package net.evririo.board.command.sub;

import net.evririo.board.command.CommandContext;
import net.evririo.board.command.CommandHandler;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Argument;
import net.evririo.board.command.argument.Arguments;
import net.evririo.board.configuration.internal.LanguageConfiguration;

public class HelpSubCommand extends SubCommand {

	private final CommandHandler commandHandler;

	public HelpSubCommand(CommandHandler commandHandler) {
		super("help");
		this.commandHandler = commandHandler;
	}

	@Override
	public String getDescription() {
		return LanguageConfiguration.HELP_DESCRIPTION;
	}

	@Override
	public Arguments getArguments() {
		// page is not marked optional, so countOptional is 0 and CommandHandler lets help run with
		// no page given.
		return Arguments.of(Argument.create("page"));
	}

	@Override
	public void execute(CommandContext context) {
		// The title is always filled with page 1 of 1.
		context.getSender().sendMessage(LanguageConfiguration.HELP_TITLE
				.replace("{page}", "1")
				.replace("{max_page}", "1"));

		// Each line uses the label the sender typed, so an alias shows in the output; the args
		// text comes from Arguments.toString with its trailing space.
		for (SubCommand subCommand : commandHandler.getSubCommands()) {
			context.getSender().sendMessage(LanguageConfiguration.HELP_FORMAT
					.replace("{label}", context.getLabel())
					.replace("{command}", subCommand.getName())
					.replace("{args}", subCommand.getArguments().toString())
					.replace("{description}", subCommand.getDescription()));
		}
	}

}
