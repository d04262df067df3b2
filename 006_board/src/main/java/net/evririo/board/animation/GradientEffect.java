/*
 * Colours each character of the text along a gradient and returns one frame. The Gradient comes
 * from EffectOptions.getGradient, and the defaults registered here, red to blue, no rainbow, RGB
 * blending, sit under the option names held in Keys.
 */
package net.evririo.board.animation;

import java.util.Collections;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;
import net.evririo.board.animation.gradient.Gradient;
import net.evririo.board.animation.gradient.GradientText;

public class GradientEffect extends Animation {
	/**
	 * Public so the option names can be referenced from outside the effect when the options are
	 * read.
	 */
	public static class Keys {
		public static final String FROM_KEY = "from";
		public static final String TO_KEY = "to";
		public static final String COLORS_KEY = "colors";
		
		public static final String RAINBOW_KEY = "rainbow";
		public static final String HSB_KEY = "hsb";
	}
	
	public GradientEffect() {
		super("GRADIENT", AnimationType.DYNAMIC);
		addDefault(Keys.FROM_KEY, "#FF0000");
		addDefault(Keys.TO_KEY, "#0000FF");
		addDefault(Keys.RAINBOW_KEY, false);
		addDefault(Keys.HSB_KEY, false);
	}
	
	@Override
	public List<String> apply(AnimationContext context) {
		EffectOptions options = context.getOptions();
		
		String text = context.getText();
		
		Gradient gradient = options.getGradient();
		
		return Collections.singletonList(GradientText.gradientText(gradient, text));
	}
}
