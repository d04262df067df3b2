package net.evririo.board.placeholder;

import net.evririo.board.user.KiteUser;

/**
 * A placeholder hook is an implementation that provides access to a form
 * of placeholder parsing. This replaces placeholder macros with values at
 * runtime.
 */
public interface PlaceholderHook {

    /**
     * Gets the name of this hook
     *
     * @return The name
     */
    String getName();

    /**
     * Replaces any placeholders in the given string with values related to the
     * user provided.
     *
     * @param string The string to replace placeholders onto
     * @param user The user to get values from
     * @return The string with placeholders replaced
     */
    String applyPlaceholders(String string, KiteUser user);
}
