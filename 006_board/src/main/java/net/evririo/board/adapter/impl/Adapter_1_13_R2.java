/*
 * Builds the same scoreboard and player-list packets for its server build, sending each one to a
 * single player's connection. Text here travels as chat components. The header and footer are
 * assigned to public fields, and the objective display text is parsed from a JSON string built
 * with escapeJson. Team display, prefix and suffix are plain text components. Team packets also
 * carry WHITE in field g, and the adapter declares unlimited characters on top of scoreboard and
 * player-list support.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_13_R2.ChatComponentText;
import net.minecraft.server.v1_13_R2.EnumChatFormat;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.IScoreboardCriteria;
import net.minecraft.server.v1_13_R2.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_13_R2.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_13_R2.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_13_R2.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_13_R2.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_13_R2.PlayerConnection;
import net.minecraft.server.v1_13_R2.ScoreboardServer;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Adapter_1_13_R2 implements ScoreboardAdapter {
	/**
	 * One empty text component, shared by every create and update team packet as field b.
	 */
	private static final IChatBaseComponent EMPTY_COMPONENT = new ChatComponentText("");

	@Override
	public Set<AdapterCapability> getDescription() {
		return EnumSet.of(
			AdapterCapability.SCOREBOARD,
			AdapterCapability.PLAYER_LIST,
			AdapterCapability.UNLIMITED_CHARACTERS);
	}

	@Override
	public void setHeaderFooter(Player player, String header, String footer) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutPlayerListHeaderFooter headerFooterPacket = new PacketPlayOutPlayerListHeaderFooter();
		// These fields are public here, so no reflection is needed.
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
		if (mode == 0 || mode == 2) {
			// The display text is embedded in JSON and parsed back: for a"b the JSON is
			// {"text":"a\"b"}, which yields a"b. A null display becomes the literal text null
			// through string concatenation.
			IChatBaseComponent displayComponent = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(display) + "\"}");
			ReflectionFields.setFieldValue(packet, "b", displayComponent);
			ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
		}
		conn.sendPacket(packet);
	}

	@Override
	public void sendDisplayObjective(Player player, String objective) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardDisplayObjective packet = new PacketPlayOutScoreboardDisplayObjective();
		ReflectionFields.setFieldValue(packet, "b", objective);
		// Field a is always 1; only the objective name changes between calls.
		ReflectionFields.setFieldValue(packet, "a", (byte) 1);

		conn.sendPacket(packet);
	}

	@Override
	public void sendScore(Player player, String scoreName, byte actionByte, String objective, int score) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();
		ReflectionFields.setFieldValue(packet, "a", scoreName);
		ReflectionFields.setFieldValue(packet, "b", objective);
		// Actions come from ScoreboardServer.Action; byte 0 means CHANGE with a score, and
		// anything else means REMOVE without one.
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
		ReflectionFields.setFieldValue(packet, "i", (byte) 0);
		// Team display, prefix and suffix are components rather than strings, and field g is set
		// to WHITE.
		ReflectionFields.setFieldValue(packet, "b", EMPTY_COMPONENT);
		ReflectionFields.setFieldValue(packet, "c", new ChatComponentText(prefix));
		ReflectionFields.setFieldValue(packet, "d", new ChatComponentText(suffix));
		ReflectionFields.setFieldValue(packet, "e", "always");
		ReflectionFields.setFieldValue(packet, "g", EnumChatFormat.WHITE);
		ReflectionFields.setFieldValue(packet, "j", 0);
		conn.sendPacket(packet);
	}

	@Override
	public void updateTeam(Player player, String teamName, String prefix, String suffix) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		IChatBaseComponent displayNameComponent = IChatBaseComponent.ChatSerializer.a("{\"text\":\"\"}");
		IChatBaseComponent prefixComponent = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(prefix) + "\"}");
		IChatBaseComponent suffixComponent = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(suffix) + "\"}");

		ReflectionFields.setFieldValue(packet, "a", teamName);
		ReflectionFields.setFieldValue(packet, "i", (byte) 2);
		ReflectionFields.setFieldValue(packet, "b", EMPTY_COMPONENT);
		// Prefix and suffix are wrapped as plain text, not parsed, so quotes and backslashes reach
		// the client as typed; apart from mode 2, this packet matches the one createTeam builds.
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
		// Only the name and mode 1 are written; other fields keep their defaults.
		ReflectionFields.setFieldValue(packet, "i", (byte) 1);
		conn.sendPacket(packet);
	}

	@Override
	public void addTeamEntry(Player player, String teamName, byte mode, String entry) {
		PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
		ReflectionFields.setFieldValue(packet, "a", teamName);
		// Appends the entry to the list already held in field h, as the other adapters do; a
		// reflection error is printed and the packet is sent without the entry.
		ReflectionFields.setFieldValue(packet, "i", mode);

		try {
			Field f = packet.getClass().getDeclaredField("h");
			f.setAccessible(true);
			List<Object> players = (List<Object>) f.get(packet);
			players.add(entry);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}

		conn.sendPacket(packet);
	}

	// Escapes backslashes and quotes so the text stays a single JSON string value.
	private static String escapeJson(String text) {
		// null is returned as is. Backslashes are doubled before quotes are escaped, so the
		// backslash added before each quote is not doubled again: a\"b becomes a\\\"b.
		if (text == null) {
			return null;
		}
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
