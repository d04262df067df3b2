package net.evririo.board.animation;

/**
 * What one effect works on: the text inside its tag and the options for this use, defaults
 * included.
 */
public class AnimationContext {
	private final String text;
	private final EffectOptions options;

	public AnimationContext(String text, EffectOptions options) {
		this.text = text;
		this.options = options;
	}

	public String getText() {
		return text;
	}

	public EffectOptions getOptions() {
		return options;
	}
}
