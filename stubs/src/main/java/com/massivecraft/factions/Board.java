// Stand-in: FactionsUUID API (Board), claimed chunks; unclaimed ones belong to the wilderness.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims are never saved; an unclaimed chunk yields the single shared WILDERNESS faction.
 */
public class Board {

    private static final Board instance = new Board();

    public static final Faction WILDERNESS = new Faction("Wilderness");

    private final Map<FLocation, Faction> claims = new HashMap<>();

    public static Board getInstance() {
        return instance;
    }

    public void setFactionAt(Faction faction, FLocation location) {
        claims.put(location, faction);
    }

    public Faction getFactionAt(FLocation location) {
        return claims.getOrDefault(location, WILDERNESS);
    }
}
