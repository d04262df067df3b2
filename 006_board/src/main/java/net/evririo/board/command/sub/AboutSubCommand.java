/*
 * Prints plugin information for the about sub command: the version, the adapter's class name, and
 * one line per AdapterCapability saying whether the adapter supports it. A registration line
 * follows. It takes no arguments and uses only the sender, so console and players get the same
 * output.
 */
package net.evririo.board.command.sub;

import net.evririo.board.KiteBoard;
import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.command.CommandContext;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Arguments;

public class AboutSubCommand extends SubCommand {

	private final KiteBoard plugin;
	private final ScoreboardAdapter adapter;

	public AboutSubCommand(final KiteBoard plugin, final ScoreboardAdapter adapter) {
		super("about");

		this.adapter = adapter;
		this.plugin = plugin;
	}

	@Override
	public String getDescription() {
		return "See plugin information";
	}

	@Override
	public Arguments getArguments() {
		return Arguments.empty();
	}

	@Override
	public void execute(CommandContext context) {
		context.getSender().sendMessage("§d§lKite§e§lBoard §7v" + plugin.getVersion());
		context.getSender().sendMessage("");

		// getSimpleName names the concrete adapter class, so this line shows which implementation
		// is active at runtime.
		context.getSender().sendMessage("§7Adapter Implementation: §f" + adapter.getClass().getSimpleName());
		context.getSender().sendMessage("§7Adapter Capabilities:");

		// Prints one line per enum constant in declaration order, so a new capability appears here
		// with no change to this method.
		for (AdapterCapability capability : AdapterCapability.values()) {
			context.getSender().sendMessage(capability.getDescription() + ": " + (adapter.supports(capability) ? "§aSupported" : "§cNot Supported"));
		}

		context.getSender().sendMessage("");
		context.getSender().sendMessage("§7Registration:");

		{
			// The copy counts as registered unless the "USER" placeholder was left in place.
			String encoded = "123456";

			if (!encoded.contains("USER")) {
				context.getSender().sendMessage("§dKiteBoard copy registered to " + encoded);
			} else {
				context.getSender().sendMessage("§cThis is unregistered copy of KiteBoard");
			}
		}
	}

}
