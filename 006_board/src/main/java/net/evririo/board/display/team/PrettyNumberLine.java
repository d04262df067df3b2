package net.evririo.board.display.team;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.display.Line;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Implementation of Line using Teams on the hidden scoreboard as a way to
 * send text to clients, forcing the displayed number to be a character.
 *
 */
public class PrettyNumberLine implements Line {

    //Prefill the list with the available color codes.
    private static final List<String> colorCodes = new ArrayList<String>();

    static {
        // Each entry is a color code followed by a reset, so the 16 entries are distinct yet show
        // no text. The color index must be 0 to 15.
        colorCodes.add("§0§r");
        colorCodes.add("§1§r");
        colorCodes.add("§2§r");
        colorCodes.add("§3§r");
        colorCodes.add("§4§r");
        colorCodes.add("§5§r");
        colorCodes.add("§6§r");
        colorCodes.add("§7§r");
        colorCodes.add("§8§r");
        colorCodes.add("§9§r");
        colorCodes.add("§a§r");
        colorCodes.add("§b§r");
        colorCodes.add("§c§r");
        colorCodes.add("§d§r");
        colorCodes.add("§e§r");
        colorCodes.add("§f§r");
    }

    private final Player player;
    private final ScoreboardAdapter adapter;
    private final String teamName;

    public PrettyNumberLine(Player player, ScoreboardAdapter adapter, int color, int score, String id) {
        this.player = player;
        this.adapter = adapter;
        // Add each color to the end of the team name.
        this.teamName = id + "/" + color;

        this.adapter.createTeam(this.player, this.teamName, "", "");
        // The invisible color entry is the scoreboard entry; the visible text lives in the team's
        // prefix and suffix.
        this.adapter.addTeamEntry(this.player, this.teamName, (byte) 3, colorCodes.get(color));
        // The score goes to the objective named id, which TeamLine must already have created.
        this.adapter.sendScore(this.player, colorCodes.get(color), (byte) 0, id, score);
    }

    @Override
    public void setText(String text) {
        boolean unlimited = adapter.supports(AdapterCapability.UNLIMITED_CHARACTERS);

        // With unlimited support, text containing a hex color sequence is sent whole as the
        // prefix, so the sequence is never split.
        if (unlimited & text.contains(ChatColor.COLOR_CHAR + "x")) {
            this.adapter.updateTeam(this.player, this.teamName, text, "");
        } else {
            // Cut prefix
            String prefix = text.substring(0, Math.min(text.length(), 16));
            // Append where prefix was cut off
            String suffix = text.length() > 16
                    ? text.substring(16, unlimited ? text.length() : Math.min(text.length(), 32))
                    : "";

            if (suffix.length() > 0) {
                // Avoid splitting a color code between prefix and suffix
                char pChar = prefix.charAt(15);
                char sChar = suffix.charAt(0);

                if (pChar == ChatColor.COLOR_CHAR && ChatColor.getByChar(sChar) != null) {
                    prefix = prefix.substring(0, 15);

                    // The code moves whole into the suffix, white and reset too: left without its
                    // § the letter would show as text.
                    suffix = pChar + suffix;
                }

                // The prefix's last colors are repeated so the suffix keeps the same formatting.
                suffix = ChatColor.getLastColors(prefix) + suffix;

                // This trims after the colors were added, so those codes count against the 16.
                if (!unlimited && suffix.length() > 16) {
                    suffix = suffix.substring(0, 16);
                }
            }

            this.adapter.updateTeam(this.player, this.teamName, prefix, suffix);
        }
    }

    @Override
    public void clear() {
        // Removing the team drops this line's text.
        this.adapter.removeTeam(this.player, this.teamName);
    }
}
