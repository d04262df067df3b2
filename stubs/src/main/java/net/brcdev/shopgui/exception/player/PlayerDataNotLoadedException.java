// Stand-in: ShopGUIPlus API (PlayerDataNotLoadedException).
package net.brcdev.shopgui.exception.player;

import org.bukkit.entity.Player;

public class PlayerDataNotLoadedException extends RuntimeException {

    public PlayerDataNotLoadedException(Player player) {
        super("Player data of " + player.getName() + " is not loaded");
    }
}
