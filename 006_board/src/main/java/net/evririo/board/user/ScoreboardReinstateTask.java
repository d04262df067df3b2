package net.evririo.board.user;

import java.util.Collection;

import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.group.GroupType;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * A simple task implementation that can be used to check whether there needs to be a scoreboard
 * reinstate.
 * <p>
 * <b>Reinstating Scoreboards</b><br />
 * A reinstate will need to occur when a user's scoreboard has changed to another scoreboard that is
 * not the main scoreboard and carries no reinstate marker.
 * <p>
 * Reinstating is done by disabling and re-enabling the user's scoreboard group, after which a marker
 * objective is registered on that scoreboard.
 * 
 * The interval is taken from {@link GlobalConfiguration#SCOREBOARD_COMPATIBILITY_INTERVAL}, at least 10 ticks.
 *
 */
public class ScoreboardReinstateTask extends BukkitRunnable {

    private final UserManager userManager;

    /**
     * Creates a new compatibility reinstate task.
     * @param userManager The user manager to get {@link KiteUser KiteUsers} from.
     */
    public ScoreboardReinstateTask(UserManager userManager) {
        this.userManager = userManager;
    }

    /**
     * Used to start this task. This will start a new task based on the configuration.
     * @param plugin {@link Plugin Plugin} to start the task with.
     */
    public void start(Plugin plugin) {
        // Runs on the main thread, first check at once; the interval is floored, e.g. a configured
        // 5 becomes 10 ticks.
        runTaskTimer(plugin, 0L, Math.max(10L, GlobalConfiguration.SCOREBOARD_COMPATIBILITY_INTERVAL));
    }

    @Override
    public void run() {
        Collection<KiteUser> viewing = userManager.getUsers();

        for (KiteUser user : viewing) {
            checkScoreboard(user);
        }
    }

    private void checkScoreboard(KiteUser u) {
        Scoreboard scoreboard = u.getPlayer().getScoreboard();

        ScoreboardManager scoreboardManager;
        // Without a scoreboard manager there is no main scoreboard to compare against.
        if ((scoreboardManager = Bukkit.getScoreboardManager()) == null) return; // nothing setup //
        if (scoreboard == scoreboardManager.getMainScoreboard()) return; // using main scoreboard //

        // A foreign scoreboard is only acted on once: the marker registered after the restart
        // stops later runs from toggling the group again.
        if (!hasReinstateMarker(scoreboard)) {
            toggleScoreboardGroup(u);
            registerReinstateMarker(scoreboard);
        }
    }

    private void toggleScoreboardGroup(KiteUser user) {
        // A user who has disabled the scoreboard stays disabled.
        if (!user.isGroupEnabled(GroupType.SCOREBOARD)) return;

        // Turning the group off and on cancels the current board and starts a new one.
        user.setGroupEnabled(GroupType.SCOREBOARD, false);
        user.setGroupEnabled(GroupType.SCOREBOARD, true);
    }

    private boolean hasReinstateMarker(Scoreboard scoreboard) {
        // Any objective with this prefix counts as a marker, whatever follows it.
        for (Objective objective : scoreboard.getObjectives())
            if (objective.getName().startsWith("KB/R-")) return true;

        return false;
    }

    private void registerReinstateMarker(Scoreboard scoreboard) {
        // The dummy criterion tracks no statistic, so the objective serves only as a marker.
        scoreboard.registerNewObjective(nextMarkerName(),
          "dummy", "KiteBoard Reinstate Marker"); 
    }

    private static int counter = 0;

    public static String nextMarkerName() {
        if (counter == Integer.MAX_VALUE) counter = 0; // unlikely to reach integer max value

        // The suffix is the counter in hex, e.g. 255 gives "KB/R-ff".
        return "KB/R-" + Integer.toHexString(counter);
    }
}
