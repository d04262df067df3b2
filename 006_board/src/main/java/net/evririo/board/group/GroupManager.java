package net.evririo.board.group;

import java.util.Collection;
import java.util.Optional;

import net.evririo.board.user.KiteUser;

/**
 * Standard group manager, which has the ability to obtain display groups and should manage how
 * players are assigned groups.
 */
public interface GroupManager {

    /**
     * Returns the group with the given name and type, otherwise empty.
     *
     * @param name  The name of the group.
     * @param types The type of the group.
     * @return The found group, may not exist.
     */
    Optional<Group> getGroup(String name, GroupType types);

    /**
     * Returns all registered groups. If there are no registered groups, this should return empty.
     *
     * @return The registered groups.
     */
    Collection<Group> getRegisteredGroups();

    /**
     * Returns specific groups that have been registered to this plugin.
     *
     * @param types The groups to return.
     * @return The registered groups of the given type.
     */
    Collection<Group> getRegisteredGroups(GroupType types);

    /**
     * Registers the given group to be assigned to players.
     *
     * @param group The group to register.
     */
    void registerGroup(Group group);

    /**
     * Returns only the registered groups of the given type whose criteria the provided user meets.
     *
     * @param user      The user to assign conditions on.
     * @param groupType The groups to use.
     * @return The assignable groups.
     */
    Collection<Group> getAssignableGroups(KiteUser user, GroupType groupType);

    /**
     * Returns the assigned group that the player will see, which is the group of {@link
     * #getAssignableGroups(KiteUser, GroupType)} with the highest priority.
     *
     * @param user      The user to assign conditions on.
     * @param groupType The groups to use.
     * @return The assigned group.
     */
    Optional<Group> getAssignedGroup(KiteUser user, GroupType groupType);
}
