/*
 * Sends scoreboard, team and player-list header/footer packets to one player on the v1_16_R3
 * server internals, as a ScoreboardAdapter. Each method casts the Bukkit Player to CraftPlayer to
 * reach its PlayerConnection and builds an empty packet. It fills the packet's private fields
 * through ReflectionFields, or the public header and footer fields for the player-list packet, and
 * sends it at once. Text arguments pass through createChatComponent, so legacy color codes,
 * including hex colors, become styled chat components. No state is kept between calls, so the
 * caller must put create, update and remove calls in order.
 */
package net.evririo.board.adapter.impl;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_16_R3.ChatComponentText;
import net.minecraft.server.v1_16_R3.IChatBaseComponent;
import net.minecraft.server.v1_16_R3.IScoreboardCriteria;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_16_R3.PlayerConnection;
import net.minecraft.server.v1_16_R3.ScoreboardServer;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Adapter_1_16_R3 implements ScoreboardAdapter {

	@Override
	public Set<AdapterCapability> getDescription() {
		// Unlike the v1_8_R3 adapter, this one also reports UNLIMITED_CHARACTERS and
		// HEXADECIMAL_COLORS, and its text is sent as parsed components rather than raw strings.
		return EnumSet.of(
				AdapterCapability.SCOREBOARD,
				AdapterCapability.PLAYER_LIST,
				AdapterCapability.UNLIMITED_CHARACTERS,
				AdapterCapability.HEXADECIMAL_COLORS);
	}

	@Override
	public void setHeaderFooter(Player player, String header, String footer) {
		// The cast assumes a CraftPlayer from this same server build; any other Player
		// implementation throws ClassCastException here and in every other method.
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
		// createChatComponent turns a null header or footer into ChatComponentText.d, so the
		// parser, which calls length() on its input, never receives null.
		packet.header = createChatComponent(header);
		packet.footer = createChatComponent(footer);
		playerConnection.sendPacket(packet);
	}

	@Override
	public void sendObjective(Player player, String name, byte action, String title) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective();

		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "d", Byte.valueOf(action));

		// Only actions 0 and 2 get a title and display type; for any other action only the name
		// and action byte are written, and the title argument is ignored.
		if (action == 0 || action == 2) {
			ReflectionFields.setFieldValue(packet, "b", createChatComponent(title));
			ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
		}

		playerConnection.sendPacket(packet);
	}

	@Override
	public void sendDisplayObjective(Player player, String name) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardDisplayObjective packet = new PacketPlayOutScoreboardDisplayObjective();

		ReflectionFields.setFieldValue(packet, "b", name);
		// The constant byte 1 is written on every call, so each objective this adapter displays
		// uses the same value.
		ReflectionFields.setFieldValue(packet, "a", Byte.valueOf((byte) 1));

		playerConnection.sendPacket(packet);
	}

	@Override
	public void sendScore(Player player, String entry, byte action, String objective, int score) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();

		ReflectionFields.setFieldValue(packet, "a", entry);
		ReflectionFields.setFieldValue(packet, "b", objective);
		// Action 0 maps to CHANGE and every other value to REMOVE; the score is written only for
		// CHANGE, so a removal ignores the score argument.
		ReflectionFields.setFieldValue(packet, "d", action == 0 ? ScoreboardServer.Action.CHANGE : ScoreboardServer.Action.REMOVE);

		if (action == 0) {
			ReflectionFields.setFieldValue(packet, "c", Integer.valueOf(score));
		}

		playerConnection.sendPacket(packet);
	}

	@Override
	public void createTeam(Player player, String name, String prefix, String suffix) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		// Creation uses mode 0; updateTeam sends the same fields with mode 2, so an update resends
		// the whole team rather than a diff.
		ReflectionFields.setFieldValue(packet, "i", Byte.valueOf((byte) 0));
		ReflectionFields.setFieldValue(packet, "b", ChatComponentText.d);
		// Prefix and suffix may be null; each becomes ChatComponentText.d instead of a parsed
		// component.
		ReflectionFields.setFieldValue(packet, "c", createChatComponent(prefix));
		ReflectionFields.setFieldValue(packet, "d", createChatComponent(suffix));
		playerConnection.sendPacket(packet);
	}

	@Override
	public void updateTeam(Player player, String name, String prefix, String suffix) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "i", Byte.valueOf((byte) 2));
		ReflectionFields.setFieldValue(packet, "b", ChatComponentText.d);
		ReflectionFields.setFieldValue(packet, "c", createChatComponent(prefix));
		ReflectionFields.setFieldValue(packet, "d", createChatComponent(suffix));
		playerConnection.sendPacket(packet);
	}

	@Override
	public void removeTeam(Player player, String name) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		// Removal sets only the name and mode, so prefix and suffix are not sent.
		ReflectionFields.setFieldValue(packet, "i", Integer.valueOf(1));
		playerConnection.sendPacket(packet);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addTeamEntry(Player player, String name, byte mode, String teamValue) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "i", Byte.valueOf(mode));

		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "i", Byte.valueOf(mode));

		// Reads the list the new packet already holds and appends to it; each call adds exactly
		// one entry, with the caller's mode byte passed through unchanged.
		List<String> entries = (List<String>) ReflectionFields.getFieldValue(packet, "h");
		entries.add(teamValue);

		playerConnection.sendPacket(packet);
	}

	/**
	 * Any non-null string is parsed, even one with no color codes, so plain text also becomes a
	 * root component with one styled sibling.
	 */
	private IChatBaseComponent createChatComponent(String string) {
		return string == null ? ChatComponentText.d : new Adapter_1_16_R3ChatComponent(string);
	}
}
