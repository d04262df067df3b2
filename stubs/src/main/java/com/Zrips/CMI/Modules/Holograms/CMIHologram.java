// Stand-in: CMI API (CMIHologram), named lines of text at a location.
package com.Zrips.CMI.Modules.Holograms;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class CMIHologram {

    private final String name;
    private final Location location;
    private final List<String> lines = new ArrayList<>();
    private HologramManager manager;

    public CMIHologram(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }

    public void addLine(String line) {
        lines.add(line);
    }

    /** Shows the current lines (kept as they are here). */
    public void update() {
    }

    public void remove() {
        if (manager != null) {
            manager.removeHologram(this);
        }
    }

    void setManager(HologramManager manager) {
        this.manager = manager;
    }
}
