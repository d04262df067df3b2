package fr.galdedex.zauctionhouse.command;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.save.messages.Lang;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

/**
 * Runs the registered commands: finds the command by its name, goes down the sub-commands named by
 * the first arguments, then checks console use, permission and the number of arguments.
 */
public class CommandManager extends ZUtils implements CommandExecutor {

	private final ZAuctionHouse main;
	private final List<VCommand> commands = new ArrayList<>();

	public CommandManager(ZAuctionHouse main) {
		this.main = main;
	}

	/**
	 * Registers a root command; each of its labels that plugin.yml declares gets this executor.
	 */
	public void registerCommand(VCommand command) {
		this.commands.add(command);
		for (String label : command.getSubCommands()) {
			PluginCommand pluginCommand = main.getCommand(label);
			if (pluginCommand != null)
				pluginCommand.setExecutor(this);
		}
	}

	private VCommand getRoot(String label) {
		return commands.stream().filter(command -> command.match(label)).findFirst().orElse(null);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		VCommand command = getRoot(cmd.getName());
		if (command == null)
			command = getRoot(label);
		if (command == null)
			return false;

		int index = 0;
		while (index < args.length) {
			String arg = args[index];
			VCommand sub = command.getSubVCommands().stream().filter(subCommand -> subCommand.match(arg)).findFirst().orElse(null);
			if (sub == null)
				break;
			command = sub;
			index++;
		}

		if (!(sender instanceof Player) && !command.isConsoleCanUse()) {
			message(sender, Lang.onlyPlayer);
			return true;
		}

		if (!command.hasPermission(sender)) {
			message(sender, Lang.noPermission);
			return true;
		}

		String[] rest = Arrays.copyOfRange(args, index, args.length);
		if (!command.acceptArgs(rest.length)) {
			message(sender, Lang.syntaxeError.replace("%syntax%", command.getSyntax()));
			return true;
		}

		CommandType type = command.prePerform(main, sender, rest);
		if (type == CommandType.SYNTAX_ERROR)
			message(sender, Lang.syntaxeError.replace("%syntax%", command.getSyntax()));
		return true;
	}

	/**
	 * Lists the command named by the label and its sub-commands that the sender may use.
	 */
	public void sendHelp(String label, CommandSender sender) {
		VCommand root = getRoot(label);
		if (root == null)
			return;
		List<VCommand> list = new ArrayList<>();
		list.add(root);
		list.addAll(root.getSubVCommands());
		for (VCommand command : list)
			if (command.hasPermission(sender))
				message(sender, Lang.commandHelp.replace("%syntax%", command.getSyntax()).replace("%description%", command.getDescription()));
	}

}
