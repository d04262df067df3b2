/*
 * Supplies tab completion for the main command from the same sub command list that CommandHandler
 * dispatches from. With one word typed, it offers the sub command names that start with that word.
 * With more words, it asks the matching sub command's Arguments for candidates at the last
 * position and keeps those that start with the last word.
 */
package net.evririo.board.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabCompleteHandler implements TabCompleter {

    private final CommandHandler commandHandler;

    public TabCompleteHandler(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> tabCompletions = new ArrayList<>();

        for (SubCommand subCommand : commandHandler.getSubCommands()) {
            // Suggest every sub command if there are no args provided
            if (args.length == 0) {
                tabCompletions.add(subCommand.getName());
            }

            // Process sub command auto completion
            else if (args.length == 1) {
                // This prefix match is case sensitive, unlike the case-insensitive name match used
                // for later positions.
                if (subCommand.getName().startsWith(args[0])) {
                    tabCompletions.add(subCommand.getName());
                }
            }

            // Subcommand-specific completion
            else if (subCommand.getName().equalsIgnoreCase(args[0])) {
                // For args {"set", "bo"}, position 1 is passed, meaning the sub command's first
                // argument; an empty last word matches every candidate.
                for (String completion : subCommand.getArguments().getCompletions(args.length - 1, sender)) {
                    if (completion.startsWith(args[args.length - 1])) {
                        tabCompletions.add(completion);
                    }
                }
            }
        }

        return tabCompletions;
    }

}
