/*
 * Builds a player's tablist header and footer. After the base run advances the due animations,
 * each line's current text is appended to its section after a newline and reset code, and the
 * adapter sends both strings.
 */
package net.evririo.board.display.section;

import java.util.List;

import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.display.animation.Animation;
import net.evririo.board.display.Board;

import org.bukkit.entity.Player;

/**
 * A board representation for how a player's tablist should be organized.
 *
 */
public class SectionBoard extends Board {

    private final ScoreboardAdapter adapter;

    public SectionBoard(Player player, ScoreboardAdapter adapter, List<Animation> animations) {
        super(player, animations);

        this.adapter = adapter;
    }

    @Override
    public void run() {
        super.run();

        StringBuilder headerBuilder = new StringBuilder();
        StringBuilder footerBuilder = new StringBuilder();

        // Build header & footer
        for (Animation anim : this.getAnimations()) {
            // This cast needs every line to be a SectionLine, as the factory builds for tablist
            // boards.
            SectionLine line = (SectionLine) anim.getLine();

            if (line.getSection() == Section.HEADER) {
                headerBuilder.append("\n§r");
                headerBuilder.append(line.getText());
            } else {
                footerBuilder.append("\n§r");
                footerBuilder.append(line.getText());
            }
        }

        // Remove leading \n
        if (headerBuilder.length() > 2) headerBuilder.delete(0, 1);
        // In both builders only the leading newline is deleted, so each string still starts with
        // the reset code. A section with no lines stays empty and is sent as an empty string.
        if (footerBuilder.length() > 2) footerBuilder.delete(0, 1);

        String header = headerBuilder.toString();
        String footer = footerBuilder.toString();

        this.adapter.setHeaderFooter(this.getPlayer(), header, footer);
    }

}
