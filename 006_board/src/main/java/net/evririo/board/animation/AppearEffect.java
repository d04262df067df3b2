/*
 * Builds frames that reveal the text left to right. Without "fade", each frame is a growing plain
 * prefix. With "fade", the next three characters after the revealed prefix trail behind in grey,
 * dark grey and black using section-sign colour codes.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class AppearEffect extends Animation {
	private static final String FADE_KEY = "fade";

	public AppearEffect() {
		super("APPEAR", AnimationType.DYNAMIC);
		addDefault(FADE_KEY, false);
	}

	@Override
	public List<String> apply(AnimationContext context) {
		List<String> output = new ArrayList<>();
		EffectOptions options = context.getOptions();
		String text = context.getText();
		
		if (options.getBoolean(FADE_KEY) == false) {
			// Frame i holds the first i characters, so "abc" yields "", "a" and "ab".
			for (int i = 0; i < text.length(); i++) {
				output.add(text.substring(0, i));
			}
		} else {
			// Three extra frames let the trailing shades run past the end. For "ab" at i=0 the
			// frame is grey "a", dark grey "b", black nothing; from i=2 it is "ab" followed by
			// three empty codes.
			for (int i = 0; i < text.length() + 3; i++) {
				int mid = Math.min(text.length(), Math.max(0, i + 1));
				int dim = Math.min(text.length(), Math.max(0, i + 2));
				int dark = Math.min(text.length(), Math.max(0, i + 3));
				int start = Math.min(i, text.length());
				int startDim = Math.max(0, Math.min(i + 1, text.length()));
				int startDark = Math.max(0, Math.min(i + 2, text.length()));
				
				String slice = text.substring(0, start)
						+ '\u00A7' + '7' // grey
						+ text.substring(start, mid)
						+ '\u00A7' + '8' // dark grey
						+ text.substring(startDim, dim)
						+ '\u00A7' + '0' // black
						+ text.substring(startDark, dark);
				output.add(slice);
			}
		}
		
		return output;
	}
}
