// Stand-in: FactionsUUID API (Faction), with its relations to other factions.
package com.massivecraft.factions;

import com.massivecraft.factions.perms.Relation;

import java.util.HashMap;
import java.util.Map;

public class Faction {

    private final String tag;
    private final Map<Faction, Relation> relations = new HashMap<>();

    public Faction(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setRelationWish(Faction other, Relation relation) {
        relations.put(other, relation);
    }

    /** MEMBER to itself, else the relation set, NEUTRAL when none. */
    public Relation getRelationTo(Faction other) {
        return other == this ? Relation.MEMBER : relations.getOrDefault(other, Relation.NEUTRAL);
    }
}
