/*
 * Offers the names of registered groups as completions, either all of them or only those of one
 * GroupType. The type is mutable state on the instance. Every argument that shares this completer
 * sees the last value given to setType until clearType resets it to all groups.
 */
package net.evririo.board.command.completer.impl;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.command.completer.ArgumentCompleter;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupManager;
import net.evririo.board.group.GroupType;

import org.bukkit.command.CommandSender;

public class GroupCompleter implements ArgumentCompleter {

	private final GroupManager groupManager;

	private GroupType type;

	public GroupCompleter(GroupManager groupManager) {
		this.groupManager = groupManager;
	}

	public void setType(GroupType type) {
		this.type = type;
	}

	public void clearType() {
		this.type = null;
	}

	@Override
	public List<String> complete(CommandSender sender) {
		List<String> groupNames = new ArrayList<>();

		for (Group group : (type == null ? groupManager.getRegisteredGroups() : groupManager.getRegisteredGroups(type))) {
			groupNames.add(group.getName());
		}

		return groupNames;
	}

}
