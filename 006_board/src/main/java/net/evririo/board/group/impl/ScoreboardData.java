/*
 * Scoreboard group view: one title frame plus an ordered list of line frames.
 */
package net.evririo.board.group.impl;

import net.evririo.board.group.Group;
import net.evririo.board.group.animation.Frame;
import net.evririo.board.group.animation.FrameList;

public interface ScoreboardData extends Group {

    Frame getTitle();

    FrameList getLines();
}
