/*
 * Passes strings to PlaceholderAPI for the user's player and skips the call when the string has no
 * '%'. Exceptions thrown by the library are caught and reported through the logger with a note
 * that points at expansions, and the original string is returned.
 */
package net.evririo.board.placeholder.hook;

import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import net.evririo.board.placeholder.PlaceholderHook;
import net.evririo.board.user.KiteUser;

/**
 * PlaceholderAPI Hook
 */
public class PlaceholderApi2Hook implements PlaceholderHook {


    /**
     * Used only to report failed replacements.
     */
    private final Logger logger;

    public PlaceholderApi2Hook(Logger logger) {
        this.logger = logger;
    }

    @Override
    public String getName() {
        return "PlaceholderAPI 2";
    }

    @Override
    public String applyPlaceholders(String string, KiteUser user) {
        // Optimize checking for the placeholder
        if (string.indexOf('%') == -1) {
            return string;
        }

        try {
            // Errors from expansions are logged and the input is returned unchanged
            return PlaceholderAPI.setPlaceholders(user.getPlayer(), string);
        } catch (Exception ex) {
            // These three info lines come before the stack trace.
            logger.info("*** THIS IS MOST LIKELY A PLACEHOLDER API ISSUE ***");
            logger.info("Please look for the mentioned Placeholder Expansion");
            logger.info("Do not report this issue to the KiteBoard issue tracker.");

            ex.printStackTrace();
            return string;
        }
    }
}
