/*
 * Sends scoreboard, team and player-list header/footer packets to one player on the v1_8_R3 server
 * internals. It matches the v1_16_R3 adapter method for method but writes plain strings rather
 * than parsed components, and reports only the SCOREBOARD and PLAYER_LIST capabilities. Every
 * method casts the Player to CraftPlayer to reach its PlayerConnection, creates an empty packet,
 * writes its private fields by reflection and sends it straight away. No state is kept, so the
 * caller must put create, update and remove calls in order.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Adapter_1_8_R3 implements ScoreboardAdapter {

	@Override
	public Set<AdapterCapability> getDescription() {
		return EnumSet.of(
				AdapterCapability.SCOREBOARD,
				AdapterCapability.PLAYER_LIST);
	}

	@Override
	public void setHeaderFooter(Player player, String header, String footer) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();

		// Header and footer are wrapped directly in ChatComponentText, with none of the
		// legacy-code parsing the v1_16_R3 adapter applies.
		ReflectionFields.setFieldValue(packet, "a", new ChatComponentText(header));
		ReflectionFields.setFieldValue(packet, "b", new ChatComponentText(footer));

		playerConnection.sendPacket(packet);
	}

	@Override
	public void sendObjective(Player player, String name, byte action, String title) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective();

		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "d", Byte.valueOf(action));

		if (action == 0 || action == 2) {
			// In this build the title is written as a plain string, and only for actions 0 and 2;
			// other actions send just the name and action byte.
			ReflectionFields.setFieldValue(packet, "b", title);
			ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
		}

		playerConnection.sendPacket(packet);
	}

	@Override
	public void sendDisplayObjective(Player player, String name) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardDisplayObjective packet = new PacketPlayOutScoreboardDisplayObjective();

		ReflectionFields.setFieldValue(packet, "b", name);
		ReflectionFields.setFieldValue(packet, "a", Integer.valueOf(1));

		playerConnection.sendPacket(packet);
	}

	@Override
	public void sendScore(Player player, String entry, byte action, String objective, int score) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();

		ReflectionFields.setFieldValue(packet, "a", entry);
		ReflectionFields.setFieldValue(packet, "b", objective);
		// The action enum is nested in the packet class here; action 0 maps to CHANGE and every
		// other value to REMOVE, and the score is set only for CHANGE.
		ReflectionFields.setFieldValue(packet, "d", action == 0 ? PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE : PacketPlayOutScoreboardScore.EnumScoreboardAction.REMOVE);

		if (action == 0) {
			ReflectionFields.setFieldValue(packet, "c", Integer.valueOf(score));
		}

		playerConnection.sendPacket(packet);
	}

	@Override
	public void createTeam(Player player, String name, String prefix, String suffix) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		// Apart from the mode in h (0 here, 2 in updateTeam), creation and update write identical
		// values: an empty string for b, the caller's prefix and suffix, the literal "always", and
		// zeros for i and f.
		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "h", Integer.valueOf(0));
		ReflectionFields.setFieldValue(packet, "b", "");
		// Prefix and suffix are written exactly as given, with no length check or truncation, and
		// a null is passed through unchanged.
		ReflectionFields.setFieldValue(packet, "c", prefix);
		ReflectionFields.setFieldValue(packet, "d", suffix);
		ReflectionFields.setFieldValue(packet, "e", "always");
		ReflectionFields.setFieldValue(packet, "i", Integer.valueOf(0));
		ReflectionFields.setFieldValue(packet, "f", Integer.valueOf(0));

		playerConnection.sendPacket(packet);
	}

	@Override
	public void updateTeam(Player player, String name, String prefix, String suffix) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		ReflectionFields.setFieldValue(packet, "h", Integer.valueOf(2));
		ReflectionFields.setFieldValue(packet, "b", "");
		ReflectionFields.setFieldValue(packet, "c", prefix);
		ReflectionFields.setFieldValue(packet, "d", suffix);
		ReflectionFields.setFieldValue(packet, "e", "always");
		ReflectionFields.setFieldValue(packet, "i", Integer.valueOf(0));
		ReflectionFields.setFieldValue(packet, "f", Integer.valueOf(0));
		playerConnection.sendPacket(packet);
	}

	@Override
	public void removeTeam(Player player, String name) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		// Removal sets only the name and mode 1, leaving every other field as the constructor left
		// it.
		ReflectionFields.setFieldValue(packet, "h", Integer.valueOf(1));

		playerConnection.sendPacket(packet);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addTeamEntry(Player player, String name, byte mode, String teamValue) {
		PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;
		PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();

		ReflectionFields.setFieldValue(packet, "a", name);
		// The mode goes into field h and the entry list is read from g, one letter earlier than
		// the i and h fields used by the v1_16_R3 adapter.
		ReflectionFields.setFieldValue(packet, "h", Byte.valueOf(mode));

		// This list is read with direct reflection rather than ReflectionFields; if the field is
		// missing or inaccessible, the stack trace is printed and the packet is still sent without
		// the entry.
		try {
			Field f = packet.getClass().getDeclaredField("g");
			f.setAccessible(true);
			List<String> entries = (List<String>) f.get(packet);
			entries.add(teamValue);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}

		playerConnection.sendPacket(packet);
	}
}
