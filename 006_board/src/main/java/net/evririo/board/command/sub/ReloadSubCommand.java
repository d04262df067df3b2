/*
 * Reloads the plugin in place, reporting each step to the sender and the elapsed milliseconds at
 * the end. Settings are loaded before groups, storage is saved, and placeholder hooks are
 * registered again. Finally every user known to UserManager recomputes its groups, so that step
 * runs last, after configuration and groups are reloaded.
 */
package net.evririo.board.command.sub;

import net.evririo.board.command.CommandContext;
import net.evririo.board.command.SubCommand;
import net.evririo.board.command.argument.Arguments;
import net.evririo.board.configuration.ConfigurationManager;
import net.evririo.board.placeholder.PlaceholderManager;
import net.evririo.board.user.KiteUser;
import net.evririo.board.user.UserManager;
import net.evririo.board.userdata.UserDataManager;

public class ReloadSubCommand extends SubCommand {

    private final ConfigurationManager configurationManager;
    private final UserDataManager storageManager;
    private final PlaceholderManager placeholderManager;
    private final UserManager userManager;

    public ReloadSubCommand(
            ConfigurationManager configurationManager,
            UserDataManager storageManager,
            PlaceholderManager placeholderManager,
            UserManager userManager) {
        super("reload");

        this.configurationManager = configurationManager;
        this.storageManager = storageManager;
        this.placeholderManager = placeholderManager;
        this.userManager = userManager;
    }

    @Override
    public String getDescription() {
        return "Reload configuration files and plugin.";
    }

	@Override
	public Arguments getArguments() {
		return Arguments.empty();
	}

    @Override
    public void execute(CommandContext context) {
        // Taken before the first message, so the reported time covers every step below, message
        // sending included.
        long reloadStartTime = System.currentTimeMillis();
        context.getSender().sendMessage("§dPerforming reload...");

        context.getSender().sendMessage("§eReloading main configuration files...");
        configurationManager.loadSettings();

        context.getSender().sendMessage("§eReloading scoreboard and tablist groups...");
        configurationManager.reloadGroups();

        context.getSender().sendMessage("§eReloading group assigning task...");

        context.getSender().sendMessage("§eReloading player database...");
        // Under the player database step, this calls saveAll on the storage manager.
        storageManager.saveAll();

        context.getSender().sendMessage("§eReloading placeholder hooks...");
        placeholderManager.registerDefaultHooks();

        context.getSender().sendMessage("§eReloading user manager...");
        // Comes after reloadGroups, so each updateGroups call runs against the groups just loaded.
        for (KiteUser user : userManager.getUsers()) {
            user.updateGroups();
        }

        // Wall-clock milliseconds from System.currentTimeMillis: a start of 1000 and an end of
        // 1042 reports 42 ms.
        context.getSender().sendMessage("§dReload completed in §e" + (System.currentTimeMillis() - reloadStartTime) + "§d ms.");
    }

}
