// Stand-in: GriefPrevention API (Claim): a cuboid claim with owner and trusted builders.
package me.ryanhamshire.GriefPrevention;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Any ClaimPermission passed to setPermission makes a builder, and allowBuild ignores the
 * material, whereas GriefPrevention keeps Build, Inventory and Access trust apart.
 */
public class Claim {

    private final Location lesser;
    private final Location greater;
    public UUID ownerID;
    private final Set<UUID> builders = new HashSet<>();

    public Claim(Location lesserBoundaryCorner, Location greaterBoundaryCorner, UUID ownerID) {
        this.lesser = lesserBoundaryCorner;
        this.greater = greaterBoundaryCorner;
        this.ownerID = ownerID;
    }

    public void setPermission(String playerID, ClaimPermission permission) {
        builders.add(UUID.fromString(playerID));
    }

    public boolean contains(Location location, boolean ignoreHeight) {
        return location.getWorld() != null && location.getWorld().equals(lesser.getWorld())
                && location.getBlockX() >= lesser.getBlockX() && location.getBlockX() <= greater.getBlockX()
                && location.getBlockZ() >= lesser.getBlockZ() && location.getBlockZ() <= greater.getBlockZ()
                && (ignoreHeight || location.getBlockY() >= lesser.getBlockY());
    }

    /** Null when the player may build here, otherwise the reason. */
    public String allowBuild(Player player, Material material) {
        if (player.getUniqueId().equals(ownerID) || builders.contains(player.getUniqueId())) return null;
        return "You don't have permission to build here.";
    }
}
