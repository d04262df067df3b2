/*
 * Holds the text still by repeating it as "times" identical frames; zero or a negative count
 * yields no frames.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class PauseEffect extends Animation {
	private static final String TIMES_KEY = "times";

	public PauseEffect() {
		super("PAUSE", AnimationType.DYNAMIC);
		addAlias("WAIT");
		addDefault(TIMES_KEY, 10);
	}

	@Override
	public List<String> apply(AnimationContext context) {
		List<String> output = new ArrayList<>();
		EffectOptions options = context.getOptions();
		String text = context.getText();
		int times = options.getInt(TIMES_KEY);
		
		for (int i = 0; i < times; i++) {
			output.add(text);
		}
		
		return output;
	}
}
