package net.evririo.board.user;

import java.util.Optional;

import net.evririo.board.group.Group;
import net.evririo.board.group.GroupType;

import org.bukkit.entity.Player;

/**
 * Represents an online player with {@link #getCurrentGroup(GroupType) groups} to display.
 * @see UserManager
 */
public interface KiteUser {

    /**
     * Used to re-check all of the user's groups.
     * This will assign a new group to the player if the current group is no longer valid.
     */
    void updateGroups();

    /**
     * Used to re-check a specified group for a user.
     * This will re-check a specified group if it is valid for the user.
     * If it is not valid, it will attempt to choose a valid group to use.
     * @param type The group type to get.
     *             If the specified group type is disabled or overriden, this method returns without change.
     */
    void updateGroup(GroupType type);

    /**
     * Used to get the group of a specified type for the user.
     * @param type The group type to get.
     * @return The group of the specified type, or an empty {@link Optional} if there is none.
     * @see net.evririo.board.group.GroupManager
     */
    Optional<Group> getCurrentGroup(GroupType type);

    /**
     * Used to override the user's group of a specified type.
     * If the assign event is cancelled, this method returns without change.
     * A <code>null</code> group clears the override.
     * 
     * @param type  The group type to set.
     * @param group The group to set.
     * 
     *              Single board implementations (such as {@link GroupType#TABLIST TABLIST}) will throw
     *              an {@link UnsupportedOperationException}.
     */
    void setGroupOverride(GroupType type, Group group);

    /**
     * Used to set whether a group type is enabled for the user.
     * @param type  The group type to set.
     * @param enabled Whether to enable the group type.
     *
     * Single group types (such as {@link GroupType#TABLIST TABLIST}) will throw an
     * {@link UnsupportedOperationException}.
     */
    void setGroupEnabled(GroupType type, boolean enabled);

    /**
     * Used to return whether a group type has an override.
     * @param type The group type to check.
     * @return <code>true</code> if the specified group type is overriden.
     */
    boolean isGroupOverridden(GroupType type);

    /**
     * Used to return whether a specified group type is enabled for the user.
     * @param type The group type to check.
     * @return <code>true</code> if the specified group is enabled.
     */
    boolean isGroupEnabled(GroupType type);

    /**
     * Used to return the player of the user.
     * @return The player of the user.
     */
    Player getPlayer();
}
