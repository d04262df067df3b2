package net.evririo.board.display.team;

import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.display.Line;

import org.bukkit.entity.Player;

/**
 * Implementation of Line that shows its text as the title of the sidebar
 * objective.
 *
 */
public class TeamLine implements Line {

    private final Player player;
    private final ScoreboardAdapter adapter;
    private final String teamName;

    public TeamLine(Player player, ScoreboardAdapter adapter, String teamName) {
        this.player = player;
        this.adapter = adapter;
        // Holds the board id, which is the objective name that the lines' scores target.
        this.teamName = teamName;

        this.initialize();
    }

    /**
     * Runs in the constructor, so creating the title line registers the objective before any score
     * uses it.
     */
    private void initialize() {
        // Send packet that initializes the objective
        adapter.sendObjective(this.player, this.teamName, (byte) 0, "Initializing...");
    }

    @Override
    public void setText(String text) {
        // "cut" the text if it is longer than 32 and that isn't supported.
        if (!adapter.supports(AdapterCapability.UNLIMITED_CHARACTERS) && text.length() > 32) {
            text = text.substring(0, 32);
        }

        // The text is sent as given; the animation translates colors before calling setText.
        this.adapter.sendObjective(this.player, this.teamName, (byte) 2, text);
    }

    @Override
    public void clear() {
        this.adapter.sendObjective(this.player, this.teamName, (byte) 1, null);
    }

}
