package fr.galdedex.zauctionhouse.zcore.utils.convert.nms;

import org.bukkit.inventory.ItemStack;

/**
 * Implemented once per server internals package. Methods returning an ItemStack work on a copy, so
 * callers must keep the returned item. Changes are never written back to the argument.
 * getNBTString returns null for an item without tag data.
 */
public interface NMS {

    /**
     * Permet de retourner le NBT d'un item en string
     *
     * @param itemstack
     * @return String
     */
    String getNBTString(ItemStack itemstack);

    /**
     * Permet d'appliquer une string NBT sur un item
     *
     * @param itemstack
     * @param nbt
     * @return ItemStack
     */
    ItemStack setNBTString(ItemStack itemstack, String nbt);

    /**
     * Permet d'ajouter le TAG LOCATOR qui permet de marquer l'item dans l'AuctionHouse
     *
     * @param itemstack
     * @return ItemStack
     */
    ItemStack addNBTLocator(ItemStack itemstack);

    /**
     * Permet de supprimer le TAG LOCATOR qui permet de marquer l'item dans l'AuctionHouse
     *
     * @param itemstack
     * @return ItemStack
     */
    ItemStack removeNBTLocator(ItemStack itemstack);

    /**
     * Permet de vérifier si l'item possède une locator
     *
     * @param itemstack
     * @return boolean
     */
    boolean hasNBTLocator(ItemStack itemstack);

    /**
     * Permet de créer une tête de joueur custom avec une texture
     *
     * @param texture la texture en base64
     * @return ItemStack
     */
    ItemStack getCustomSkull(String texture);

    /**
     * Permet de vérifier si l'item est un coloreant
     *
     * @return boolean
     */
    boolean isDye(ItemStack itemstack);

}
