/*
 * Builds Gradient objects from two or more colour stops. It picks the two-stop or multi-stop
 * implementation by count and blends in RGB or HSB space through ColorSpace.
 */
package net.evririo.board.animation.gradient;

import net.evririo.board.animation.color.HexColor;
import net.evririo.board.animation.gradient.impl.MultiStopGradient;
import net.evririo.board.animation.gradient.impl.TwoStopGradient;
import net.evririo.board.animation.gradient.interpolation.ColorSpace;
import net.evririo.board.animation.gradient.interpolation.Interpolation;

public final class GradientFactory {
	public static Gradient rgbGradient(HexColor... stops) {
		return create(ColorSpace.RGB, stops);
	}
	
	public static Gradient hsbGradient(HexColor... stops) {
		return create(ColorSpace.HSB, stops);
	}
	
	public static Gradient defaultGradient() {
		// Red to red in HSB: equal hues make the HSB blend run one full turn of the hue circle, so
		// this gives a rainbow that starts and ends at red.
		return hsbGradient(HexColor.fromColor(java.awt.Color.RED), HexColor.fromColor(java.awt.Color.RED));
	}
	
	private static Gradient create(Interpolation space, HexColor... stops) {
		// Fewer than two stops throw IllegalArgumentException. Exactly two use TwoStopGradient
		// directly; more are split into segments by MultiStopGradient.
		if (stops.length < 2) {
			throw new IllegalArgumentException("Gradient must contain at least two colours.");
		} else if (stops.length == 2) {
			return new TwoStopGradient(stops[0], stops[1], space);
		} else {
			return new MultiStopGradient(stops, space);
		}
	}
}
