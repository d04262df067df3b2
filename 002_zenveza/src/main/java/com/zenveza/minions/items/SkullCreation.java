/*
 * Makes player-head items and keeps them in two public maps. nameToUUID stores the UUID each owner
 * name resolved to, and savedTexturesData stores a clone of each finished head by name. A cached
 * name is answered with a clone. Otherwise a HeadDatabase head is used for "hdb-" names while that
 * hook is listed as enabled, or a plain player head gets its owner set, and a clone is cached.
 */
package com.zenveza.minions.items;

import com.zenveza.minions.support.hooks.HookManager;
import com.zenveza.minions.support.hooks.misc.HeadDatabaseHook;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds player heads by owner name. "hdb-ID" takes head ID from HeadDatabase while its hook is
 * enabled. Built heads are kept by name until the plugin unloads.
 */
public class SkullCreation {

	/**
	 * Created eagerly, so the null check in getInstance only matters if this public field is set
	 * to null.
	 */
	public static SkullCreation instance = new SkullCreation();

	public static SkullCreation getInstance() {
		if (instance == null) {
			instance = new SkullCreation();
		}
		return instance;
	}

	public Map<String, UUID> nameToUUID = new HashMap<>();

	public Map<String, ItemStack> savedTexturesData = new HashMap<>();

	public ItemStack createSkullItem(String name) {
		if (savedTexturesData.containsKey(name)) {
			// Returning a clone keeps callers that change the item from altering the cached head.
			return savedTexturesData.get(name).clone();
		}
		ItemStack skull;
		if (name.startsWith("hdb-") && HookManager.getInstance().enabledHooks.contains("HeadDatabase")) {
			// substring(4) removes the "hdb-" prefix, so "hdb-123" asks for head ID "123".
			skull = HeadDatabaseHook.getHead(name.substring(4));
		} else {
			skull = VersionMaterial.PLAYER_HEAD.getItemStack();
			SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
			OfflinePlayer owner;
			if (nameToUUID.containsKey(name)) {
				owner = Bukkit.getOfflinePlayer(nameToUUID.get(name));
			} else {
				owner = Bukkit.getOfflinePlayer(name);
				// Storing the UUID lets later heads for the same name skip the name lookup.
				nameToUUID.put(name, owner.getUniqueId());
			}
			skullMeta.setOwningPlayer(owner);
			skull.setItemMeta(skullMeta);
		}
		// The caller gets the original and the cache holds a separate clone, so later edits to the
		// returned item do not reach the cache.
		savedTexturesData.put(name, skull.clone());
		return skull;
	}
}
