// Stand-in: mcMMO API (ExperienceAPI), raw skill XP kept in memory per player and skill.
package com.gmail.nossr50.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ExperienceAPI {

    private static final Map<UUID, Map<String, Float>> rawXP = new HashMap<>();

    public static void addRawXP(Player player, String skillType, float XP) {
        rawXP.computeIfAbsent(player.getUniqueId(), id -> new HashMap<>()).merge(skillType.toUpperCase(), XP, Float::sum);
    }
}
