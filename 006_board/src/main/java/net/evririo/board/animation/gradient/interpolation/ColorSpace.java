package net.evririo.board.animation.gradient.interpolation;

import net.evririo.board.animation.color.HexColor;

public enum ColorSpace implements Interpolation {
	RGB {
		@Override
		public final HexColor interpolate(HexColor start, HexColor end, float fraction) {
			// Each channel is blended linearly, and the int cast truncates: 0 to 255 at 0.5 gives
			// 127.
			int rDiff = end.getRed() - start.getRed();
			int gDiff = end.getGreen() - start.getGreen();
			int bDiff = end.getBlue() - start.getBlue();
			
			return HexColor.fromRgb(
				(int) (start.getRed() + rDiff * fraction),
				(int) (start.getGreen() + gDiff * fraction),
				(int) (start.getBlue() + bDiff * fraction)
			);
		}
	},
	HSB {
		@Override
		public final HexColor interpolate(HexColor start, HexColor end, float fraction) {
			float[] startHsb = start.hsb();
			float[] endHsb = end.hsb();
			float differ = endHsb[0] - startHsb[0];
			
			// Equal hues run through one full turn of the hue circle.
			if (differ == 0.0f) {
				differ = 1.0f;
			}
			
			// HSBtoRGB uses only the fractional part of the hue, so hues above one wrap round the
			// circle. Saturation and brightness blend linearly.
			return HexColor.fromHsb(
				startHsb[0] + (differ * fraction),
				startHsb[1] + (endHsb[1] - startHsb[1]) * fraction,
				startHsb[2] + (endHsb[2] - startHsb[2]) * fraction
			);
		}
	};
	
	public static Interpolation fromName(String name) {
		// The name is matched case-insensitively. Unknown names throw.
		switch (name.toUpperCase()) {
		case "HSB":
			return HSB;
		case "RGB":
			return RGB;
		default:
			throw new IllegalArgumentException("No interpolation strategy with the name '" + name + "' found.");
		}
	}
}
