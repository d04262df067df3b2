/*
 * Sends sidebar, team and player-list header/footer packets directly to one player's connection on
 * a v1_16_R1 server. Each method casts the Player to CraftPlayer for its PlayerConnection, builds
 * a fresh packet, sets its fields by name through ReflectionFields or direct assignment, and sends
 * it. All display text (header, footer, title, prefix, suffix) goes through toChatComponent, which
 * turns null into ChatComponentText.d and otherwise builds an Adapter_1_16_R1ChatComponent that
 * splits legacy and hex color codes into styled parts. The class holds no state, so the caller
 * alone decides the order of create, update, score and remove calls.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ReflectionFields;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.minecraft.server.v1_16_R1.ChatComponentText;
import net.minecraft.server.v1_16_R1.EnumChatFormat;
import net.minecraft.server.v1_16_R1.IChatBaseComponent;
import net.minecraft.server.v1_16_R1.IScoreboardCriteria;
import net.minecraft.server.v1_16_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_16_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_16_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_16_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_16_R1.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_16_R1.PlayerConnection;
import net.minecraft.server.v1_16_R1.ScoreboardServer;

import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/** Implementation of NMS Adapter for v1_16_R1 */
public class Adapter_1_16_R1 implements ScoreboardAdapter {

    /**
     * HEXADECIMAL_COLORS is listed here because toChatComponent parses the §x hex sequences into
     * real colors.
     */
    @Override
    public Set<AdapterCapability> getDescription() {
        return EnumSet.of(AdapterCapability.SCOREBOARD, AdapterCapability.PLAYER_LIST, AdapterCapability.UNLIMITED_CHARACTERS, AdapterCapability.HEXADECIMAL_COLORS);
    }

    @Override
    public void setHeaderFooter(Player player, String header, String footer) {
        // The cast requires a CraftPlayer, and every method repeats it. Any other Player
        // implementation throws ClassCastException before a packet is built.
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        /* Build playerlist header/footer packet */
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();

        // Both strings go through toChatComponent, so a null header or footer becomes
        // ChatComponentText.d instead of a component built from null.
        packet.header = toChatComponent(header);
        packet.footer = toChatComponent(footer);

        playerConnection.sendPacket(packet);
    }

    @Override
    public void sendObjective(Player player, String objective, byte mode, String title) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // A fresh packet is made each call, so nothing is left over from earlier objectives.
        PacketPlayOutScoreboardObjective packet = new PacketPlayOutScoreboardObjective();
        /* Objective name */
        ReflectionFields.setFieldValue(packet, "a", objective);
        /* Action - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "d", mode);

        /* Create or update objective */
        if (mode == 0 || mode == 2) {
            /* Title */
            ReflectionFields.setFieldValue(packet, "b", toChatComponent(title));
            /* Display type - always integer */
            ReflectionFields.setFieldValue(packet, "c", IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
        }

        // For mode 1 the title is never converted, and the title and display-type fields keep the
        // packet constructor's values.
        playerConnection.sendPacket(packet);
    }

    @Override
    public void sendDisplayObjective(Player player, String objective) {
        // The slot is fixed at 1 and there is no parameter to pick another, so every objective
        // sent here goes to that slot.
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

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

        // Mode 0 becomes CHANGE and carries the score. Any other byte, such as 1, becomes REMOVE
        // and leaves the score field unset, so the score argument is then ignored.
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

        // createTeam and updateTeam set identical fields with identical values apart from the mode
        // byte (0 here, 2 in updateTeam). Keep the two in step when changing either.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "i", (byte) 0);
        /* Team display name */
        ReflectionFields.setFieldValue(packet, "b", ChatComponentText.d);
        /* Prefix */
        ReflectionFields.setFieldValue(packet, "c", toChatComponent(prefix));
        /* Suffix */
        ReflectionFields.setFieldValue(packet, "d", toChatComponent(suffix));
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

        // This is the same layout as createTeam with mode 2. Prefix and suffix are converted and
        // resent in full on every update.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "i", (byte) 2);
        /* Team display name */
        ReflectionFields.setFieldValue(packet, "b", ChatComponentText.d);
        /* Prefix */
        ReflectionFields.setFieldValue(packet, "c", toChatComponent(prefix));
        /* Suffix */
        ReflectionFields.setFieldValue(packet, "d", toChatComponent(suffix));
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

        // Only the name and mode are set here, and the remaining team fields stay at the packet
        // constructor's defaults.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 0 = CREATE, 1 = REMOVE, 2 = UPDATE */
        ReflectionFields.setFieldValue(packet, "i", 1);

        /* Send packet */
        playerConnection.sendPacket(packet);
    }

    @Override
    public void addTeamEntry(Player player, String name, byte mode, String entry) {
        PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

        // The mode byte is forwarded as given, so the caller must pass 3 or 4 as the comment below
        // states.
        PacketPlayOutScoreboardTeam packet = new PacketPlayOutScoreboardTeam();
        /* Team name */
        ReflectionFields.setFieldValue(packet, "a", name);
        /* Mode - 3 = ADD, 4 = REMOVE */
        ReflectionFields.setFieldValue(packet, "i", mode);
        /* Team entry */
        try {
            // The entry list is read with plain reflection rather than ReflectionFields because
            // the existing list is appended to, not replaced. This depends on the constructor
            // having stored a List in that field.
            Field f = packet.getClass().getDeclaredField("h");
            f.setAccessible(true);
            ((List) f.get(packet)).add(entry);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A failure is only printed, and the packet is still sent with the team name and mode
            // but without the entry.
            e.printStackTrace();
        }

        /* Send packet */
        playerConnection.sendPacket(packet);
    }

    /**
     * Create a chat component with support for legacy formatting codes, AND also provide
     * hexadecimal color support.
     */
    private IChatBaseComponent toChatComponent(String text) {
        // A null check comes first so callers may pass a null header, footer, title, prefix or
        // suffix without the parser reading a null string.
        if (text == null) {
            return ChatComponentText.d;
        }
        // Each call builds a new component, and its visible text lives in the sibling parts
        // produced while parsing.
        return new Adapter_1_16_R1ChatComponent(text);
    }
}
