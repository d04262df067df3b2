package fr.galdedex.zauctionhouse.command;

import fr.galdedex.zauctionhouse.ZAuctionHouse;
import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;
import fr.galdedex.zauctionhouse.zcore.utils.commands.CommandType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command or sub-command: the labels that call it, its sub-commands, its required and optional
 * arguments, its permission and whether the console may use it. CommandManager finds it, checks
 * those and then runs perform.
 */
public abstract class VCommand extends ZUtils {

	private VCommand parent;
	private final List<String> subCommands = new ArrayList<>();
	private final List<VCommand> subVCommands = new ArrayList<>();
	private final List<String> requireArgs = new ArrayList<>();
	private final List<String> optionalArgs = new ArrayList<>();
	private String permission;
	private String description;
	private boolean consoleCanUse = true;

	protected CommandSender sender;
	protected String[] args;

	protected abstract CommandType perform(ZAuctionHouse main);

	/**
	 * Runs the command for the sender with the arguments that follow its label.
	 */
	public CommandType prePerform(ZAuctionHouse main, CommandSender sender, String[] args) {
		this.sender = sender;
		this.args = args;
		return this.perform(main);
	}

	public void addSubCommand(String... labels) {
		this.subCommands.addAll(Arrays.asList(labels));
	}

	public void addSubCommand(VCommand command) {
		command.parent = this;
		this.subVCommands.add(command);
	}

	public void addRequireArg(String name) {
		this.requireArgs.add(name);
	}

	public void addOptionalArg(String name) {
		this.optionalArgs.add(name);
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getPermission() {
		return permission;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public void setConsoleCanUse(boolean consoleCanUse) {
		this.consoleCanUse = consoleCanUse;
	}

	/**
	 * The console may use the command only when neither it nor any command above it refuses the
	 * console.
	 */
	public boolean isConsoleCanUse() {
		return consoleCanUse && (parent == null || parent.isConsoleCanUse());
	}

	public List<String> getSubCommands() {
		return subCommands;
	}

	public List<VCommand> getSubVCommands() {
		return subVCommands;
	}

	public boolean match(String label) {
		return subCommands.stream().anyMatch(sub -> sub.equalsIgnoreCase(label));
	}

	/**
	 * True when the number of arguments is at least the required ones and at most the required and
	 * optional ones.
	 */
	public boolean acceptArgs(int count) {
		return count >= requireArgs.size() && count <= requireArgs.size() + optionalArgs.size();
	}

	public boolean hasPermission(CommandSender sender) {
		return getPermission() == null || sender.hasPermission(getPermission());
	}

	/**
	 * The command as typed, e.g. /auctionhouse sell <price> [amount].
	 */
	public String getSyntax() {
		StringBuilder builder = new StringBuilder();
		VCommand command = this;
		List<String> labels = new ArrayList<>();
		while (command != null) {
			labels.add(0, command.subCommands.get(0));
			command = command.parent;
		}
		builder.append("/").append(String.join(" ", labels));
		requireArgs.forEach(arg -> builder.append(" <").append(arg).append(">"));
		optionalArgs.forEach(arg -> builder.append(" [").append(arg).append("]"));
		return builder.toString();
	}

	protected Player getPlayer() {
		return sender instanceof Player ? (Player) sender : null;
	}

	protected String argAsString(int index) {
		return args[index];
	}

	protected String argAsString(int index, String defaultValue) {
		return index < args.length ? args[index] : defaultValue;
	}

	/**
	 * The argument as an integer, or the default when it is missing or not a number.
	 */
	protected int argAsInteger(int index, int defaultValue) {
		try {
			return index < args.length ? Integer.parseInt(args[index]) : defaultValue;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

}
