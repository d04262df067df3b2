/*
 * Reports a player's block break to the Jobs plugin: it looks up the player's Jobs record, pairs
 * the block with a BREAK action, and passes both to Jobs.action.
 */
package dev.eldetro.scyther.utils;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.actions.BlockActionInfo;
import com.gamingmesh.jobs.container.ActionType;
import com.gamingmesh.jobs.container.JobsPlayer;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class JobsHandler {

    public static void handleJobsHook(Player player, Block block) {
        JobsPlayer jobPlayer = Jobs.getPlayerManager().getJobsPlayer(player);
        BlockActionInfo blockActionInfo = new BlockActionInfo(block, ActionType.BREAK);
        Jobs.action(jobPlayer, blockActionInfo);
    }

}
