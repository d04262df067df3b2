/*
 * Alternates the text with an empty frame to make it blink; it can also be looked up as BLINK.
 */
package net.evririo.board.animation;

import java.util.Arrays;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;

public class FlashEffect extends Animation {
	public FlashEffect() {
		super("FLASH", AnimationType.STATIC);
		addAlias("BLINK");
	}

	@Override
	public List<String> apply(AnimationContext context) {
		return Arrays.asList(context.getText(), "");
	}
}
