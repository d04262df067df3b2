package net.evririo.board.criteria.container;

public enum Operator {

    AND,
    OR;

    /**
     * Get the {@link Operator} enum from the string text.
     *
     * @param text - input string
     * @return Operator
     */
    public static Operator fromString(String text) {
        // Case is ignored; any other text gives null.
        switch(text.toUpperCase()) {
            case "AND":
                return AND;
            case "OR":
                return OR;
        }

        return null;
    }
}
