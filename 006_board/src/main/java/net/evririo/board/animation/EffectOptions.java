package net.evririo.board.animation;

import java.util.HashMap;
import java.util.Map;

import net.evririo.board.animation.color.HexColor;
import net.evririo.board.animation.gradient.Gradient;
import net.evririo.board.animation.gradient.GradientFactory;
import net.evririo.board.animation.GradientEffect.Keys;

/**
 * Option values of an effect, kept as given (defaults as objects, tag values as strings) and read
 * through their string form. A missing number throws NumberFormatException, a missing flag is
 * false.
 */
public class EffectOptions {
	private final Map<String, Object> values = new HashMap<>();

	public EffectOptions() {
	}

	/**
	 * Starts from a copy of the given options, so setting a value here leaves them untouched.
	 */
	public EffectOptions(EffectOptions defaults) {
		this.values.putAll(defaults.values);
	}

	public void set(String key, Object value) {
		values.put(key.toLowerCase(), value);
	}

	public boolean isSet(String key) {
		return values.containsKey(key.toLowerCase());
	}

	public String getString(String key) {
		Object value = values.get(key.toLowerCase());
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String key) {
		return Integer.parseInt(getString(key));
	}

	public double getDouble(String key) {
		String value = getString(key);
		if (value == null) {
			throw new NumberFormatException("null");
		}
		return Double.parseDouble(value);
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	public HexColor getColor(String key) {
		return HexColor.fromHex(getString(key));
	}

	/**
	 * "rainbow" gives the full hue circle. Otherwise the stops are the comma-separated "colors"
	 * when set, else "from" and "to", blended in HSB when "hsb" is set and in RGB otherwise.
	 */
	public Gradient getGradient() {
		if (getBoolean(Keys.RAINBOW_KEY)) {
			return GradientFactory.defaultGradient();
		}

		HexColor[] stops;
		if (isSet(Keys.COLORS_KEY)) {
			String[] colors = getString(Keys.COLORS_KEY).split(",");
			stops = new HexColor[colors.length];

			for (int i = 0; i < colors.length; i++) {
				stops[i] = HexColor.fromHex(colors[i].trim());
			}
		} else {
			stops = new HexColor[] { getColor(Keys.FROM_KEY), getColor(Keys.TO_KEY) };
		}

		return getBoolean(Keys.HSB_KEY) ? GradientFactory.hsbGradient(stops) : GradientFactory.rgbGradient(stops);
	}
}
