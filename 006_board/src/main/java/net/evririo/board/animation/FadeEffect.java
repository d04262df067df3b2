/*
 * Produces frames that fade the whole text between colours. When "smooth" is set, whose default is
 * whether the adapter supports hex colours, the frames come from a gradient built in RGB or HSB
 * space. Otherwise four legacy shades step between black and white. The effect is registered as
 * STATIC rather than DYNAMIC.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;
import net.evririo.board.animation.color.HexColor;
import net.evririo.board.animation.gradient.GradientFactory;
import net.evririo.board.animation.gradient.GradientText;
import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;

public class FadeEffect extends Animation {
	private static final String LENGTH_KEY = "length";
	private static final String SMOOTH_KEY = "smooth";
	private static final String FROM_KEY = "from";
	private static final String TO_KEY = "to";
	private static final String HSB_KEY = "hsb";
	private static final String IN_KEY = "in";
	private static final String OUT_KEY = "out";

	public FadeEffect(ScoreboardAdapter adapter) {
		super("FADE", AnimationType.STATIC);
		addDefault(SMOOTH_KEY, adapter.supports(AdapterCapability.HEXADECIMAL_COLORS));
		addDefault(IN_KEY, false);
		addDefault(OUT_KEY, false);
		addDefault(FROM_KEY, "#000000");
		addDefault(TO_KEY, "#FFFFFF");
		addDefault(LENGTH_KEY, 10);
		addDefault(HSB_KEY, false);
	}

	@Override
	public List<String> apply(AnimationContext context) {
		EffectOptions options = context.getOptions();
		
		String text = context.getText();
		
		if (options.getBoolean(SMOOTH_KEY)) {
			// "in" is checked before "out", so with both set the smooth path fades black to white.
			// Only when neither is set do "from" and "to" apply.
			HexColor colorA = options.getBoolean(IN_KEY) ? HexColor.BLACK :
				options.getBoolean(OUT_KEY) ? HexColor.WHITE :
					options.getColor(FROM_KEY);
			HexColor colorB = options.getBoolean(IN_KEY) ? HexColor.WHITE :
				options.getBoolean(OUT_KEY) ? HexColor.BLACK :
					options.getColor(TO_KEY);
			
			// "length" sets the frame count. GradientText samples positions i/length, so the final
			// frame falls just short of colorB.
			return GradientText.gradientFrames(
					options.getBoolean(HSB_KEY)
						? GradientFactory.hsbGradient(colorA, colorB)
						: GradientFactory.rgbGradient(colorA, colorB),
					text, options.getInt(LENGTH_KEY));
		}
		
		List<String> output = new ArrayList<>();
		
		// Both lists can be appended: "in" then "out" gives eight frames that rise and fall.
		// Neither gives an empty list.
		if (options.getBoolean(IN_KEY)) {
			addInColors(text, output);
		}
		
		if (options.getBoolean(OUT_KEY)) {
			addOutColors(text, output);
		}
		
		return output;
	}
	
	private void addInColors(String text, List<String> list) {
		list.addAll(Arrays.asList(
				'\u00A7' + "0" + text,
				'\u00A7' + "8" + text,
				'\u00A7' + "7" + text,
				'\u00A7' + "f" + text));
	}
	
	private void addOutColors(String text, List<String> list) {
		list.addAll(Arrays.asList(
				'\u00A7' + "f" + text,
				'\u00A7' + "7" + text,
				'\u00A7' + "8" + text,
				'\u00A7' + "0" + text));
	}
}
