// Stand-in: GriefPrevention API (DataStore), claims kept in memory.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * writeToStorage is ignored, and overlapping claims resolve to the one added first.
 */
public class DataStore {

    private final List<Claim> claims = new ArrayList<>();

    public void addClaim(Claim claim, boolean writeToStorage) {
        claims.add(claim);
    }

    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        if (cachedClaim != null && cachedClaim.contains(location, ignoreHeight)) return cachedClaim;
        return claims.stream().filter(claim -> claim.contains(location, ignoreHeight)).findFirst().orElse(null);
    }
}
