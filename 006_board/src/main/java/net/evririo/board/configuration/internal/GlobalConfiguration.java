/*
 * Holds the config.yml settings as static fields. Each initial value is the default that
 * ConfigLoader writes for a missing key before it replaces the field with the file's value. The
 * header lines are written only when some key was added.
 */
package net.evririo.board.configuration.internal;

import java.util.Arrays;
import java.util.List;

import net.evririo.board.configuration.ConfigFile;
import net.evririo.board.configuration.ConfigHeader;
import net.evririo.board.configuration.ConfigOption;

@ConfigFile(fileName = "config.yml")
@ConfigHeader(lines = {"KiteBoard 3", "(C) 2015-2020"})
public final class GlobalConfiguration {

    @ConfigOption(path = "general.update-check.enabled")
    public static boolean ENABLE_UPDATE_CHECK = true;

    // A list in the file replaces this default as a whole rather than adding to it.
    @ConfigOption(path = "general.command-aliases")
    public static List<String> COMMAND_ALIASES = Arrays.asList("kboard", "kb");

    @ConfigOption(path = "scoreboard.enabled")
    public static boolean ENABLE_SCOREBOARD = true;

    @ConfigOption(path = "scoreboard.compatibility.enabled")
    public static boolean ENABLE_SCOREBOARD_COMPATIBILITY = false;

    @ConfigOption(path = "scoreboard.compatibility.interval")
    public static long SCOREBOARD_COMPATIBILITY_INTERVAL = 50L;

    @ConfigOption(path = "group-refresh.enabled")
    public static boolean ENABLE_GROUP_REFRESH = true;

    @ConfigOption(path = "group-refresh.interval")
    public static long GROUP_REFRESH_INTERVAL = 50L;

    // This key sits in its own top-level section, apart from the group-refresh keys.
    @ConfigOption(path = "automatic-group-refresh.async")
    public static boolean ASYNC_GROUP_REFRESH = true;

    @ConfigOption(path = "scoreboard.pretty-numbers.enabled")
    public static boolean ENABLE_PRETTY_NUMBERS = true;

    @ConfigOption(path = "scoreboard.pretty-numbers.number")
    public static int PRETTY_NUMBER = 1;

    @ConfigOption(path = "tablist.enabled")
    public static boolean ENABLE_TABLIST = true;
}
