/*
 * Enables or disables the scoreboard group for a player, with the mode fixed at construction:
 * TOGGLE flips the current state, while ON and OFF force it. The target is the sender or, given a
 * name and the other-player permission, another online player. resolveState computes the new state
 * from the user's current one before setGroupEnabled stores it, and that state then picks the on
 * or off wording for every message. Subclasses reuse execute unchanged and supply only a name, a
 * mode and a description.
 */
package net.evririo.board.command.toggle;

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

public class ToggleCommand extends SubCommand {

    @SuppressWarnings("FieldCanBeLocal")
    private final UserManager userManager;

    private final OnlinePlayerCompleter playerArgument;
    private final ToggleMode mode;

    /**
     * Builds the toggle subcommand, whose mode is fixed to TOGGLE.
     */
    public ToggleCommand(UserManager userManager) {
        super("toggle");

        this.mode = ToggleMode.TOGGLE;
        this.userManager = userManager;
        this.playerArgument = OnlinePlayerCompleter.getInstance();
    }

    /**
     * Lets subclasses choose a different subcommand name and a fixed mode.
     */
    public ToggleCommand(String name, UserManager userManager, ToggleMode mode) {
        super(name);

        this.userManager = userManager;
        this.playerArgument = OnlinePlayerCompleter.getInstance();

        this.mode = mode;
    }

    @Override
    public String getDescription() {
        return LanguageConfiguration.TOGGLE_DESCRIPTION;
    }

    @Override
    public Arguments getArguments() {
        return Arguments.of(
                Argument.create("player")
                        .setCompleter(playerArgument)
        );
    }

    @Override
    public void execute(CommandContext context) {
        if (!context.hasArg(0) && !(context.getSender() instanceof Player)) {
            context.getSender().sendMessage(LanguageConfiguration.PLAYER_REQUIRED);
            return;
        }

        Player player;

        if (context.hasArg(0)) {
            player = Bukkit.getPlayer(context.getArg(0));

            if (player == null) {
                context.getSender().sendMessage(LanguageConfiguration.PLAYER_INVALID);
                return;
            }

            if (!context.getSender().hasPermission("kiteboard.toggle.other")) {
                context.getSender().sendMessage(LanguageConfiguration.TOGGLE_OTHER_NO_PERMISSION.replace("{player}", player.getName()));
                return;
            }
        } else {
            player = (Player) context.getSender();
        }

        KiteUser user = this.userManager.getUser(player);

        // The state is computed before the user is updated, so TOGGLE reads the old value: an
        // enabled board becomes false.
        boolean state = resolveState(user, this.mode);

        user.setGroupEnabled(GroupType.SCOREBOARD, state);

        if (player != context.getSender()) {
            context.getSender().sendMessage(state
                    ? LanguageConfiguration.TOGGLE_ON_OTHER.replace("{player}", player.getName())
                    : LanguageConfiguration.TOGGLE_OFF_OTHER.replace("{player}", player.getName())
            );

            // A second argument of -s keeps the target from being told; the sender still gets the
            // on or off confirmation naming them.
            if (!context.hasArg(1) || !context.getArg(1).equals("-s")) {
                player.sendMessage(
                        state
                                ? LanguageConfiguration.TOGGLE_ON
                                : LanguageConfiguration.TOGGLE_OFF
                );
            }
        } else {
            player.sendMessage(
                    state
                            ? LanguageConfiguration.TOGGLE_ON
                            : LanguageConfiguration.TOGGLE_OFF
            );
        }
    }

    /**
     * ON and OFF ignore the user; TOGGLE, reached through the default branch, returns the opposite
     * of the current scoreboard state.
     */
    private boolean resolveState(KiteUser user, ToggleMode mode) {
        switch (mode) {
            case ON:
                return true;
            case OFF:
                return false;
            default:
                return !user.isGroupEnabled(GroupType.SCOREBOARD);
        }
    }

    /**
     * Package-private, so only commands in this package can choose a mode.
     */
    enum ToggleMode {
        TOGGLE, ON, OFF
    }

}
