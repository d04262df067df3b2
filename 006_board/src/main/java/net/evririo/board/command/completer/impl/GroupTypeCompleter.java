/*
 * Offers each GroupType name in lower case. The list is built once when the class loads, and the
 * same shared list is returned on every call.
 */
package net.evririo.board.command.completer.impl;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.command.completer.ArgumentCompleter;
import net.evririo.board.group.GroupType;

import org.bukkit.command.CommandSender;

public class GroupTypeCompleter implements ArgumentCompleter {

	private static final GroupTypeCompleter INSTANCE = new GroupTypeCompleter();

	/**
	 * Filled in enum declaration order from getName, not from the constant names.
	 */
	private static final List<String> groupTypeNames = new ArrayList<>();

	static {
		for (GroupType type : GroupType.values()) {
			groupTypeNames.add(type.getName().toLowerCase());
		}
	}

	@Override
	public List<String> complete(CommandSender sender) {
		return groupTypeNames;
	}

	public static GroupTypeCompleter getInstance() {
		return INSTANCE;
	}

}
