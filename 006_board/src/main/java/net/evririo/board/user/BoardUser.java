/*
 * Tracks one player's scoreboard and tablist groups and runs a repeating board task for each.
 * updateGroup asks the group manager for the assigned group and fires a GroupAssignEvent that
 * listeners can cancel. assignGroup then stores the group, cancels the old board task and starts a
 * new one. The scoreboard start waits for the group's show delay and checks state again when it
 * fires, while the tablist starts at once. Overriding or disabling works only for the scoreboard;
 * the tablist variants throw UnsupportedOperationException.
 */
package net.evririo.board.user;

import java.util.Optional;

import net.evririo.board.KiteBoardPlugin;
import net.evririo.board.display.Board;
import net.evririo.board.display.BoardFactory;
import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.event.GroupAssignEvent;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupManager;
import net.evririo.board.group.GroupType;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Default {@link KiteUser} implementation.
 */
public class BoardUser implements KiteUser {

    private final Player player;

    private final GroupManager groupManager;
    private final BoardFactory componentFactory;
    private final KiteBoardPlugin plugin;

    /**
     * While true, updateGroup leaves the scoreboard group alone; only setGroupOverride changes it.
     */
    private boolean groupOverridden; // scoreboard group overriden or not
    /**
     * Applies to the scoreboard type only; isGroupEnabled reports the tablist as always enabled.
     */
    private boolean groupEnabled = true; // scoreboard group is enabled

    private Group scoreboardGroup; // current scoreboard group
    private Group tablistGroup; // current tablist group

    /**
     * Holds the most recent board so it can be cancelled before a new one replaces it.
     */
    private Board scoreboardTask; // scoreboard task
    private Board tablistTask; // tablist task

    /**
     * Package-private, so instances are built in this package, as DefaultUserManager.createUser
     * does; the group manager and factory are read from the plugin once.
     */
    BoardUser(Player player, KiteBoardPlugin plugin) {
        this.player = player;
        this.groupManager = plugin.getGroupManager();

        this.componentFactory = plugin.getComponentFactory();
        this.plugin = plugin;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    /**
     * Does nothing when scoreboards are off globally, off for this user, or no group is set;
     * otherwise schedules a one-shot task on the main thread after getShowDelay ticks.
     */
    private void startScoreboard() {
        if (!GlobalConfiguration.ENABLE_SCOREBOARD || !isGroupEnabled(GroupType.SCOREBOARD)) return;

        if (scoreboardGroup == null) return;

        new BukkitRunnable() {
            @Override
            public void run() {
                // Skips the start if the user left, or the scoreboard was disabled or cleared, while waiting.
                if (!GlobalConfiguration.ENABLE_SCOREBOARD || !isGroupEnabled(GroupType.SCOREBOARD)
                        || scoreboardGroup == null || !player.isOnline()) return;

                // The delayed task is not cancelled by cancelScoreboard, so if assignGroup runs
                // twice within the delay, the second run cancels the board the first one made and
                // only one keeps running.
                if (scoreboardTask != null) cancelScoreboard();

                scoreboardTask = componentFactory.createBoard(BoardUser.this, scoreboardGroup);
                // First run happens at once (delay 0), then it repeats every getPeriod ticks off
                // the main thread.
                scoreboardTask.runTaskTimerAsynchronously(plugin, 0L, scoreboardTask.getPeriod());
            }
        }.runTaskLater(plugin, scoreboardGroup.getShowDelay());
    }

    public void cancelScoreboard() {
        if (scoreboardTask != null) scoreboardTask.cancel();
    }

    /**
     * Unlike the scoreboard, there is no show delay and no online check.
     */
    private void startTablist() {
        if (!GlobalConfiguration.ENABLE_TABLIST || tablistGroup == null) return;

        tablistTask = componentFactory.createBoard(this, tablistGroup);
        tablistTask.runTaskTimerAsynchronously(plugin, 0L, tablistTask.getPeriod());
    }

    public void cancelTablist() {
        if (tablistTask != null) tablistTask.cancel();
    }

    @Override
    public void updateGroup(GroupType type) {
        if (!isGroupEnabled(type)) return;

        if (isGroupOverridden(type)) return; // can't auto-update overridden boards

        Optional<Group> currentGroup = getCurrentGroup(type);
        Optional<Group> assignedGroup = groupManager.getAssignedGroup(this, type);

        // Optional.equals compares the groups with equals; when both sides are empty they are
        // equal, so no event fires.
        if (!currentGroup.equals(assignedGroup)) {
            // cancel if event is cancelled
            if (callAssignEvent(assignedGroup.orElse(null), false)) return;

            assignGroup(type, assignedGroup.orElse(null));
        }
    }

    @Override
    public void updateGroups() {
        // Each type is handled on its own, so a disabled or overridden scoreboard does not stop
        // the tablist update.
        for (GroupType type : GroupType.values()) {
            updateGroup(type);
        }
    }

    public void assignGroup(GroupType type, Group group) {
        // Compares by identity, so passing the same instance, or null when no group is set,
        // returns without restarting the board.
        if (group == getCurrentGroup(type).orElse(null)) return; // group matches
        switch (type) {
            case SCOREBOARD:
                scoreboardGroup = group;
                // Cancel comes before start so the old board stops first; with a null group
                // startScoreboard returns, so assigning null only stops the board.
                cancelScoreboard();
                startScoreboard();
                break;
            case TABLIST:
                tablistGroup = group;
                cancelTablist();
                startTablist();
                break;
        }
    }

    @Override
    public void setGroupOverride(GroupType type, Group group) {
        // The event runs before the switch, so for TABLIST with a non-null group listeners still
        // see it before the exception; clearing with null fires no event.
        if (group != null && callAssignEvent(group, true)) return;
        switch (type) {
            case SCOREBOARD:
                // a null group only clears the override, it does not reassign
                if (group != null) assignGroup(type, group);
                // Clearing the flag lets the next updateGroup replace the kept group.
                groupOverridden = group != null;
                break;
            case TABLIST:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void setGroupEnabled(GroupType type, boolean enabled) {
        switch (type) {
            case SCOREBOARD:
                // Acts only on a real change; re-enabling restarts the stored group after its show
                // delay.
                if (groupEnabled != enabled) {
                    groupEnabled = enabled;
                    if (groupEnabled) startScoreboard();
                    else cancelScoreboard();
                }
                break;
            case TABLIST:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Optional<Group> getCurrentGroup(GroupType type) {
        switch (type) {
            case SCOREBOARD:
                return Optional.ofNullable(scoreboardGroup);
            case TABLIST:
                return Optional.ofNullable(tablistGroup);
            default:
                return Optional.empty();
        }
    }

    @Override
    public boolean isGroupEnabled(GroupType type) {
        switch (type) {
            case SCOREBOARD:
                return groupEnabled;
            case TABLIST:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isGroupOverridden(GroupType type) {
        switch (type) {
            case SCOREBOARD:
                return groupOverridden;
            case TABLIST:
                return false;
            default:
                return false;
        }
    }

    /**
     * Fires the event through the server's plugin manager and returns true when a listener
     * cancelled it.
     */
    private boolean callAssignEvent(Group group, boolean override) {
        GroupAssignEvent event = new GroupAssignEvent(group, this, override);
        plugin.getServer().getPluginManager().callEvent(event);

        return event.isCancelled();
    }
}
