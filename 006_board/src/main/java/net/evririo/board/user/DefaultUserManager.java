/*
 * Keeps one BoardUser per online player in a map keyed by UUID, loading stored data when a user is
 * created and saving it when one is removed. getUser creates a missing user, so lookup and
 * creation share one path. removeUser assigns null to every group type, which stops the running
 * boards, then saves the user and drops the entry.
 */
package net.evririo.board.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.evririo.board.KiteBoardPlugin;
import net.evririo.board.userdata.UserDataManager;
import net.evririo.board.group.GroupType;

import org.bukkit.entity.Player;

/**
 * Default {@link UserManager} implementation.
 */
public class DefaultUserManager implements UserManager {

    private final UserDataManager storageManager;
    private final KiteBoardPlugin plugin;

    /**
     * getUsers returns this HashMap's values view, so later puts and removals show up in it.
     */
    private final Map<UUID, KiteUser> users = new HashMap<>();

    public DefaultUserManager(KiteBoardPlugin plugin) {
        this.storageManager = plugin.getStorageManager();
        this.plugin = plugin;
    }

    public void removeUser(Player player) {
        BoardUser user;
        // The cast holds because createUser is the only place that adds entries; an unknown player
        // does nothing.
        if ((user = (BoardUser) users.get(player.getUniqueId())) != null) {          
            for (GroupType type : GroupType.values()) {
                user.assignGroup(type, null);
            }
            storageManager.saveUser(user);
            users.remove(player.getUniqueId());
        }
    }

    public KiteUser createUser(Player player) {
        BoardUser user = new BoardUser(player, plugin);
        // Data is loaded before the user is put into the map.
        storageManager.loadUser(user);

        users.put(player.getUniqueId(), user);
        return user;
    }

    @Override
    public KiteUser getUser(Player player) {
        // An unknown player gets a new user, so this never returns null.
        if (!users.containsKey(player.getUniqueId())) return createUser(player);
        return users.get(player.getUniqueId());
    }

    @Override
    public Collection<KiteUser> getUsers() {
        return users.values();
    }
}
