// Stand-in: BentoBox API (Island): a square island whose members have ranks.
package world.bentobox.bentobox.database.objects;

import world.bentobox.bentobox.api.flags.Flag;
import world.bentobox.bentobox.api.user.User;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public class Island {

    public static final int MEMBER_RANK = 500;
    public static final int OWNER_RANK = 1000;

    private final Location center;
    private final int protectionRange;
    private final Map<UUID, Integer> members = new HashMap<>();

    public Island(Location center, UUID owner, int protectionRange) {
        this.center = center;
        this.protectionRange = protectionRange;
        members.put(owner, OWNER_RANK);
    }

    /** Member UUIDs to rank; the map is the island's own. */
    public Map<UUID, Integer> getMembers() {
        return members;
    }

    /**
     * Only the flag's default rank is compared, unlike BentoBox, which compares against the rank
     * this island sets for the flag.
     */
    public boolean isAllowed(User user, Flag flag) {
        return members.getOrDefault(user.getUniqueId(), 0) >= flag.getDefaultRank();
    }

    public boolean inIslandSpace(Location location) {
        return location != null && location.getWorld() != null && location.getWorld().equals(center.getWorld())
                && Math.abs(location.getBlockX() - center.getBlockX()) <= protectionRange
                && Math.abs(location.getBlockZ() - center.getBlockZ()) <= protectionRange;
    }
}
