// Stand-in: FactionsUUID API (FPlayer), a player with a faction (the wilderness until set).
package com.massivecraft.factions;

public class FPlayer {

    private Faction faction = Board.WILDERNESS;

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }
}
