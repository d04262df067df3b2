/*
 * Criteria that is never met, returned by CriteriaParser for a section with neither a type nor any
 * keys, and shared through getInstance.
 */
package net.evririo.board.criteria;

import net.evririo.board.user.KiteUser;

public class NoneCriteria implements Criteria {

    private static final Criteria NONE = new NoneCriteria();

    public NoneCriteria() {

    }

    @Override
    public String getIdentifier() {
        return "NONE";
    }

    @Override
    public boolean isMet(KiteUser user) {
        return false;
    }

    @Override
    public String toString() {
        return "None";
    }

    public static Criteria getInstance() {
        return NONE;
    }
}
