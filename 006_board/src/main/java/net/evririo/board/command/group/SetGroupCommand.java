/*
 * Forces a scoreboard group on a player as an override, with the group name first and an optional
 * target player second. The target is resolved before the group, so a bad player name is reported
 * before a bad group name. Only after both lookups succeed is the override stored on the user from
 * the user manager. When the target is another player, the sender gets a confirmation naming them
 * and the group, and the target is told unless the third argument is -s.
 */
package net.evririo.board.command.group;

import java.util.Optional;

import net.evririo.board.command.CommandContext;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Argument;
import net.evririo.board.command.argument.Arguments;
import net.evririo.board.command.completer.impl.GroupCompleter;
import net.evririo.board.command.completer.impl.OnlinePlayerCompleter;
import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupManager;
import net.evririo.board.group.GroupType;
import net.evririo.board.user.KiteUser;
import net.evririo.board.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SetGroupCommand extends SubCommand {

    @SuppressWarnings("FieldCanBeLocal")
    private final UserManager userManager;

    @SuppressWarnings("FieldCanBeLocal")
    private final GroupManager groupManager;

    private final GroupCompleter groupArgument;
    private final OnlinePlayerCompleter playerArgument;

    public SetGroupCommand(UserManager userManager, GroupManager groupManager) {
        super("set");

        this.userManager = userManager;
        this.groupManager = groupManager;

        // The completer is limited to scoreboard groups so that its suggestions match the only
        // type execute looks up.
        this.groupArgument = new GroupCompleter(groupManager);
        this.playerArgument = OnlinePlayerCompleter.getInstance();

        this.groupArgument.setType(GroupType.SCOREBOARD);
    }

    @Override
    public String getDescription() {
        return LanguageConfiguration.SET_GROUP_DESCRIPTION;
    }

    @Override
    public Arguments getArguments() {
        return Arguments.of(
                Argument.create("group")
                        .setOptional()
                        .setCompleter(groupArgument),
                Argument.create("player")
                        .setCompleter(playerArgument)
        );
    }

    @Override
    public void execute(CommandContext context) {
        // The player sits at index 1, behind the group, so its absence is tested with hasArg(1).
        if (!context.hasArg(1) && !(context.getSender() instanceof Player)) {
            context.getSender().sendMessage(LanguageConfiguration.PLAYER_REQUIRED);
            return;
        }

        Player player;

        if (context.hasArg(1)) {
            player = Bukkit.getPlayer(context.getArg(1));

            if (player == null) {
                context.getSender().sendMessage(LanguageConfiguration.PLAYER_INVALID);
                return;
            }

            // Permission is checked whenever a name is given, even when the name is the sender's
            // own.
            if (!context.getSender().hasPermission("kiteboard.set.other")) {
                context.getSender().sendMessage(LanguageConfiguration.SET_GROUP_OTHER_NO_PERMISSION.replace("{player}", player.getName()));
                return;
            }
        } else {
            player = (Player) context.getSender();
        }

        // The lookup is restricted to the scoreboard type, so a name that exists only under
        // another type reports an invalid group.
        Optional<Group> optionalGroup = this.groupManager.getGroup(context.getArg(0), GroupType.SCOREBOARD);

        if (!optionalGroup.isPresent()) {
            context.getSender().sendMessage(LanguageConfiguration.GROUP_INVALID);
            return;
        }

        Group group = optionalGroup.get();

        KiteUser user = this.userManager.getUser(player);
        // The override is stored only after every check has passed, so a failed command leaves the
        // previous override in place.
        user.setGroupOverride(GroupType.SCOREBOARD, group);

        if (player != context.getSender()) {
            context.getSender().sendMessage(LanguageConfiguration.SET_GROUP_OTHER
                    .replace("{player}", player.getName())
                    .replace("{group}", group.getName()));

            // -s at index 2 keeps the target from being told; the sender's own confirmation is
            // still sent.
            if (!context.hasArg(2) || !context.getArg(2).equals("-s")) {
                player.sendMessage(
                        LanguageConfiguration.SET_GROUP.replace("{group}", group.getName())
                );
            }
        } else {
            player.sendMessage(
                    LanguageConfiguration.SET_GROUP.replace("{group}", group.getName())
            );
        }
    }

}
