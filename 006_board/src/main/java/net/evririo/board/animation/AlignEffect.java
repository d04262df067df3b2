/*
 * Pads the context text with spaces to a configured width and returns it as one frame. The "right"
 * option puts the spaces before the text so it ends at the width; otherwise they follow it.
 */
package net.evririo.board.animation;

import java.util.Collections;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class AlignEffect extends Animation {
	private static final String WIDTH_KEY = "width";
	
	private static final String RIGHT_KEY = "right";
	private static final String LEFT_KEY = "left";

	public AlignEffect() {
		super("ALIGN", AnimationType.DYNAMIC);
		addDefault(RIGHT_KEY, false);
		addDefault(LEFT_KEY, false);
		addDefault(WIDTH_KEY, 32);
	}
	
	/**
	 * Appends size minus length spaces, so "ab" with size 5 gets three and left=true gives "
	 * ab". Text at or beyond size comes back unchanged because the loop never runs.
	 */
	public static String pad(String text, int size, boolean left) {
		StringBuilder spaces = new StringBuilder();
		
		for (int i = 0; i < size - text.length(); i++) {
			spaces.append(" ");
		}
		
		if (left) {
			return spaces + text;
		} else {
			return text + spaces;
		}
	}

	@Override
	public List<String> apply(AnimationContext context) {
		EffectOptions options = context.getOptions();
		
		return Collections.singletonList(pad(context.getText(), options.getInt(WIDTH_KEY), options.getBoolean(RIGHT_KEY)));
	}
}
