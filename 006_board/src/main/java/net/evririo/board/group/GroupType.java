package net.evririo.board.group;

/**
 * Defines which type of group type should be used.
 */
public enum GroupType {
    SCOREBOARD("Scoreboard"),
    TABLIST("Tablist");

    /**
     * Human-readable label; lookups compare the constants themselves, not this name.
     */
    private final String name;

    GroupType(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
