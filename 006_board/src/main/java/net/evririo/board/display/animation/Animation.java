package net.evririo.board.display.animation;

import net.evririo.board.display.Line;

/**
 * Represents a single line with an animated text, which on each advance call
 * will update the text and send it to the desired receiver.
 *
 */
public interface Animation {

    /**
     * Gets the {@link Line} receiver for this animation.
     *
     * @see Line
     */
    public Line getLine();

    /**
     * Checks whether the animation should advance at the given tick.
     *
     * @param tick tick up to now
     */
    public boolean shouldUpdate(long tick);

    /**
     * Advances the animated cycle one step, updating the line text in the
     * process.
     */
    public void advance();

}
