/*
 * Shows the registered groups ten per page, sorted by name, to the command sender. The optional
 * page argument defaults to 1. The page count comes from the group count before any list is built,
 * so a page out of range only sends the invalid-page message, which carries the last valid page
 * number.
 */
package net.evririo.board.command.group;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.evririo.board.command.CommandContext;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Argument;
import net.evririo.board.command.argument.Arguments;
import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupManager;

public class ListGroupCommand extends SubCommand {

    private final GroupManager groupManager;

    public ListGroupCommand(GroupManager groupManager) {
        super("list");

        this.groupManager = groupManager;
    }

    @Override
    public String getDescription() {
        return LanguageConfiguration.GROUP_LIST_DESCRIPTION;
    }

    @Override
    public Arguments getArguments() {
        return Arguments.of(
                Argument.create("page")
        );
    }

    @Override
    public void execute(CommandContext context) {
        int page;
        try {
            page = context.hasArg(0) ? Integer.parseInt(context.getArg(0)) : 1;
        } catch (NumberFormatException exception) {
            // Not a number: treated as page 0, which gets the invalid page message below.
            page = 0;
        }
        int size = this.groupManager.getRegisteredGroups().size();
        // Ceiling division by the page size of ten: 25 groups give 2 here and 3 after the
        // remainder check. With no groups max stays 0, so every page is rejected.
        int max = size / 10;

        if (size % 10 != 0) {
            max += 1;
        }

        if (page <= 0 || page > max) {
            context.getSender().sendMessage(LanguageConfiguration.PAGE_NUMBER_INVALID.replace("{max_page}", String.valueOf(max)));
            return;
        }

        // Sorting a copy leaves the manager's collection in its own order. The sort uses natural
        // String ordering, so letter case affects the order.
        List<Group> copy = new ArrayList<>(this.groupManager.getRegisteredGroups());
        copy.sort(Comparator.comparing(Group::getName));

        context.getSender().sendMessage(LanguageConfiguration.GROUP_LIST_TITLE.replace("{page}", String.valueOf(page)).replace("{max_page}", String.valueOf(max)));
        // Page 3 of 25 groups takes indices 20 to 24; Math.min keeps the end inside the list on a
        // last page that is only partly filled.
        for (Group group : copy.subList((page - 1) * 10, Math.min(page * 10, copy.size()))) {
            context.getSender().sendMessage(LanguageConfiguration.GROUP_LIST_FORMAT.replace("{name}", group.getName()).replace("{type}", group.getType().getName()).replace("{priority}", String.valueOf(group.getPriority())));
        }

    }

}
