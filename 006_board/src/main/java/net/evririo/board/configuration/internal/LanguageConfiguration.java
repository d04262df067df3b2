/*
 * Holds the command chat messages as static strings. Each is a default that ConfigLoader writes to
 * language.yml when its key is missing and then replaces with the file's text. Every option asks
 * for color translation, so '&' codes in the loaded text become chat colors in the field while the
 * file keeps the '&' form. Braced tokens such as {player} or {max_page} pass through the loader
 * untouched.
 */
package net.evririo.board.configuration.internal;

import net.evririo.board.configuration.ConfigFile;
import net.evririo.board.configuration.ConfigOption;

@ConfigFile(fileName = "language.yml")
public final class LanguageConfiguration {

    // COMMAND

    @ConfigOption(path = "command.no-permission", color = true)
    public static String NO_PERMISSION = "&cYou do not have permission for this command.";

    /**
     * A changed value in language.yml wins over this default on every load, since the default is
     * used only when the key is absent.
     */
    @ConfigOption(path = "command.player-required", color = true)
    public static String PLAYER_REQUIRED = "&cYou must be a player to use this command.";

    @ConfigOption(path = "command.player-invalid", color = true)
    public static String PLAYER_INVALID = "&cPlease specify a valid player.";

    @ConfigOption(path = "command.group-invalid", color = true)
    public static String GROUP_INVALID = "&cPlease specify a valid group.";

    /**
     * After loading, the field reads "§7See §e/{label} help §7for available commands."
     */
    @ConfigOption(path = "command.see-help", color = true)
    public static String SEE_HELP = "&7See &e/{label} help &7for available commands.";

    @ConfigOption(path = "command.usage", color = true)
    public static String USAGE = "&7Usage: &d/{label} &e{command} &f{args}";

    @ConfigOption(path = "command.unknown", color = true)
    public static String UNKNOWN = "&7Unknown sub-command &d/{label} &c{command}";

    @ConfigOption(path = "command.page-number-invalid", color = true)
    public static String PAGE_NUMBER_INVALID = "&cPlease specify a valid page number between 1 and {max_page}";

    @ConfigOption(path = "command.help.title", color = true)
    public static String HELP_TITLE = "&d&lShowing command help &7(Page &e&l{page} &7of &e&l{max_page}&7)";

    @ConfigOption(path = "command.help.format", color = true)
    public static String HELP_FORMAT = "&7/{label} &e{command} &f{args}&7- {description}";

    /**
     * There are no '&' codes here, so translation leaves this text exactly as loaded.
     */
    @ConfigOption(path = "command.help.description", color = true)
    public static String HELP_DESCRIPTION = "Show available commands.";

    /**
     * The self and other messages for turning off sit in the toggle-off section of the file.
     */
    @ConfigOption(path = "command.toggle-off.self", color = true)
    public static String TOGGLE_OFF = "&7You're scoreboard has been toggled &coff.";

    @ConfigOption(path = "command.toggle-off.other", color = true)
    public static String TOGGLE_OFF_OTHER = "&7You have toggled &e{player}'s&7 scoreboard &coff.";

    /**
     * This path nests under toggle and then off, which is a different YAML section from the
     * toggle-off used by the neighbouring keys.
     */
    @ConfigOption(path = "command.toggle.off.other-no-permission", color = true)
    public static String TOGGLE_OFF_OTHER_NO_PERMISSION = "&cYou do not have permission to turn {player}'s scoreboard off.";

    @ConfigOption(path = "command.toggle-off.description", color = true)
    public static String TOGGLE_OFF_DESCRIPTION = "Toggle the scoreboard off.";

    /**
     * Unlike the toggle-on and toggle-off descriptions, this default starts with a color code.
     */
    @ConfigOption(path = "command.toggle.description", color = true)
    public static String TOGGLE_DESCRIPTION = "&7Toggle scoreboard on/off";

    @ConfigOption(path = "command.toggle.other-no-permission", color = true)
    public static String TOGGLE_OTHER_NO_PERMISSION = "&cYou do not have permission to toggle {player}'s scoreboard.";

    @ConfigOption(path = "command.toggle-on.self", color = true)
    public static String TOGGLE_ON = "&7You're scoreboard has been toggled &aon.";

    @ConfigOption(path = "command.toggle-on.other", color = true)
    public static String TOGGLE_ON_OTHER = "&7You have toggled &e{player}'s&7 scoreboard &aon.";

    /**
     * Like its off counterpart, this path nests under toggle and then on rather than under
     * toggle-on.
     */
    @ConfigOption(path = "command.toggle.on.other-no-permission", color = true)
    public static String TOGGLE_ON_OTHER_NO_PERMISSION = "&cYou do not have permission to turn {player}'s scoreboard on.";

    @ConfigOption(path = "command.toggle-on.description", color = true)
    public static String TOGGLE_ON_DESCRIPTION = "Toggle the scoreboard on.";

    /**
     * Keys under set-group follow the self, other, other-no-permission and description pattern
     * that reset-group shares.
     */
    @ConfigOption(path = "command.set-group.self", color = true)
    public static String SET_GROUP = "&7You're scoreboard group has been set to &e{group}.";

    @ConfigOption(path = "command.set-group.other", color = true)
    public static String SET_GROUP_OTHER = "&7You set &e{player}'s&7 scoreboard group to &e{group}.";

    @ConfigOption(path = "command.set-group.other-no-permission", color = true)
    public static String SET_GROUP_OTHER_NO_PERMISSION = "&cYou do not have permission to change {player}'s scoreboard group.";

    @ConfigOption(path = "command.set-group.description", color = true)
    public static String SET_GROUP_DESCRIPTION = "Change you're current scoreboard group.";

    @ConfigOption(path = "command.reset-group.self", color = true)
    public static String RESET_GROUP = "&7You're scoreboard group has been reset.";

    @ConfigOption(path = "command.reset-group.other", color = true)
    public static String RESET_GROUP_OTHER = "&7You reset &e{player}'s&7 scoreboard group.";

    @ConfigOption(path = "command.reset-group.other-no-permission", color = true)
    public static String RESET_GROUP_OTHER_NO_PERMISSION = "&cYou do not have permission to reset {player}'s scoreboard group.";

    @ConfigOption(path = "command.reset-group.description", color = true)
    public static String RESET_GROUP_DESCRIPTION = "Reset you're current scoreboard group.";

    /**
     * The format default holds {name}, {type} and {priority}, while this title shares {page} and
     * {max_page} with the help title.
     */
    @ConfigOption(path = "command.list-groups.title", color = true)
    public static String GROUP_LIST_TITLE = "&d&lShowing registered groups &7(Page &e&l{page} &7of &e&l{max_page}&7)";

    @ConfigOption(path = "command.list-groups.format", color = true)
    public static String GROUP_LIST_FORMAT = "&7- &f{name}, &7type: &f{type} &7priority: &f{priority}";

    /**
     * This is the last option; any public static field added below with ConfigOption is picked up
     * on the next load without other registration.
     */
    @ConfigOption(path = "command.list-groups.description", color = true)
    public static String GROUP_LIST_DESCRIPTION = "Show registered groups";

}
