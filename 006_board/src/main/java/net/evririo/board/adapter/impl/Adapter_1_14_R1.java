/*
 * Builds scoreboard and player-list packets for its server build and sends each one to a single
 * player's connection, using chat components for all visible text. Header and footer are set
 * through public fields. The objective display, team prefix and suffix are wrapped as plain text
 * components with no JSON step, so no escaping is needed. Team packets share one empty display
 * component and put WHITE in field g, and the declared capabilities include unlimited characters.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_14_R1.ChatComponentText;
import net.minecraft.server.v1_14_R1.EnumChatFormat;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.IScoreboardCriteria;
import net.minecraft.server.v1_14_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_14_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_14_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_14_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_14_R1.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_14_R1.PlayerConnection;
import net.minecraft.server.v1_14_R1.ScoreboardServer;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Adapter_1_14_R1 implements ScoreboardAdapter {
	/**
	 * Shared empty component, used as field b in both create and update team packets.
	 */
	private static final IChatBaseComponent EMPTY_COMPONENT = new ChatComponentText("");

	@Override
	public Set<AdapterCapability> getDescription() {
		// Hexadecimal colours are not declared, so supports() returns false for them.
		return EnumSet.of(
			AdapterCapability.SCOREBOARD,
			AdapterCapability.PLAYER_LIST,
			AdapterCapability.UNLIMITED_CHARACTERS);
	}

	@Override
	public void setHeaderFooter(Player player, String header, String footer) {
		// Casting fails with ClassCastException for a Player that is not this build's CraftPlayer.
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutPlayerListHeaderFooter headerFooterPacket = new PacketPlayOutPlayerListHeaderFooter();
		// Header and footer are public fields here and are set without reflection.
		headerFooterPacket.header = new ChatComponentText(header);
		headerFooterPacket.footer = new ChatComponentText(footer);
		conn.sendPacket(headerFooterPacket);
	}

	@Override
	public void sendObjective(Player player, String objective, byte mode, String display) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective();
		ReflectionFields.setFieldValue(packet, "a", objective);
		ReflectionFields.setFieldValue(packet, "d", mode);
		// Display text and the INTEGER type are written only for modes 0 and 2; other modes send
		// the name and mode alone.
		if (mode == 0 || mode == 2) {
			// A display containing quotes or backslashes is shown as typed, since it is not parsed
			// as JSON.
			ReflectionFields.setFieldValue(packet, "b", new ChatComponentText(display));
			ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
		}
		conn.sendPacket(packet);
	}

	@Override
	public void sendDisplayObjective(Player player, String objective) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardDisplayObjective packet = new PacketPlayOutScoreboardDisplayObjective();
		ReflectionFields.setFieldValue(packet, "b", objective);
		// Field a is fixed at 1; only the objective name varies.
		ReflectionFields.setFieldValue(packet, "a", (byte) 1);

		conn.sendPacket(packet);
	}

	@Override
	public void sendScore(Player player, String scoreName, byte actionByte, String objective, int score) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();
		ReflectionFields.setFieldValue(packet, "a", scoreName);
		ReflectionFields.setFieldValue(packet, "b", objective);
		// Byte 0 means CHANGE and also writes the score into c; any other byte means REMOVE, and c
		// keeps its default.
		ReflectionFields.setFieldValue(packet, "d", (actionByte == 0) ? ScoreboardServer.Action.CHANGE : ScoreboardServer.Action.REMOVE);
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
		// Mode 0 here; updateTeam writes 2 with otherwise identical fields, and removeTeam writes
		// 1.
		ReflectionFields.setFieldValue(packet, "i", (byte) 0);
		ReflectionFields.setFieldValue(packet, "b", EMPTY_COMPONENT);
		ReflectionFields.setFieldValue(packet, "c", new ChatComponentText(prefix));
		ReflectionFields.setFieldValue(packet, "d", new ChatComponentText(suffix));
		ReflectionFields.setFieldValue(packet, "e", "always");
		// Fields e, g and j get the same fixed values on every create and update.
		ReflectionFields.setFieldValue(packet, "g", EnumChatFormat.WHITE);
		ReflectionFields.setFieldValue(packet, "j", 0);
		conn.sendPacket(packet);
	}

	@Override
	public void updateTeam(Player player, String teamName, String prefix, String suffix) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", teamName);
		ReflectionFields.setFieldValue(packet, "i", (byte) 2);
		ReflectionFields.setFieldValue(packet, "b", EMPTY_COMPONENT);
		ReflectionFields.setFieldValue(packet, "c", new ChatComponentText(prefix));
		ReflectionFields.setFieldValue(packet, "d", new ChatComponentText(suffix));
		ReflectionFields.setFieldValue(packet, "e", "always");
		ReflectionFields.setFieldValue(packet, "g", EnumChatFormat.WHITE);
		ReflectionFields.setFieldValue(packet, "j", 0);
		conn.sendPacket(packet);
	}

	@Override
	public void removeTeam(Player player, String teamName) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		// Only the name and mode are set; other fields keep their defaults.
		ReflectionFields.setFieldValue(packet, "i", (byte) 1);
		conn.sendPacket(packet);
	}

	@Override
	public void addTeamEntry(Player player, String teamName, byte mode, String entry) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		// The caller's mode byte is written without any check.
		ReflectionFields.setFieldValue(packet, "i", mode);

		try {
			// The entry is appended in place to the list the new packet already holds in field h;
			// on a reflection error the trace is printed and the packet is sent without the entry.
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
