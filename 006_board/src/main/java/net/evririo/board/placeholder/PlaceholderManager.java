/*
 * Collects placeholder hooks and runs a string through each in turn, feeding one hook's output
 * into the next. registerDefaultHooks adds the player and event hooks, and adds the PlaceholderAPI
 * hook only if that plugin is enabled when it is called. hasPlaceholder and hasAnyPlaceholder
 * offer a cheap check before any replacement.
 */
package net.evririo.board.placeholder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import net.evririo.board.placeholder.hook.PlaceholderApi2Hook;
import net.evririo.board.placeholder.hook.PlayerPlaceholders;
import net.evririo.board.placeholder.event.EventPlaceholders;
import net.evririo.board.user.KiteUser;

import org.bukkit.Server;

public class PlaceholderManager {

    private final Server server;
    private final Logger logger;

    /**
     * A HashSet keeps no order, so the hooks run in an unspecified sequence.
     */
    private final Set<PlaceholderHook> hooks = new HashSet<>();

    public PlaceholderManager(Server server, Logger logger) {
        this.server = server;
        this.logger = logger;
    }

    public void registerDefaultHooks() {
        registerHook(new PlayerPlaceholders());
        registerHook(new EventPlaceholders());

        if (server.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            registerHook(new PlaceholderApi2Hook(logger));
        }
    }

    private void registerHook(PlaceholderHook hook) {
        hooks.add(hook);
        logger.info("Registered placeholder hook '" + hook.getName() + "'");
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<PlaceholderHook> getHooks() {
        return hooks;
    }

    public String applyPlaceholders(String string, KiteUser user) {
        for (PlaceholderHook hook : hooks) {
            string = hook.applyPlaceholders(string, user);
        }

        return string;
    }

    public boolean hasPlaceholder(String string) {
        // Any '%' or '{' counts, so "HP: {health}" gives true and "Lobby" gives false.
        return string.indexOf('%') != -1 || string.indexOf('{') != -1;
    }

    public boolean hasAnyPlaceholder(List<String> strings) {
        for (String string : strings) {
            if (hasPlaceholder(string)) {
                return true;
            }
        }

        return false;
    }
}
