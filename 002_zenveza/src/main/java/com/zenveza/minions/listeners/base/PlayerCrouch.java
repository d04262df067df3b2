/*
 * Ends chest linking when a player toggles sneak. If the player's UUID is a key of TemporaryData's
 * playersLinkingChests map, they get the Link_Cancel message and their entry, which holds the
 * minions picked for linking, is removed.
 */
package com.zenveza.minions.listeners.base;

import com.zenveza.minions.Core;
import com.zenveza.minions.maps.miniondata.TemporaryData;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.objects.Minion;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerCrouch implements Listener{

    public final Core pl;

    public PlayerCrouch(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    @EventHandler
    public void onInteract(PlayerToggleSneakEvent event){

        Player player = event.getPlayer();
        Map<UUID, Map<String, Minion>> playerLinking = TemporaryData.getInstance().playersLinkingChests;

        // Runs on both starting and stopping a sneak, since the new sneak state is never read;
        // players who are not linking are ignored.
        if(playerLinking.containsKey(player.getUniqueId())){ //Cancel and reset linking if player is crouching while linking a minion

            MessageSender.sendMessageFromData(player, null, "Link_Cancel", null);
            playerLinking.remove(player.getUniqueId());
            return;

        }

    }

}
