/*
 * Fills the adapter role with no effect: it reports no capabilities, and every send, team and
 * tab-list method returns without doing anything, so callers can hold one adapter whether or not
 * packet access is available.
 */
package net.evririo.board.adapter.impl;

import java.util.EnumSet;
import java.util.Set;

import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.adapter.AdapterCapability;

import org.bukkit.entity.Player;

public class UnsupportedAdapter implements ScoreboardAdapter {

    @Override
    public Set<AdapterCapability> getDescription() {
        // A new empty set on each call, so callers that check capabilities see none and changes to
        // the returned set affect nothing here.
        return EnumSet.noneOf(AdapterCapability.class);
    }

    @Override
    public void setHeaderFooter(Player player, String header, String footer) {
    }

    @Override
    public void sendObjective(Player player, String internalName, byte mode, String displayName) {
    }

    @Override
    public void sendDisplayObjective(Player player, String name) {
    }

    @Override
    public void sendScore(Player player, String entryName, byte mode, String objectiveName, int value) {
    }

    @Override
    public void createTeam(Player player, String team, String prefix, String suffix) {
        return;
    }

    @Override
    public void updateTeam(Player player, String team, String newPrefix, String newSuffix) {
        return;
    }

    @Override
    public void removeTeam(Player player, String team) {
        return;
    }

    @Override
    public void addTeamEntry(Player player, String team, byte mode, String entry) {
        return;
    }
}
