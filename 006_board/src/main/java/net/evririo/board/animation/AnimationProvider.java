package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.placeholder.PlaceholderManager;
import net.evririo.board.user.KiteUser;

/**
 * Holds the text effects by name and alias and turns configured frame lines into the frames that
 * are shown. A line uses an effect as {@code <name option=value ...>text</name>}; the text before
 * and after the tag is kept around every frame, e.g. {@code &7Hi <typewriter>{player}</typewriter>}.
 * Only the first tag of a line is applied. A value with spaces is written in double quotes.
 */
public class AnimationProvider {
	private static final Pattern EFFECT_PATTERN =
			Pattern.compile("<([a-zA-Z]+)((?:\\s+[a-zA-Z-]+=(?:\"[^\"]*\"|[^\\s\">]*))*)\\s*>(.*?)</\\1>", Pattern.CASE_INSENSITIVE);
	private static final Pattern OPTION_PATTERN = Pattern.compile("([a-zA-Z-]+)=(?:\"([^\"]*)\"|([^\\s\">]*))");

	/**
	 * Keyed by upper-case name and alias.
	 */
	private final Map<String, Animation> animations = new HashMap<>();
	private final PlaceholderManager placeholders;

	public AnimationProvider(ScoreboardAdapter adapter, PlaceholderManager placeholders) {
		this.placeholders = placeholders;

		register(new AlignEffect());
		register(new AppearEffect());
		register(new EraseEffect());
		register(new FadeEffect(adapter));
		register(new FlashEffect());
		register(new FormatEffect());
		register(new GradientEffect());
		register(new HealthbarEffect());
		register(new MarqueeEffect());
		register(new PauseEffect());
		register(new PulseAnimation());
		register(new RainbowAnimation(adapter));
		register(new ShineAnimation());
		register(new TypewriterAnimation());
		register(new WaveAnimation(adapter));
	}

	public void register(Animation animation) {
		animations.put(animation.getName().toUpperCase(), animation);

		for (String alias : animation.getAliases()) {
			animations.put(alias.toUpperCase(), animation);
		}
	}

	public Animation getAnimation(String name) {
		return animations.get(name.toUpperCase());
	}

	/**
	 * Whether the text uses a known effect.
	 */
	public boolean isProvided(String text) {
		Matcher matcher = EFFECT_PATTERN.matcher(text);
		return matcher.find() && getAnimation(matcher.group(1)) != null;
	}

	/**
	 * DYNAMIC as soon as one line uses a dynamic effect, STATIC otherwise.
	 */
	public AnimationType getType(List<String> lines) {
		for (String line : lines) {
			Matcher matcher = EFFECT_PATTERN.matcher(line);
			Animation animation;

			if (matcher.find() && (animation = getAnimation(matcher.group(1))) != null
					&& animation.getType() == AnimationType.DYNAMIC) {
				return AnimationType.DYNAMIC;
			}
		}

		return AnimationType.STATIC;
	}

	/**
	 * Each line gives its effect's frames in order, or itself when it uses none. A dynamic effect
	 * gets its text with the user's placeholders filled in. Never empty: with no frames at all
	 * the result is one empty frame.
	 */
	public List<String> resolveFrames(List<String> lines, KiteUser user) {
		List<String> frames = new ArrayList<>();

		for (String line : lines) {
			Matcher matcher = EFFECT_PATTERN.matcher(line);
			Animation animation;

			if (!matcher.find() || (animation = getAnimation(matcher.group(1))) == null) {
				frames.add(line);
				continue;
			}

			EffectOptions options = new EffectOptions(animation.getDefaults());
			Matcher option = OPTION_PATTERN.matcher(matcher.group(2));

			while (option.find()) {
				options.set(option.group(1), option.group(2) != null ? option.group(2) : option.group(3));
			}

			String text = matcher.group(3);

			if (animation.getType() == AnimationType.DYNAMIC) {
				text = placeholders.applyPlaceholders(text, user);
			}

			String before = line.substring(0, matcher.start());
			String after = line.substring(matcher.end());

			for (String frame : animation.apply(new AnimationContext(text, options))) {
				frames.add(before + frame + after);
			}
		}

		if (frames.isEmpty()) {
			frames.add("");
		}

		return frames;
	}
}
