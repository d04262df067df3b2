/*
 * Adds the given amount of experience to a player's farming skill through the AureliumSkills API.
 */
package dev.eldetro.scyther.utils;

import com.archyx.aureliumskills.api.AureliumAPI;
import com.archyx.aureliumskills.skills.Skill;

import org.bukkit.entity.Player;

public class AureliumSkillsHandler {
    public static void handleEXP(Player player, Double exp) {
        AureliumAPI.addXp(player, Skill.FARMING, exp);
    }
}
