// Stand-in: HeadDatabase API (HeadDatabaseAPI), heads by ID kept in memory.
package me.arcaniax.hdb.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class HeadDatabaseAPI {

    private static final Map<String, ItemStack> heads = new HashMap<>();

    /** Adds a head under an ID. */
    public static void addHead(String id, ItemStack head) {
        heads.put(id, head.clone());
    }

    public boolean isHead(String id) {
        return heads.containsKey(id);
    }

    public ItemStack getItemHead(String id) {
        return heads.containsKey(id) ? heads.get(id).clone() : null;
    }
}
