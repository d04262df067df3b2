package net.evririo.board.display.section;

/**
 * Represents a section of the tablist (as configured)
 *
 */
public enum Section {

    /**
     * Represents the top section of the tablist.
     */
    HEADER,

    /**
     * Represents the bottom section of the tablist.
     */
    FOOTER;

}
