// Stand-in: AureliumSkills API (Skill), the skills the plug-ins give XP in.
package com.archyx.aureliumskills.skills;

public enum Skill {
    FARMING
}
