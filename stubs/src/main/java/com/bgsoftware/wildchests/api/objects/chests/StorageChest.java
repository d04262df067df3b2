// Stand-in: WildChests API (StorageChest), a chest holding a large amount of one item.
package com.bgsoftware.wildchests.api.objects.chests;

import java.math.BigInteger;

import org.bukkit.inventory.ItemStack;

public interface StorageChest extends Chest {

    ItemStack getItemStack();

    BigInteger getExactAmount();

    void setAmount(BigInteger amount);
}
