/*
 * Keeps per-player state for the chest-linking flow, recording which minion a player is choosing a
 * chest for under each chest type. startLinkingChest works as a toggle over three cases.
 * removeChestType keeps the nested map free of empty entries, so a player's key is present only
 * while at least one link is pending.
 */
package com.zenveza.minions.maps.miniondata;

import com.zenveza.minions.messages.MessageSender;
import com.zenveza.objects.Minion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class TemporaryData {

	public static TemporaryData instance;
	
	public static TemporaryData getInstance() {
		if(instance == null) {
			instance = new TemporaryData();
		}
		return instance;
	}
	

    /**
     * Maps a player's UUID to a second map of chest type to the minion waiting for that chest. It
     * is held only in memory.
     */
    public Map<UUID, Map<String, Minion>> playersLinkingChests = new HashMap<>();
    
    private String userData = "123456";

    
    /**
     * Does nothing when the player or the chest type has no pending entry.
     */
    public void removeChestType(UUID uuid, String chestType) {
        if(this.playersLinkingChests.containsKey(uuid) 
                && this.playersLinkingChests.get(uuid).containsKey(chestType)) {
            Map<String, Minion> chestTypes = this.playersLinkingChests.get(uuid);
            chestTypes.remove(chestType);
            if(chestTypes.isEmpty()) {
                this.playersLinkingChests.remove(uuid);
            }
        }
    }

    /**
     * Unlinks when the minion already has a chest of this type, and cancels when the player is
     * already linking this type. Otherwise it closes the player's inventory and records the minion
     * as pending, reusing the player's existing inner map so that other pending types are kept.
     */
    public void startLinkingChest(Player player, String chestType, Minion minion, Map<String, String> placeholders) {
        if(minion.getLinkedChest(chestType) != null) {
        	MessageSender.sendMessageFromData(player, null , "Unlink_Chest", placeholders);
            minion.removeLinkedChest(chestType);
        } else {
            if(this.playersLinkingChests.containsKey(player.getUniqueId()) 
                    && this.playersLinkingChests.get(player.getUniqueId()).containsKey(chestType)) {
            	MessageSender.sendMessageFromData(player, null, "Link_Cancel", placeholders);
                this.removeChestType(player.getUniqueId(), chestType);
            } else {
                player.closeInventory();
                MessageSender.sendMessageFromData(player, null, "Link_Start", placeholders);
                
                Map<String, Minion> chestTypes = new HashMap<>();
                if(this.playersLinkingChests.containsKey(player.getUniqueId())) {
                    chestTypes = this.playersLinkingChests.get(player.getUniqueId());
                }
                chestTypes.put(chestType, minion);
                this.playersLinkingChests.put(player.getUniqueId(), chestTypes);
            }
        }
    }

	public String getUserID() {
		return userData;
	}

}
