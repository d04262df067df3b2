// Stand-in: Jobs Reborn API (Jobs), records the actions reported for a player.
package com.gamingmesh.jobs;

import com.gamingmesh.jobs.container.ActionInfo;
import com.gamingmesh.jobs.container.JobsPlayer;

public class Jobs {

    private static final PlayerManager playerManager = new PlayerManager();

    public static PlayerManager getPlayerManager() {
        return playerManager;
    }

    public static void action(JobsPlayer jobsPlayer, ActionInfo info) {
        jobsPlayer.addAction(info);
    }
}
