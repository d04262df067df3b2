/*
 * Builds frames that remove the text from the right, the mirror of the appear effect. Without
 * "fade", characters drop off one at a time. With "fade", the characters just past the cut pass
 * through grey, dark grey and black before vanishing.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class EraseEffect extends Animation {
	private static final String FADE_KEY = "fade";

	public EraseEffect() {
		super("ERASE", AnimationType.DYNAMIC);
		addDefault(FADE_KEY, false);
	}

	@Override
	public List<String> apply(AnimationContext context) {
		List<String> output = new ArrayList<>();
		EffectOptions options = context.getOptions();
		String text = context.getText();
		
		if (options.getBoolean(FADE_KEY) == false) {
			// Frame i keeps length minus i characters, so "abc" yields "abc", "ab" and "a".
			for (int i = 0; i < text.length(); i++) {
				output.add(text.substring(0, text.length() - i));
			}
		} else {
			for (int i = 0; i < text.length() + 3; i++) {
				// The bounds step back one place per shade, and each is clamped into the text. For
				// "ab": i=1 gives "a" then grey "b"; i=2 gives grey "a", dark grey "b"; i=4 leaves
				// only a black "a".
				int bright = text.length() - i;
				int mid = text.length() - (i - 1);
				int dim = text.length() - (i - 2);
				int dark = text.length() - (i - 3);
				int start = Math.min(Math.max(bright, 0), text.length());
				int startDim = Math.max(0, Math.min(mid, text.length()));
				int startDark = Math.max(0, Math.min(dim, text.length()));
				
				String slice = text.substring(0, start)
						+ '\u00A7' + '7' // grey
						+ text.substring(Math.max(0, Math.min(bright, text.length())), Math.min(text.length(), Math.max(0, mid)))
						+ '\u00A7' + '8' // dark grey
						+ text.substring(startDim, Math.min(text.length(), Math.max(0, dim)))
						+ '\u00A7' + '0' // black
						+ text.substring(startDark, Math.min(text.length(), Math.max(0, dark)));
				output.add(slice);
			}
		}
		
		return output;
	}
}
