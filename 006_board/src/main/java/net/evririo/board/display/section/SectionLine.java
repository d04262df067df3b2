package net.evririo.board.display.section;

import net.evririo.board.display.Line;

/**
 * An implementation of a Line that can store text for itself, but can only
 * be used for a Section board.
 *
 */
public class SectionLine implements Line {

    private final Section section;

    /**
     * Starts empty so SectionBoard can append it before the first setText.
     */
    private String text = "";

    public SectionLine(Section section) {
        this.section = section;
    }

    public Section getSection() {
        return this.section;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void clear() {
        // not needed
    }

    public String getText() {
        return this.text;
    }
}
