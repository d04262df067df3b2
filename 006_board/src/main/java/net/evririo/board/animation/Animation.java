package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A text effect that turns one text into a list of frames. It is used in a line as
 * {@code <name option=value ...>text</name>}, by its name or one of its aliases, in any case.
 * An effect builds its frames in apply, or in generate, which apply hands on to.
 */
public abstract class Animation {
	private final String name;
	private final AnimationType type;
	private final List<String> aliases = new ArrayList<>();
	private final EffectOptions defaults = new EffectOptions();

	public Animation(String name, AnimationType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public AnimationType getType() {
		return type;
	}

	public List<String> getAliases() {
		return Collections.unmodifiableList(aliases);
	}

	protected void addAlias(String alias) {
		aliases.add(alias);
	}

	protected void addDefault(String key, Object value) {
		defaults.set(key, value);
	}

	protected void setDefault(String key, Object value) {
		addDefault(key, value);
	}

	/**
	 * The options used when a tag sets none; each use starts from a copy of these.
	 */
	public EffectOptions getDefaults() {
		return defaults;
	}

	public List<String> apply(AnimationContext context) {
		return generate(context);
	}

	public List<String> generate(AnimationContext context) {
		throw new UnsupportedOperationException("The effect " + name + " builds no frames.");
	}
}
