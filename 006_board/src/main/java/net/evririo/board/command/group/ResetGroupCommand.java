/*
 * Clears a player's scoreboard group override, either for the sender or, when a name is given, for
 * another online player. The target is resolved first, then its override is set to null through
 * the user manager, then confirmations go out. When the target is someone else, the sender gets a
 * confirmation naming them, and the target is told as well unless a second argument of -s is
 * given.
 */
package net.evririo.board.command.group;

import net.evririo.board.command.CommandContext;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Argument;
import net.evririo.board.command.argument.Arguments;
import net.evririo.board.command.completer.impl.OnlinePlayerCompleter;
import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.group.GroupType;
import net.evririo.board.user.KiteUser;
import net.evririo.board.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ResetGroupCommand extends SubCommand {

    @SuppressWarnings("FieldCanBeLocal")
    private final UserManager userManager;

    private final OnlinePlayerCompleter playerArgument;

    public ResetGroupCommand(UserManager userManager) {
        super("reset");

        this.userManager = userManager;

        playerArgument = OnlinePlayerCompleter.getInstance();
    }

    @Override
    public String getDescription() {
        return LanguageConfiguration.RESET_GROUP_DESCRIPTION;
    }

    @Override
    public Arguments getArguments() {
        return Arguments.of(
                Argument.create("player")
                        .setCompleter(playerArgument));
    }

    @Override
    public void execute(CommandContext context) {
        // A sender that is not a player has no self to fall back on, so it must name a player.
        if (!context.hasArg(0) && !(context.getSender() instanceof Player)) {
            context.getSender().sendMessage(LanguageConfiguration.PLAYER_REQUIRED);
            return;
        }

        Player player;

        if (context.hasArg(0)) {
            // Only online players are found. The lookup happens before the permission check, so an
            // unknown name reports an invalid player even to a sender who lacks the other-player
            // permission.
            player = Bukkit.getPlayer(context.getArg(0));

            if (player == null) {
                context.getSender().sendMessage(LanguageConfiguration.PLAYER_INVALID);
                return;
            }

            if (!context.getSender().hasPermission("kiteboard.reset.other")) {
                context.getSender().sendMessage(LanguageConfiguration.RESET_GROUP_OTHER_NO_PERMISSION.replace("{player}", player.getName()));
                return;
            }
        } else {
            player = (Player) context.getSender();
        }

        KiteUser user = this.userManager.getUser(player);
        // Passing null removes the override for the scoreboard type only.
        user.setGroupOverride(GroupType.SCOREBOARD, null);

        if (player != context.getSender()) {
            context.getSender().sendMessage(LanguageConfiguration.RESET_GROUP_OTHER.replace("{player}", player.getName()));

            // -s is read from the raw arguments and is not one of the declared arguments.
            if (!context.hasArg(1) || !context.getArg(1).equals("-s")) {
                player.sendMessage(
                        LanguageConfiguration.RESET_GROUP
                );
            }
        } else {
            player.sendMessage(
                    LanguageConfiguration.RESET_GROUP
            );
        }
    }

}
