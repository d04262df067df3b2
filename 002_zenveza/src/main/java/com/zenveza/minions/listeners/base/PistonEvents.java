package com.zenveza.minions.listeners.base;

import com.zenveza.minions.Core;
import com.zenveza.minions.maps.miniondata.MinionData;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

/**
 * Listen for extend/retract to cancel the extension/retraction if it would be retracting/extending a minion
 */
public class PistonEvents implements Listener {

    public final Core pl;

    public PistonEvents(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /**
     * Cancel the event if it will push minions
     */
    @EventHandler
    public void onPistonExtend(BlockPistonExtendEvent event){

        List<Block> blocks = event.getBlocks();
        BlockFace direction = event.getDirection();

        // Cancelling stops every block in the push, not only the one that would reach a minion.
        if(willPistonPushMinion(event.getBlock(), blocks, direction)){

            event.setCancelled(true);
            return;

        }

    }

    /**
     * Cancel the event if it will push minions
     */
    @EventHandler
    public void onPistonRetract(BlockPistonRetractEvent event){

        List<Block> blocks = event.getBlocks();
        BlockFace direction = event.getDirection();

        if(willPistonPushMinion(event.getBlock(), blocks, direction)){

            event.setCancelled(true);
            return;

        }

    }

    /**
     * Loop through the blocks and look for a minion at that relative face of the piston
     */
    private boolean willPistonPushMinion(Block piston, List<Block> pushableBlocks, BlockFace direction){

        if(MinionData.getInstance().getMinionFromLocation(piston.getRelative(direction).getLocation()) != null)

            return true;

        // Each moved block's destination is one step along direction.
        for(Block pushable : pushableBlocks){

            if(MinionData.getInstance().getMinionFromLocation(pushable.getRelative(direction).getLocation()) != null)

                return true;

        }

        return false;

    }

}
