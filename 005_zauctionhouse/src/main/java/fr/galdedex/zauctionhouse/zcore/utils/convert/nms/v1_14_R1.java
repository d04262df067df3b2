/*
 * Handles item NBT for the server internals named in the imports: each method converts the Bukkit
 * stack to an internal copy, reads or rewrites its root tag, and returns a new Bukkit stack rather
 * than changing the input. Add, remove and test share one marker, a byte "AuctionHouse" = 1
 * checked with NBT type id 1. No fields are kept between calls.
 */
package fr.galdedex.zauctionhouse.zcore.utils.convert.nms;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.galdedex.zauctionhouse.zcore.utils.ZUtils;

import java.util.UUID;

import net.minecraft.server.v1_14_R1.MojangsonParser;
import net.minecraft.server.v1_14_R1.NBTTagCompound;
import net.minecraft.server.v1_14_R1.NBTTagList;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class v1_14_R1 extends ZUtils implements NMS {

    @Override
    public String getNBTString(ItemStack itemstack) {

        // Null comes back when the item carries no tag compound.
        NBTTagCompound tag = CraftItemStack.asNMSCopy(itemstack).getTag();
        return tag != null ? tag.toString() : null;
    }

    @Override
    public ItemStack setNBTString(ItemStack itemstack, String nbt) {

        net.minecraft.server.v1_14_R1.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        try {

            // The parsed compound replaces the root tag rather than merging with it.
            NBTTagCompound tag = MojangsonParser.parse(nbt);

            is.setTag(tag);

        } catch (CommandSyntaxException e) {
            // A bad string leaves the copy's tag as it was, so the returned item matches the
            // input.
            e.printStackTrace();
        }

        return CraftItemStack.asBukkitCopy(is);
    }

    @Override
    public ItemStack addNBTLocator(ItemStack itemstack) {

        // Null or AIR stacks skip the copy step and fall through to return the input unchanged.
        if (itemstack != null) {

            Material material = itemstack.getType();
            if (material != Material.AIR) {

                net.minecraft.server.v1_14_R1.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

                if (is != null) {
                    NBTTagCompound tag = is.getTag();

                    // Without existing tag data a new compound is used, so the item is still
                    // marked.
                    if (tag == null)
                        tag = new NBTTagCompound();
                    // Only a byte-typed key counts; a same-named key of another type is
                    // overwritten with the byte.
                    if (!tag.hasKeyOfType("AuctionHouse", 1))
                        tag.setByte("AuctionHouse", (byte) 1);
                    is.setTag(tag);

                    // A new stack is returned, so the caller must replace its reference to see the
                    // marker.
                    return CraftItemStack.asBukkitCopy(is);

                }
            }
        }

        return itemstack;
    }

    @Override
    public ItemStack removeNBTLocator(ItemStack itemstack) {

        net.minecraft.server.v1_14_R1.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        if (is != null) {
            NBTTagCompound tag = is.getTag();

            if (tag != null) {
                // Only the byte marker is removed; other keys and a non-byte key of that name
                // stay.
                if (tag.hasKeyOfType("AuctionHouse", 1))
                    tag.remove("AuctionHouse");
                is.setTag(tag);
            }

        }

        return is == null ? itemstack : CraftItemStack.asBukkitCopy(is);
    }

    @Override
    public boolean hasNBTLocator(ItemStack itemstack) {

        net.minecraft.server.v1_14_R1.ItemStack is = CraftItemStack.asNMSCopy(itemstack);

        if (is != null) {
            NBTTagCompound tag = is.getTag();

            // A marker stored under another type reads as absent.
            if (tag != null)
                return tag.hasKeyOfType("AuctionHouse", 1);

        }

        return false;
    }

    @Override
    public ItemStack getCustomSkull(String texture) {

        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        // Fresh id per call, so two heads with one texture get different owner ids.
        UUID uuid = UUID.randomUUID();

        net.minecraft.server.v1_14_R1.ItemStack is = CraftItemStack.asNMSCopy(item);

        // Any tag already on the copy is discarded in favour of the owner compound holding the
        // texture value.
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
        // The test looks at the material's key name, not at a fixed list: "lime_dye" contains
        // "dye" and gives true, while "ink_sac" does not and gives false.
        NamespacedKey namespacedKey = material.getKey();

        if (namespacedKey != null) {

            String key = namespacedKey.getKey();
            if (!key.isEmpty())
                return key.contains("dye");
        }

        return false;
    }

}
