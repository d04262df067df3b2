/*
 * Subcommand on, which always enables the scoreboard group by reusing the toggle command's target
 * and message handling in ON mode.
 */
package net.evririo.board.command.toggle;

import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.user.UserManager;

public class ToggleOnCommand extends ToggleCommand {

    public ToggleOnCommand(UserManager userManager) {
        super("on", userManager, ToggleMode.ON);
    }

    @Override
    public String getDescription() {
        return LanguageConfiguration.TOGGLE_ON_DESCRIPTION;
    }

}
