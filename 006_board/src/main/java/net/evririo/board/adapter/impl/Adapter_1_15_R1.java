/*
 * Sends sidebar, team and player-list header/footer packets directly to one player's connection on
 * a v1_15_R1 server. Each method follows the same path: cast the Bukkit Player to CraftPlayer to
 * reach its PlayerConnection, build a fresh packet, fill its fields by name through
 * ReflectionFields or by direct assignment, and send it. The class keeps no per-player state, and
 * its only shared value is one empty text component reused by team packets. The order of create,
 * update, score and remove calls is therefore left entirely to the caller. Text is wrapped as-is
 * in ChatComponentText, with no splitting of color codes into styled parts.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_15_R1.ChatComponentText;
import net.minecraft.server.v1_15_R1.EnumChatFormat;
import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.IScoreboardCriteria;
import net.minecraft.server.v1_15_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_15_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_15_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_15_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_15_R1.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_15_R1.PlayerConnection;
import net.minecraft.server.v1_15_R1.ScoreboardServer;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/** Implementation of NMS Adapter for v1_15_R1 */
public class Adapter_1_15_R1 implements ScoreboardAdapter {
    /**
     * One shared instance serves as the team display name in both createTeam and updateTeam, so
     * those packets never allocate a component for it.
     */
    private static final IChatBaseComponent EMPTY_COMPONENT = new ChatComponentText("");

    /**
     * The set has no HEXADECIMAL_COLORS entry, which matches this adapter passing text through
     * without any hex parsing.
     */
    @Override
    public Set<AdapterCapability> getDescription() {
        return EnumSet.of(AdapterCapability.SCOREBOARD, AdapterCapability.PLAYER_LIST, AdapterCapability.UNLIMITED_CHARACTERS);
    }

    @Override
    public void setHeaderFooter(Player player, String header, String footer) {
        // The cast requires a CraftPlayer, and every method here repeats it. Any other Player
        // implementation throws ClassCastException before a packet is built.
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        /* Build playerlist header/footer packet */
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();

        // Header and footer are wrapped verbatim. Unlike the 1.16 adapters, nothing here parses §
        // codes into separate styled siblings.
        packet.header = new ChatComponentText(header);
        packet.footer = new ChatComponentText(footer);

        playerConnection.sendPacket(packet);
    }

    @Override
    public void sendObjective(Player player, String objective, byte mode, String title) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // A new packet is built on every call, so no field values carry over from an earlier
        // objective.
        PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective();
        /* Objective name */
        ReflectionFields.setFieldValue(packet, "a", objective);
        /* Action - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "d", mode);

        /* Create or update objective */
        if (mode == 0 || mode == 2) {
            /* Title */
            ReflectionFields.setFieldValue(packet, "b", new ChatComponentText(title));
            /* Display type - always integer */
            ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
        }

        // For mode 1 the title argument is ignored, and the title and display-type fields keep
        // whatever the packet constructor gave them.
        playerConnection.sendPacket(packet);
    }

    @Override
    public void sendDisplayObjective(Player player, String objective) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // The slot is fixed at 1 and there is no parameter to choose another, so this adapter only
        // ever places objectives in that slot.
        PacketPlayOutScoreboardDisplayObjective packet =
                new PacketPlayOutScoreboardDisplayObjective();
        /* Objective name */
        ReflectionFields.setFieldValue(packet, "b", objective);
        /* Location - 1 = SIDEBAR */
        ReflectionFields.setFieldValue(packet, "a", (byte) 1);

        playerConnection.sendPacket(packet);
    }

    @Override
    public void sendScore(Player player, String objective, byte mode, String playerName, int score) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // Mode 0 maps to CHANGE and carries the score. Every other byte, for example 1, maps to
        // REMOVE and leaves the score field unset, so the score argument is ignored in that case.
        PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();
        /* Objective name */
        ReflectionFields.setFieldValue(packet, "a", objective);
        /* Player name */
        ReflectionFields.setFieldValue(packet, "b", playerName);
        /* Objective mode */
        ReflectionFields.setFieldValue(packet, "d",
                mode == 0 ? ScoreboardServer.Action.CHANGE : ScoreboardServer.Action.REMOVE);

        /* Set score */
        if (mode == 0) {
            ReflectionFields.setFieldValue(packet, "c", score);
        }

        playerConnection.sendPacket(packet);
    }

    @Override
    public void createTeam(Player player, String name, String prefix, String suffix) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // createTeam and updateTeam fill the same fields with the same values and differ only in
        // the mode byte (0 here, 2 in updateTeam). A change to one usually needs the same change
        // in the other.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "i", (byte) 0);
        /* Team display name */
        ReflectionFields.setFieldValue(packet, "b", EMPTY_COMPONENT);
        /* Prefix */
        ReflectionFields.setFieldValue(packet, "c", new ChatComponentText(prefix));
        /* Suffix */
        ReflectionFields.setFieldValue(packet, "d", new ChatComponentText(suffix));
        /* Name tag visibility */
        ReflectionFields.setFieldValue(packet, "e", "always");
        /* ChatComponentFormat, which in this case is just white */
        ReflectionFields.setFieldValue(packet, "g", EnumChatFormat.WHITE);
        /* Options - 0 = no values */
        ReflectionFields.setFieldValue(packet, "j", 0);

        /* Send packet */
        playerConnection.sendPacket(packet);
    }

    @Override
    public void updateTeam(Player player, String name, String prefix, String suffix) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // This uses the same layout as createTeam but with mode 2, and prefix and suffix are
        // resent in full on every update.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "i", (byte) 2);
        /* Team display name */
        ReflectionFields.setFieldValue(packet, "b", EMPTY_COMPONENT);
        /* Prefix */
        ReflectionFields.setFieldValue(packet, "c", new ChatComponentText(prefix));
        /* Suffix */
        ReflectionFields.setFieldValue(packet, "d", new ChatComponentText(suffix));
        /* Name tag visibility */
        ReflectionFields.setFieldValue(packet, "e", "always");
        /* ChatComponentFormat, which in this case is just white */
        ReflectionFields.setFieldValue(packet, "g", EnumChatFormat.WHITE);
        /* Options - 0 = no values */
        ReflectionFields.setFieldValue(packet, "j", 0);

        /* Send packet */
        playerConnection.sendPacket(packet);
    }

    @Override
    public void removeTeam(Player player, String name) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // Only the name and mode 1 are set, and every other team field stays at its constructed
        // default.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "i", (byte) 1);

        /* Send packet */
        playerConnection.sendPacket(packet);
    }

    @Override
    public void addTeamEntry(Player player, String name, byte mode, String entry) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // The mode byte is passed through unchanged, so the caller must supply 3 or 4 as the
        // comment below notes.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 3 = ADD, 4 = REMOVE */
        ReflectionFields.setFieldValue(packet, "i", mode);
        /* Team entry */
        try {
            // Plain reflection is used here instead of ReflectionFields because the list already
            // in the packet is appended to rather than replaced. This relies on the constructor
            // having put a List in that field.
            Field f = packet.getClass().getDeclaredField("h");
            f.setAccessible(true);
            ((List) f.get(packet)).add(entry);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A reflection failure is only printed. The packet is still sent, carrying the team
            // name and mode but no entry.
            e.printStackTrace();
        }
        /* Send packet */
        playerConnection.sendPacket(packet);
    }
}
