/*
 * Selects whether a group's content is read with loadSimple or loadAdvanced.
 */
package net.evririo.board.group.impl;

public enum DisplayMode {

    SIMPLE,
    ADVANCED
}
