// Stand-in: zShop API (ItemButton), an item sold in the shop.
package fr.galdedex.shop.api.button.buttons;

import org.bukkit.entity.Player;

public interface ItemButton {

    double getSellPrice(Player player);
}
