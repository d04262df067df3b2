/*
 * Offers the names of the players online at the moment of completion. A new list is built on each
 * call, and getInstance returns one shared instance.
 */
package net.evririo.board.command.completer.impl;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.command.completer.ArgumentCompleter;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OnlinePlayerCompleter implements ArgumentCompleter {

	private static final OnlinePlayerCompleter INSTANCE = new OnlinePlayerCompleter();

	@Override
	public List<String> complete(CommandSender sender) {
		List<String> playerNames = new ArrayList<>();

		for (Player player : Bukkit.getOnlinePlayers()) {
			playerNames.add(player.getName());
		}

		return playerNames;
	}

	public static OnlinePlayerCompleter getInstance() {
		return INSTANCE;
	}

}
