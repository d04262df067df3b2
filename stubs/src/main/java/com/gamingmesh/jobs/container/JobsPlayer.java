// Stand-in: Jobs Reborn API (JobsPlayer), a player's record of job actions.
package com.gamingmesh.jobs.container;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class JobsPlayer {

    private final UUID uniqueId;
    private final List<ActionInfo> actions = new ArrayList<>();

    public JobsPlayer(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void addAction(ActionInfo info) {
        actions.add(info);
    }
}
