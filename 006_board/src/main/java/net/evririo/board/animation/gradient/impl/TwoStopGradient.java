/*
 * Blends between one start and one end colour in a given Interpolation space. It is also used by
 * MultiStopGradient for each segment.
 */
package net.evririo.board.animation.gradient.impl;

import net.evririo.board.animation.color.HexColor;
import net.evririo.board.animation.gradient.Gradient;
import net.evririo.board.animation.gradient.interpolation.Interpolation;

public class TwoStopGradient implements Gradient {
	private final HexColor start;
	private final HexColor end;
	private final Interpolation space;
	
	public TwoStopGradient(HexColor start, HexColor end, Interpolation space) {
		this.start = start;
		this.end = end;
		this.space = space;
	}
	
	@Override
	public HexColor colorAt(float pos) {
		// Clamps pos to 0..1, so out-of-range positions return the start or end colour instead of
		// extrapolating.
		return this.space.interpolate(this.start, this.end, Math.max(0.0f, Math.min(1.0f, pos)));
	}
}
