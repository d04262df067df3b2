// Stand-in: Lands API (Area): a cuboid claim with owner and trusted players.
package me.angeschossen.lands.api.land;

import me.angeschossen.lands.api.role.enums.RoleSetting;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

/**
 * Corners are sorted, and bounds reach max+1 so that edge blocks count whole; canSetting ignores
 * the setting, whereas Lands grants settings per role.
 */
public class Area {

    private final Location min;
    private final Location max;
    private final Set<UUID> trusted = new HashSet<>();

    public Area(Location corner1, Location corner2, UUID owner) {
        this.min = new Location(corner1.getWorld(), Math.min(corner1.getX(), corner2.getX()), Math.min(corner1.getY(), corner2.getY()), Math.min(corner1.getZ(), corner2.getZ()));
        this.max = new Location(corner1.getWorld(), Math.max(corner1.getX(), corner2.getX()), Math.max(corner1.getY(), corner2.getY()), Math.max(corner1.getZ(), corner2.getZ()));
        trusted.add(owner);
    }

    public boolean contains(Location location) {
        return location.getWorld() != null && location.getWorld().equals(min.getWorld())
                && location.getX() >= min.getX() && location.getX() <= max.getX() + 1
                && location.getY() >= min.getY() && location.getY() <= max.getY() + 1
                && location.getZ() >= min.getZ() && location.getZ() <= max.getZ() + 1;
    }

    /** The owner and trusted players have every setting. */
    public boolean canSetting(UUID uuid, RoleSetting setting) {
        return trusted.contains(uuid);
    }
}
