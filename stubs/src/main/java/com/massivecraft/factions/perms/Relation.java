// Stand-in: FactionsUUID API (Relation) between two factions.
package com.massivecraft.factions.perms;

public enum Relation {
    MEMBER,
    ALLY,
    TRUCE,
    NEUTRAL,
    ENEMY
}
