/*
 * Blends two colours by a fraction, 0 giving the start and 1 the end; ColorSpace provides the RGB
 * and HSB forms.
 */
package net.evririo.board.animation.gradient.interpolation;

import net.evririo.board.animation.color.HexColor;

public interface Interpolation {
	HexColor interpolate(HexColor start, HexColor end, float fraction);
}
