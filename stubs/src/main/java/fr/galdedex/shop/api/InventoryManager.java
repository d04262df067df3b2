// Stand-in: zShop API (InventoryManager), the shop's buttons, handed out as a Bukkit service.
package fr.galdedex.shop.api;

import fr.galdedex.shop.api.button.buttons.ItemButton;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

public interface InventoryManager {

    Optional<ItemButton> getItemButton(ItemStack itemStack);
}
