/*
 * Keeps every registered group in one in-memory set and answers lookups by filtering it by type:
 * by name, all groups of a type, those whose criteria a user meets, and the single winning group.
 * getAssignedGroup builds on getAssignableGroups, which builds on getRegisteredGroups(type), so
 * the type filter and criteria test apply before priority is compared.
 */
package net.evririo.board.group;

import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.evririo.board.user.KiteUser;

public class DefaultGroupManager implements GroupManager {

    private final Set<Group> groups = new HashSet<>();

    @Override
    public Optional<Group> getGroup(String name, GroupType types) {
        // Type is compared by enum identity and the name ignoring case, so "Main" finds a group
        // named "main".
        return groups.stream()
                .filter(group -> {
                    if (group.getType() == types) return true;
                    return false;
                })
                .filter(group -> group.getName().equalsIgnoreCase(name))
                .findFirst();
    }

    @Override
    public Collection<Group> getRegisteredGroups(GroupType types) {
        return groups.stream()
                .filter(group -> {
                    if (group.getType() == types) return true;
                    return false;
                })
                .collect(Collectors.toSet());
    }

    @Override
    public void registerGroup(Group group) {
        groups.add(group);
    }

    @Override
    public Collection<Group> getRegisteredGroups() {
        return groups;
    }

    @Override
    public Collection<Group> getAssignableGroups(KiteUser user, GroupType groupType) {
        Set<Group> groups = new HashSet<>();

        for (Group group : getRegisteredGroups(groupType)) {
            if (group.getCriteria().isMet(user)) {
                groups.add(group);
            }
        }
        return groups;
    }

    @Override
    public Optional<Group> getAssignedGroup(KiteUser user, GroupType groupType) {
        Group group = null;
        for (Group iteration : getAssignableGroups(user, groupType)) {
            // Strict > keeps the first of equal priorities in set iteration order; for priorities
            // 1, 5, 5 the first 5 seen wins, and no assignable group gives empty.
            if (group == null || iteration.getPriority() > group.getPriority()) {
                group = iteration;
            }
        }
        return Optional.ofNullable(group);
    }
}
