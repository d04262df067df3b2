/*
 * Hook named "PlaceholderAPI 3"; PlaceholderManager.registerDefaultHooks does not add it.
 */
package net.evririo.board.placeholder.hook;

import net.evririo.board.placeholder.PlaceholderHook;
import net.evririo.board.user.KiteUser;

/**
 * Not yet implemented; always returns null.
 */
public class PlaceholderApi3Hook implements PlaceholderHook {


    @Override
    public String getName() {
        return "PlaceholderAPI 3";
    }

    @Override
    public String applyPlaceholders(String string, KiteUser user) {
        // TODO: Impl.
        return null;
    }
}
