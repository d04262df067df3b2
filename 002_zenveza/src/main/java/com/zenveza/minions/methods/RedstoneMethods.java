/*
 * Decides whether a minion counts as powered by redstone, checking the block it stands in and then
 * its six neighbours. Each kind of power source counts only when the minion's matching redstone
 * setting is on. The set of power-source materials is static and grows once on newer servers.
 */
package com.zenveza.minions.methods;

import com.zenveza.minions.Core;
import com.zenveza.objects.Minion;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.EnumSet;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Powerable;
import org.bukkit.entity.Entity;

public class RedstoneMethods {

    /**
     * A shared mutable set that isMinionPowered extends on first use for non-legacy servers.
     */
    private static EnumSet<Material> poweredblocks = EnumSet.of(VersionMaterial.REDSTONE_BLOCK.getMaterial(), VersionMaterial.REDSTONE_TORCH.getMaterial());

    private static EnumSet<BlockFace> facestocheck = EnumSet.of(BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST);

    public static boolean isMinionPowered(Minion minion) {

        Entity e = minion.getEntity();
        Block block = e.getLocation().getBlock();
        if(!Core.isLegacy()){
            // The wall torch's presence marks that the newer materials were already added, so they
            // are added only once.
            if(!poweredblocks.contains(VersionMaterial.REDSTONE_WALL_TORCH.getMaterial())) {
                poweredblocks.add(VersionMaterial.REDSTONE_WALL_TORCH.getMaterial());
                poweredblocks.add(Material.LEGACY_REDSTONE_TORCH_ON);
            }
        }
        // The minion's own block counts when it is directly or indirectly powered and the matching
        // setting is enabled.
        if ((minion.getRedstoneSetting("DIRECTLY_POWERED") && block.isBlockPowered())||(minion.getRedstoneSetting("INDIRECTLY_POWERED") && block.isBlockIndirectlyPowered())) {
            return (true);
        } else {
            for (BlockFace bf : facestocheck) {
                Block check = block.getRelative(bf);
                Material checkedmaterial = check.getType();
                // A powered solid neighbour counts as indirect power when INDIRECTLY_POWERED is
                // enabled.
                if(check.isBlockPowered() && minion.getRedstoneSetting("INDIRECTLY_POWERED") && checkedmaterial.isSolid()) {
                    return(true);
                }
                if (!(checkedmaterial == VersionMaterial.AIR.getMaterial())) {

                    // A lever neighbour counts only with the LEVER setting on and only when its
                    // block data reports it as powered; levers never fall through to the
                    // powered-block check.
                    if (checkedmaterial == VersionMaterial.LEVER.getMaterial()) {

                        if (minion.getRedstoneSetting("LEVER")) {
                            if (isLeverPowered(check)) {
                                return (true);
                            }
                        }
                    } else if (minion.getRedstoneSetting("POWERED_BLOCKS") && poweredblocks.contains(checkedmaterial)) {
                        return (true);
                    }
                }

            }
        }
        return (false);
    }

    //checks if the block is a powerable block that is currently powered
    public static boolean isLeverPowered(Block b) {
        // Any block whose data is Powerable is accepted, not just levers.
        BlockData data = b.getBlockData();
        if (data instanceof Powerable) {
            Powerable lever = (Powerable) b.getBlockData();
            if (lever.isPowered()) {
                return (true);
            }
        }
        return (false);
    }
}
