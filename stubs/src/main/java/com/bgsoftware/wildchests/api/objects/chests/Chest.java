// Stand-in: WildChests API (Chest), a chest of several inventory pages.
package com.bgsoftware.wildchests.api.objects.chests;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

public interface Chest {

    Location getLocation();

    Inventory[] getPages();
}
