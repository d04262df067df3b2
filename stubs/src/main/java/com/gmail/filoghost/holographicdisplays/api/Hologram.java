// Stand-in: HolographicDisplays API (Hologram), lines of text floating at a location.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.List;

import org.bukkit.Location;

public interface Hologram {

    Location getLocation();

    void insertTextLine(int index, String text);

    void insertItemLine(int index, org.bukkit.inventory.ItemStack item);

    List<String> getLines();

    void delete();

    boolean isDeleted();
}
