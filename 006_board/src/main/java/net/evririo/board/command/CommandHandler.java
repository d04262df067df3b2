/*
 * Dispatches the plugin's main command to a fixed list of sub commands, which TabCompleteHandler
 * and HelpSubCommand also read. The constructor fills the list once, and help prints the sub
 * commands in that order. onCommand matches the first argument to a sub command name, ignoring
 * case. It then checks the argument count and the sender's permission, and passes a CommandContext
 * with that first word removed. Every path returns true, so the server never falls back to the
 * command's own usage text.
 */
package net.evririo.board.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import net.evririo.board.KiteBoardPlugin;
import net.evririo.board.command.group.ListGroupCommand;
import net.evririo.board.command.group.ResetGroupCommand;
import net.evririo.board.command.group.SetGroupCommand;
import net.evririo.board.command.group.ViewGroupCommand;
import net.evririo.board.command.sub.AboutSubCommand;
import net.evririo.board.command.sub.HelpSubCommand;
import net.evririo.board.command.sub.ReloadSubCommand;
import net.evririo.board.command.toggle.ToggleCommand;
import net.evririo.board.command.toggle.ToggleOffCommand;
import net.evririo.board.command.toggle.ToggleOnCommand;
import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.user.KiteUser;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {

    private final KiteBoardPlugin plugin;
    /**
     * Keeps insertion order, and addSubCommand does not reject duplicates; onCommand stops at the
     * first name that matches.
     */
    private final Collection<SubCommand> subCommands = new ArrayList<>();

    public CommandHandler(KiteBoardPlugin plugin) {
        this.plugin = plugin;

        // Register sub commands
        registerSubCommands();
    }

    /**
     * The list is never cleared, so calling this again appends a second copy of each sub command.
     */
    public void registerSubCommands() {
        // Register group commands
        addSubCommand(new ViewGroupCommand(plugin.getGroupManager()));
        addSubCommand(new ResetGroupCommand(plugin.getUserManager()));

        addSubCommand(new ListGroupCommand(plugin.getGroupManager()));
        addSubCommand(new SetGroupCommand(plugin.getUserManager(), plugin.getGroupManager()));

        // Register toggle commands
        addSubCommand(new ToggleCommand(plugin.getUserManager()));
        addSubCommand(new ToggleOffCommand(plugin.getUserManager()));
        addSubCommand(new ToggleOnCommand(plugin.getUserManager()));

        // Register sub commands
        addSubCommand(new AboutSubCommand(plugin, plugin.getAdapter()));
        // Help receives this handler rather than a copy of the list, so it also sees sub commands
        // added later through addSubCommand.
        addSubCommand(new HelpSubCommand(this));
        addSubCommand(new ReloadSubCommand(plugin.getConfigurationManager(), plugin.getStorageManager(), plugin.getPlaceholderManager(), plugin.getUserManager()));
    }

    public void addSubCommand(SubCommand subCommand) {
        subCommands.add(subCommand);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the sender gets the version banner and a help hint; args[0] is read
        // below only after this check.
        if (args.length == 0) {
            sender.sendMessage("§d§lKite§e§lBoard §7v" + plugin.getVersion());

            sender.sendMessage(LanguageConfiguration.SEE_HELP.replace("{label}", label));
            return true;
        }

        for (SubCommand subCommand : this.getSubCommands()) {
            if (subCommand.getName().equalsIgnoreCase(args[0])) {
                // Compares the words after the sub command name with the number of optional
                // arguments. Help's single page argument is not optional, so the count is 0 and a
                // bare help passes.
                if ((args.length - 1) < subCommand.getArguments().countOptional()) {
                    sender.sendMessage(LanguageConfiguration.USAGE
                            .replace("{label}", label)
                            .replace("{command}", subCommand.getName())
                            .replace("{args}", subCommand.getArguments().toString()));

                    return true;
                }

                // The permission is kiteboard.<name> from SubCommand and is checked after the
                // usage test, so a sender without it still sees usage when too few words are
                // given.
                if (sender.hasPermission(subCommand.getPermission())) {
                    executeSubCommand(subCommand, sender, label, args);
                } else {
                    sender.sendMessage(LanguageConfiguration.NO_PERMISSION);
                }

                return true;
            }
        }

        // Reached only when no sub command name matched; the message echoes args[0] exactly as
        // typed.
        sender.sendMessage(LanguageConfiguration.UNKNOWN
                .replace("{command}", args[0])
                .replace("{label}", label));

        sender.sendMessage(LanguageConfiguration.SEE_HELP
                .replace("{label}", label));

        return true;
    }

    /**
     * Builds the context for a matched sub command. For args {"set", "bob", "default"}, the
     * context receives {"bob", "default"}.
     */
    private void executeSubCommand(SubCommand subCommand, CommandSender sender, String label, String[] args) {
        // Console and other non-player senders get a null user, so sub commands that need a
        // KiteUser must check for it.
        KiteUser user = null;

        if (sender instanceof Player) {
            user = plugin.getUserManager().getUser((Player) sender);
        }

        // Copy the args for the command context by shifting the first argument off
        subCommand.execute(new CommandContext(sender, user, label, Arrays.copyOfRange(args, 1, args.length)));
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds changes what onCommand
     * dispatches and what help prints.
     */
    public Collection<SubCommand> getSubCommands() {
        return subCommands;
    }

}
