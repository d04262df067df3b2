// Stand-in: Jobs Reborn API (PlayerManager), one JobsPlayer per player, kept in memory.
package com.gamingmesh.jobs;

import com.gamingmesh.jobs.container.JobsPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerManager {

    private final Map<UUID, JobsPlayer> players = new HashMap<>();

    public JobsPlayer getJobsPlayer(Player player) {
        return players.computeIfAbsent(player.getUniqueId(), JobsPlayer::new);
    }
}
