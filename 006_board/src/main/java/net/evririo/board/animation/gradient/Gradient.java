/*
 * Maps a position along a colour ramp, from 0 at the start to 1 at the end, to a HexColor.
 */
package net.evririo.board.animation.gradient;

import net.evririo.board.animation.color.HexColor;

public interface Gradient {
	HexColor colorAt(float pos);
}
