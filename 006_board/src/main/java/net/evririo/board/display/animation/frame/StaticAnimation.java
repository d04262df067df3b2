/*
 * Holds one fixed line of text. shouldUpdate always returns false, so a board advances it only
 * once, when the board is built, and sends the colour-translated text.
 */
package net.evririo.board.display.animation.frame;

import net.evririo.board.display.Line;
import net.evririo.board.display.animation.Animation;
import net.evririo.board.group.animation.Frame;

import org.bukkit.ChatColor;

/**
 * A line with only one frame for this animation, to optimize animation
 * creation.
 *
 */
public class StaticAnimation implements Animation {

    private final Line line;
    private final String text;

    public StaticAnimation(Line line, Frame frame) {
        this.line = line;
        // Only the first configured line is kept, and the factory picks this class only for
        // single-line frames.
        this.text = frame.getLines().get(0);
    }

    @Override
    public Line getLine() {
        return this.line;
    }

    @Override
    public boolean shouldUpdate(long tick) {
        return false;
    }

    @Override
    public void advance() {
        this.line.setText(ChatColor.translateAlternateColorCodes('&', this.text));
    }

}
