package net.evririo.board.group;

import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.user.KiteUser;
import net.evririo.board.user.UserManager;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Task that refreshes the assigned groups of all users on a regular schedule.
 */
public class GroupRefreshTask extends BukkitRunnable {

    private final UserManager userManager;

    public GroupRefreshTask(UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * Starts at once and repeats every interval ticks. A BukkitRunnable can only be scheduled
     * once.
     */
    public void schedule(Plugin plugin) {
        // Use the configured interval, but never less than 10 ticks.
        long interval = Math.max(10, GlobalConfiguration.GROUP_REFRESH_INTERVAL);

        // In async mode, updateGroups runs off the main server thread.
        if (GlobalConfiguration.ASYNC_GROUP_REFRESH) {
            runTaskTimerAsynchronously(plugin, 0, interval);
        } else {
            runTaskTimer(plugin, 0, interval);
        }
    }

    @Override
    public void run() {
        for (KiteUser user : userManager.getUsers()) {
            user.updateGroups();
        }
    }
}
