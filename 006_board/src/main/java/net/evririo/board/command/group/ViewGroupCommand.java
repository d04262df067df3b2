/*
 * Prints one group's name, type and priority, and its criteria as an indented tree, to the sender.
 * The group is looked up by name and an optional type argument. An unknown type name and an
 * unknown group both produce the invalid-group message. formatCriteria walks the criteria
 * recursively and builds one multi-line string that is sent as a single message, colouring each
 * node by whether the command's user meets it.
 */
package net.evririo.board.command.group;

import java.util.Optional;

import net.evririo.board.command.CommandContext;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Argument;
import net.evririo.board.command.argument.Arguments;
import net.evririo.board.command.completer.impl.GroupCompleter;
import net.evririo.board.command.completer.impl.GroupTypeCompleter;
import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.criteria.Criteria;
import net.evririo.board.criteria.CriteriaContainer;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupManager;
import net.evririo.board.group.GroupType;
import net.evririo.board.user.KiteUser;

public class ViewGroupCommand extends SubCommand {

    @SuppressWarnings("FieldCanBeLocal")
    private final GroupManager groupManager;

    private final GroupCompleter groupArgument;
    private final GroupTypeCompleter typeArgument;

    public ViewGroupCommand(GroupManager groupManager) {
        super("group");

        this.groupManager = groupManager;

        groupArgument = new GroupCompleter(groupManager);
        typeArgument = new GroupTypeCompleter();
    }

    @Override
    public String getDescription() {
        return "View group information";
    }

    @Override
    public Arguments getArguments() {
        return Arguments.of(
                Argument.create("group")
                        .setOptional()
                        .setCompleter(groupArgument),
                Argument.create("type")
                        .setCompleter(typeArgument)
        );
    }

    @Override
    public void execute(CommandContext context) {
        String name = context.getArg(0);
        // Without a second argument the lookup defaults to the scoreboard group type. The type is
        // typed in lower case, as the completer suggests it.
        GroupType type = GroupType.SCOREBOARD;
        if (context.hasArg(1)) {
            try {
                // GroupType.valueOf matches constant names exactly, so the argument is upper-cased
                // first. A name with no matching constant throws IllegalArgumentException and ends
                // the command.
                type = GroupType.valueOf(context.getArg(1).toUpperCase());
            } catch (IllegalArgumentException exception) {
                context.getSender().sendMessage(LanguageConfiguration.GROUP_INVALID);
                return;
            }
        }
        Optional<Group> optionalGroup = this.groupManager.getGroup(name, type);

        if (!optionalGroup.isPresent()) {
            context.getSender().sendMessage(LanguageConfiguration.GROUP_INVALID);
            return;
        }

        Group group = optionalGroup.get();

        context.getSender().sendMessage("§7Group: §f" + group.getName());
        context.getSender().sendMessage("§7Group Type: §f" + group.getType().getName());
        context.getSender().sendMessage("§7Group Priority: §f" + group.getPriority());

        context.getSender().sendMessage("§7Group Criteria Structure: ");
        // The sender's user is passed so each node can be coloured; with a null user every line
        // stays grey.
        context.getSender().sendMessage(formatCriteria(context.getUser(), group.getCriteria(), 0));
    }

    /**
     * Containers print a +- line and recurse into their children with four more spaces of indent,
     * while leaves print a |- line. For example, a container at depth 0 holding leaves A and B
     * gives the container's line, then A and B each indented by four spaces, every line ending in
     * a newline. Each node's text comes from its toString.
     */
    private static String formatCriteria(KiteUser target, Criteria criteria, int depth) {
        StringBuilder builder = new StringBuilder();
        String color = "§7";

        if (target != null) {
            // Green marks a criterion the target meets; grey marks one it does not.
            color = criteria.isMet(target) ? "§a" : "§7";
        }

        if (criteria instanceof CriteriaContainer) {
            builder.append(indent(depth)).append("§f+- ").append(color).append(criteria).append("\n");

            for (Criteria child : ((CriteriaContainer) criteria).getCriteria()) {
                builder.append(formatCriteria(target, child, depth + 4));
            }
        } else {
            builder.append(indent(depth)).append("§f|- ").append(color).append(criteria).append("\n");
        }

        return builder.toString();
    }

    /**
     * Returns the given number of spaces; zero or a negative amount gives an empty string.
     */
    private static String indent(int amount) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < amount; i++) {
            builder.append(" ");
        }

        return builder.toString();
    }

}
