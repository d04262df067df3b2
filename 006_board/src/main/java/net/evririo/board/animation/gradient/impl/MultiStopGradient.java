/*
 * Spreads colour stops evenly from 0 to 1. It finds the segment a position falls in and blends
 * that segment's two stops with a TwoStopGradient.
 */
package net.evririo.board.animation.gradient.impl;

import net.evririo.board.animation.color.HexColor;
import net.evririo.board.animation.gradient.Gradient;
import net.evririo.board.animation.gradient.interpolation.Interpolation;

public class MultiStopGradient implements Gradient {
	private final HexColor[] stops;
	private final Interpolation space;
	
	public MultiStopGradient(HexColor[] stops, Interpolation space) {
		// The array is stored as given, not copied, so later changes to it by the caller change
		// the gradient.
		this.stops = stops;
		this.space = space;
	}
	
	@Override
	public HexColor colorAt(float pos) {
		int size = this.stops.length - 1;
		// The index is capped at the last segment so that pos 1 does not run past the array. With
		// three stops, pos 0.75 gives 1.5, index 1, relative 0.5 between stops 1 and 2; pos 1
		// gives index 1, relative 1, the last stop.
		int index = (int) Math.min(size - 1, size * pos);
		float relative = size * pos - index;
		
		HexColor a = this.stops[index];
		HexColor b = this.stops[index + 1];
		
		return new TwoStopGradient(a, b, space).colorAt(relative);
	}
}
