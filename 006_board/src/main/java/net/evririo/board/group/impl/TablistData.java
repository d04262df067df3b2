/*
 * Tablist group view: animated header frames and footer frames, kept separately.
 */
package net.evririo.board.group.impl;

import net.evririo.board.group.Group;
import net.evririo.board.group.animation.FrameList;

public interface TablistData extends Group {

    FrameList getHeader();

    FrameList getFooter();
}
