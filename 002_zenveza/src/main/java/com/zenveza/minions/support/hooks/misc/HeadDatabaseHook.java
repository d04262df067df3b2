/*
 * Builds a head item from a HeadDatabase id, falling back to the PLAYER_HEAD item from
 * VersionMaterial when isHead rejects the id.
 */
package com.zenveza.minions.support.hooks.misc;

import com.zenveza.versionclasses.VersionMaterial;

import me.arcaniax.hdb.api.HeadDatabaseAPI;

import org.bukkit.inventory.ItemStack;

public class HeadDatabaseHook {

    //Retrieves the player head from headdatabase according to the id
    public static ItemStack getHead(String headID) {
        HeadDatabaseAPI hdbAPI = new HeadDatabaseAPI();
        if(hdbAPI.isHead(headID)) {
            return hdbAPI.getItemHead(headID);
        }
        return VersionMaterial.PLAYER_HEAD.getItemStack();
    }
}
