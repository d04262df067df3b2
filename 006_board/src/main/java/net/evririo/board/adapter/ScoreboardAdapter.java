/*
 * Defines the per-server-build operations that send objective, score, team and player-list packets
 * to one player, plus the set of capabilities an implementation declares.
 */
package net.evririo.board.adapter;

import java.util.Set;

import org.bukkit.entity.Player;

public interface ScoreboardAdapter {
	Set<AdapterCapability> getDescription();

	/**
	 * Capability checks are answered purely from the set that getDescription returns.
	 */
	default boolean supports(AdapterCapability capability) {
		return getDescription().contains(capability);
	}

	void setHeaderFooter(Player player, String header, String footer);

	void sendObjective(Player player, String objective, byte mode, String display);

	void sendDisplayObjective(Player player, String objective);

	void sendScore(Player player, String scoreName, byte actionByte, String objective, int score);

	void createTeam(Player player, String teamName, String prefix, String suffix);

	void updateTeam(Player player, String teamName, String prefix, String suffix);

	void removeTeam(Player player, String teamName);

	void addTeamEntry(Player player, String teamName, byte mode, String entry);
}
