package net.evririo.board.display;

/**
 * Represents a single line in the scoreboard, which can be updated (but does
 * not need to handle any animations or states).
 *
 */
public interface Line {

    /**
     * Sets the text of this line to the given value.
     *
     * @param text new text value
     */
    public void setText(String text);

    /**
     * Clears this line.
     */
    public void clear();

}
