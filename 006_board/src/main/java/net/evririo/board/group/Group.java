package net.evririo.board.group;

import net.evririo.board.criteria.Criteria;

/**
 * Basic group, an instance that defines which display is shown to players and when it should be shown.
 */
public interface Group {

    /**
     * Getter for this group's name, which is also the group's identifier.
     *
     * @return This group's name.
     */
    String getName();

    /**
     * Returns this group's priority. A higher number means higher importance.
     *
     * @return This group's priority.
     */
    int getPriority();

    /**
     * Returns how long this group should wait until it shows to the player. This depends on the {@link
     * #getType()}.
     *
     * @return This group's show delay.
     */
    int getShowDelay();

    /**
     * Getter for group's type information, which is which "storage" you should be referencing when you want to manage
     * or assign within boards.
     *
     * @return This group's type.
     */
    GroupType getType();

    /**
     * Returns this group's assignment Criteria.
     *
     * @return This group's assignment Criteria.
     */
    Criteria getCriteria();
}
