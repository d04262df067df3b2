// Stand-in: WildChests API (WildChestsAPI), the plug-in's chests by location, kept in memory.
package com.bgsoftware.wildchests.api;

import com.bgsoftware.wildchests.api.objects.chests.Chest;
import com.bgsoftware.wildchests.api.objects.chests.StorageChest;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class WildChestsAPI {

    private static final Map<Location, Chest> chests = new HashMap<>();

    public static void addChest(Chest chest) {
        chests.put(chest.getLocation(), chest);
    }

    public static Chest getChest(Location location) {
        return chests.get(location);
    }

    public static StorageChest getStorageChest(Location location) {
        Chest chest = chests.get(location);
        return chest instanceof StorageChest ? (StorageChest) chest : null;
    }
}
