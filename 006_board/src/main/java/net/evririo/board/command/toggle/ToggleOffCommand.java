/*
 * Subcommand off, which always disables the scoreboard group by reusing the toggle command's
 * target and message handling in OFF mode.
 */
package net.evririo.board.command.toggle;

import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.user.UserManager;

public class ToggleOffCommand extends ToggleCommand {

    public ToggleOffCommand(UserManager userManager) {
        super("off", userManager, ToggleMode.OFF);
    }

    @Override
    public String getDescription() {
        return LanguageConfiguration.TOGGLE_OFF_DESCRIPTION;
    }

}
