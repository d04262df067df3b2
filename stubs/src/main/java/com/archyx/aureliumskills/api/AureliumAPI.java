// Stand-in: AureliumSkills API (AureliumAPI), skill XP kept in memory per player and skill.
package com.archyx.aureliumskills.api;

import com.archyx.aureliumskills.skills.Skill;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class AureliumAPI {

    private static final Map<UUID, Map<Skill, Double>> xp = new HashMap<>();

    public static void addXp(Player player, Skill skill, double amount) {
        xp.computeIfAbsent(player.getUniqueId(), id -> new EnumMap<>(Skill.class)).merge(skill, amount, Double::sum);
    }
}
