// Stand-in: Jobs Reborn API (BlockActionInfo), an action done on a block.
package com.gamingmesh.jobs.actions;

import com.gamingmesh.jobs.container.ActionInfo;
import com.gamingmesh.jobs.container.ActionType;

import org.bukkit.block.Block;

public class BlockActionInfo implements ActionInfo {

    private final Block block;
    private final ActionType type;

    public BlockActionInfo(Block block, ActionType type) {
        this.block = block;
        this.type = type;
    }

    @Override
    public ActionType getType() {
        return type;
    }
}
