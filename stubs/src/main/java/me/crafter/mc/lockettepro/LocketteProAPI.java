// Stand-in: LockettePro API (LocketteProAPI), locked blocks with owner and users, kept in memory.
package me.crafter.mc.lockettepro;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Locks match only the exact block location, whereas LockettePro reads lock signs that also cover
 * connected chests and doors.
 */
public class LocketteProAPI {

    private static final Map<Location, UUID> owners = new HashMap<>();
    private static final Map<Location, Set<UUID>> users = new HashMap<>();

    public static void lock(Block block, UUID owner) {
        owners.put(block.getLocation(), owner);
        users.put(block.getLocation(), new HashSet<>());
    }

    public static boolean isLocked(Block block) {
        return owners.containsKey(block.getLocation());
    }

    public static boolean isOwner(Block block, Player player) {
        return player.getUniqueId().equals(owners.get(block.getLocation()));
    }

    public static boolean isUser(Block block, Player player) {
        return users.getOrDefault(block.getLocation(), new HashSet<>()).contains(player.getUniqueId());
    }
}
