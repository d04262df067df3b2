/*
 * Adds extra labels for the kiteboard command by writing straight into the server's command table
 * through reflection. registerAliases reads the plugin manager's private command map and then the
 * known-commands map inside it. It looks up the registered kiteboard command and maps each
 * configured alias to that same Command object. Kiteboard must already be registered when this
 * runs, or it returns without adding anything.
 */
package net.evririo.board.command;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.logging.Logger;

import net.evririo.board.configuration.internal.GlobalConfiguration;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.plugin.PluginManager;

public class AliasRegistrar {

    private final Logger logger;
    private final PluginManager pluginManager;

    public AliasRegistrar(Logger logger, PluginManager pluginManager) {
        this.logger = logger;
        this.pluginManager = pluginManager;
    }

    private static final String COMMAND_LABEL = "kiteboard";

    public void registerAliases() {
        try {
            // We are going to use reflection to get the existing command map
            Field commandMapField = pluginManager.getClass().getDeclaredField("commandMap");
            commandMapField.setAccessible(true);

            CommandMap commandMap = (CommandMap) commandMapField.get(pluginManager);

            // knownCommands is read through SimpleCommandMap, so the map found above must be that
            // class or a subclass for get to return the map.
            Field knownCommandsField = SimpleCommandMap.class.getDeclaredField("knownCommands");
            knownCommandsField.setAccessible(true);

            @SuppressWarnings("unchecked")
            Map<String, Command> knownCommands = (Map<String, Command>) knownCommandsField.get(commandMap);

            Command kiteboardCommand = commandMap.getCommand(COMMAND_LABEL);
            if (kiteboardCommand == null) {
                return;
            }

            for (String alias : GlobalConfiguration.COMMAND_ALIASES) {
                logger.info("Preparing to register command alias '" + alias + "'.");
                // put replaces any command already stored under the alias key, so an alias that
                // matches another command's label now resolves to kiteboard.
                knownCommands.put(alias, kiteboardCommand);
            }

        } catch (NoSuchFieldException | IllegalAccessException exception) {
            logger.warning("Failed to register command aliases. Please use /" + AliasRegistrar.COMMAND_LABEL + " as the primary command.");
            exception.printStackTrace();
        }
    }

}
