/*
 * Gives the auction code NBT access on the server internals named in the imports, by converting
 * each Bukkit stack to an internal copy, editing or reading its root tag, and converting the
 * result back. The input stack is never modified in place, so the returned stack is the one to
 * keep. Marking, unmarking and testing agree on one byte key, "AuctionHouse" with value 1, always
 * looked up with NBT type id 1. No fields are kept, so the methods can be called in any order.
 */
package fr.galdedex.zauctionhouse.zcore.utils.convert.nms;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.util.UUID;

import net.minecraft.server.v1_13_R2.MojangsonParser;
import net.minecraft.server.v1_13_R2.NBTTagCompound;
import net.minecraft.server.v1_13_R2.NBTTagList;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class v1_13_R2 extends ZUtils implements NMS {

    @Override
    public String getNBTString(ItemStack itemstack) {

        // A stack with no tag data yields null instead of an empty string.
        NBTTagCompound tag = CraftItemStack.asNMSCopy(itemstack).getTag();
        return tag != null ? tag.toString() : null;
    }

    @Override
    public ItemStack setNBTString(ItemStack itemstack, String nbt) {

        net.minecraft.server.v1_13_R2.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        try {

            // Whatever the copy carried before is swapped for the parsed compound as a whole.
            NBTTagCompound tag = MojangsonParser.parse(nbt);

            is.setTag(tag);

        } catch (CommandSyntaxException e) {
            // On a parse failure the trace is printed and the copy comes back with its original
            // tag, not the requested one.
            e.printStackTrace();
        }

        return CraftItemStack.asBukkitCopy(is);
    }

    @Override
    public ItemStack addNBTLocator(ItemStack itemstack) {

        net.minecraft.server.v1_13_R2.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        if (is != null) {
            NBTTagCompound tag = is.getTag();

            // An item with no tag data gets a new empty tag so that the marker can be added.
            if (tag == null)
                tag = new NBTTagCompound();

            // Type id 1 is the NBT byte type, so a byte marker is kept as is, and a non-byte value
            // under this key is overwritten.
            if (!tag.hasKeyOfType("AuctionHouse", 1))
                tag.setByte("AuctionHouse", (byte) 1);
            is.setTag(tag);

        }

        // Falls back to the input stack only when the internal copy is null.
        return is == null ? itemstack : CraftItemStack.asBukkitCopy(is);
    }

    @Override
    public ItemStack removeNBTLocator(ItemStack itemstack) {

        net.minecraft.server.v1_13_R2.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        if (is != null) {
            NBTTagCompound tag = is.getTag();

            if (tag != null) {
                // A key stored as another type is not treated as the marker and is left in place.
                if (tag.hasKeyOfType("AuctionHouse", 1))
                    tag.remove("AuctionHouse");
                is.setTag(tag);
            }

        }

        // An item without a tag is still returned as a new copy, with no change.
        return is == null ? itemstack : CraftItemStack.asBukkitCopy(is);
    }

    @Override
    public boolean hasNBTLocator(ItemStack itemstack) {

        net.minecraft.server.v1_13_R2.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        if (is != null) {
            NBTTagCompound tag = is.getTag();

            if (tag != null)
                return tag.hasKeyOfType("AuctionHouse", 1);

        }

        return false;
    }

    @Override
    public ItemStack getCustomSkull(String texture) {

        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        // Random per call, so heads sharing a texture do not share an owner id.
        UUID uuid = UUID.randomUUID();

        net.minecraft.server.v1_13_R2.ItemStack is = CraftItemStack.asNMSCopy(item);

        // The tag nests an owner compound, holding the id and a Properties compound whose textures
        // list has a single entry with Value set to the given texture.
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagCompound skullOwner = new NBTTagCompound();
        skullOwner.setString("Id", uuid.toString());
        NBTTagCompound properties = new NBTTagCompound();
        NBTTagList textures = new NBTTagList();
        NBTTagCompound entry = new NBTTagCompound();
        entry.setString("Value", texture);
        textures.add(entry);
        properties.set("textures", textures);
        skullOwner.set("Properties", properties);
        tag.set("SkullOwner", skullOwner);

        is.setTag(tag);
        item = CraftItemStack.asBukkitCopy(is);

        return item;
    }

    @Override
    public boolean isDye(ItemStack itemstack) {

        Material material = itemstack.getType();

        // This list of sixteen materials is checked case by case, and anything else falls through
        // to false.
        if (material == Material.INK_SAC
                || material == Material.COCOA_BEANS
                || material == Material.LAPIS_LAZULI
                || material == Material.BONE_MEAL
                || material == Material.ORANGE_DYE
                || material == Material.LIGHT_BLUE_DYE
                || material == Material.MAGENTA_DYE
                || material == Material.PINK_DYE
                || material == Material.LIGHT_GRAY_DYE
                || material == Material.LIME_DYE
                || material == Material.CYAN_DYE
                || material == Material.PURPLE_DYE
                || material == Material.GRAY_DYE
                || material == Material.ROSE_RED
                || material == Material.CACTUS_GREEN
                || material == Material.DANDELION_YELLOW)
            return true;

        return false;
    }

}
