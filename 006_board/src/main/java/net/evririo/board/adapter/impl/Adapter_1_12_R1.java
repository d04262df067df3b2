/*
 * Builds scoreboard and player-list packets for one server build and sends each one straight to a
 * single player's connection. Every method casts the Bukkit player to this build's CraftPlayer,
 * creates a fresh packet with its no-argument constructor, and fills its fields by name through
 * ReflectionFields before sending. No state is kept between calls. Reflection errors are only
 * printed, so a packet can still be sent with fields left at their defaults.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_12_R1.ChatComponentText;
import net.minecraft.server.v1_12_R1.IScoreboardCriteria;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Adapter_1_12_R1 implements ScoreboardAdapter {
	@Override
	public Set<AdapterCapability> getDescription() {
		// Only scoreboard and player-list support is declared, so supports() is false for
		// unlimited characters and hexadecimal colours.
		return EnumSet.of(AdapterCapability.SCOREBOARD, AdapterCapability.PLAYER_LIST);
	}

	@Override
	public void setHeaderFooter(Player player, String header, String footer) {
		// A Player that is not this build's CraftPlayer fails here with ClassCastException.
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutPlayerListHeaderFooter headerFooterPacket = new PacketPlayOutPlayerListHeaderFooter();
		// Header and footer become plain text components, written into fields a and b.
		ReflectionFields.setFieldValue(headerFooterPacket, "a", new ChatComponentText(header));
		ReflectionFields.setFieldValue(headerFooterPacket, "b", new ChatComponentText(footer));
		conn.sendPacket(headerFooterPacket);
	}

	@Override
	public void sendObjective(Player player, String objective, byte mode, String display) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective();
		ReflectionFields.setFieldValue(packet, "a", objective);
		ReflectionFields.setFieldValue(packet, "d", mode);
		// Name and mode are always written; display text and the INTEGER type are written only for
		// modes 0 and 2, so e.g. mode 1 carries just the objective name.
		if (mode == 0 || mode == 2) {
			ReflectionFields.setFieldValue(packet, "b", display);
			ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
		}
		conn.sendPacket(packet);
	}

	@Override
	public void sendDisplayObjective(Player player, String objective) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardDisplayObjective packet = new PacketPlayOutScoreboardDisplayObjective();
		ReflectionFields.setFieldValue(packet, "b", objective);
		// Field a is always 1; only the objective name varies between calls.
		ReflectionFields.setFieldValue(packet, "a", (byte) 1);

		conn.sendPacket(packet);

	}

	@Override
	public void sendScore(Player player, String scoreName, byte actionByte, String objective, int score) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();
		ReflectionFields.setFieldValue(packet, "a", scoreName);
		ReflectionFields.setFieldValue(packet, "b", objective);
		// actionByte 0 selects CHANGE and also writes the score; any other value, e.g. 1 or 7,
		// selects REMOVE and leaves field c at its default.
		ReflectionFields.setFieldValue(packet, "d", (actionByte == 0) ? PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE : PacketPlayOutScoreboardScore.EnumScoreboardAction.REMOVE);
		if (actionByte == 0) {
			ReflectionFields.setFieldValue(packet, "c", score);
		}
		conn.sendPacket(packet);
	}

	@Override
	public void createTeam(Player player, String teamName, String prefix, String suffix) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		// Mode bytes written to field i are 0 here, 2 in updateTeam and 1 in removeTeam;
		// addTeamEntry passes the caller's byte through.
		ReflectionFields.setFieldValue(packet, "i", (byte) 0);
		ReflectionFields.setFieldValue(packet, "b", "");
		// Prefix and suffix go in as plain strings, not chat components.
		ReflectionFields.setFieldValue(packet, "c", prefix);
		ReflectionFields.setFieldValue(packet, "d", suffix);
		ReflectionFields.setFieldValue(packet, "e", "always");
		// Fields e and j get the same fixed values in createTeam and updateTeam, so the two
		// packets differ only in the mode byte.
		ReflectionFields.setFieldValue(packet, "j", 0);
		conn.sendPacket(packet);
	}

	@Override
	public void updateTeam(Player player, String teamName, String prefix, String suffix) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		ReflectionFields.setFieldValue(packet, "i", (byte) 2);
		ReflectionFields.setFieldValue(packet, "b", "");
		ReflectionFields.setFieldValue(packet, "c", prefix);
		ReflectionFields.setFieldValue(packet, "d", suffix);
		ReflectionFields.setFieldValue(packet, "e", "always");
		ReflectionFields.setFieldValue(packet, "j", 0);
		conn.sendPacket(packet);
	}

	@Override
	public void removeTeam(Player player, String teamName) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		// Only the team name and mode are written; every other field keeps the packet's default.
		ReflectionFields.setFieldValue(packet, "i", (byte) 1);
		conn.sendPacket(packet);
	}

	@Override
	public void addTeamEntry(Player player, String teamName, byte mode, String entry) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		// The mode byte is not checked, so whatever the caller passes reaches the client
		// unchanged.
		ReflectionFields.setFieldValue(packet, "i", mode);

		try {
			// Field h is read directly, bypassing the ReflectionFields cache, and the entry is
			// appended in place to the list the packet already holds. This relies on the
			// constructor having created that list.
			Field f = packet.getClass().getDeclaredField("h");
			f.setAccessible(true);
			List<Object> players = (List<Object>) f.get(packet);
			players.add(entry);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}

		conn.sendPacket(packet);
	}
}
