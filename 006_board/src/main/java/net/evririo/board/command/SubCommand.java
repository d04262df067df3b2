/*
 * Base for each kiteboard sub command: a fixed name, with the description, arguments and execution
 * supplied by subclasses.
 */
package net.evririo.board.command;

import net.evririo.board.command.argument.Arguments;

public abstract class SubCommand {
	
	private final String name;
	
	public SubCommand(String name) {
		this.name = name;
	}
	
    public String getName() {
        return name;
    }

    /**
     * For the name "reload" this gives kiteboard.reload.
     */
    public String getPermission() {
        return "kiteboard." + getName();
    }

    public abstract String getDescription();

    public abstract Arguments getArguments();

    public abstract void execute(CommandContext context);

}
