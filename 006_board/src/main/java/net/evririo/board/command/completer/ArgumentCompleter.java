/*
 * Supplies candidate values for one argument, given the sender asking for completion.
 */
package net.evririo.board.command.completer;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface ArgumentCompleter {

	List<String> complete(CommandSender sender);

}
