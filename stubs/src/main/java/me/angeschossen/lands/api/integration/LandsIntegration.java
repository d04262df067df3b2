// Stand-in: Lands API (LandsIntegration), claimed areas kept in memory.
package me.angeschossen.lands.api.integration;

import me.angeschossen.lands.api.land.Area;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * The plugin argument is ignored and areas are static, so every instance sees the same claims.
 */
public class LandsIntegration {

    private static final List<Area> areas = new ArrayList<>();

    public LandsIntegration(Plugin plugin) {
    }

    /** Claims an area. */
    public static void addArea(Area area) {
        areas.add(area);
    }

    public boolean isClaimed(Location location) {
        return getAreaByLoc(location) != null;
    }

    public Area getAreaByLoc(Location location) {
        return areas.stream().filter(area -> area.contains(location)).findFirst().orElse(null);
    }
}
