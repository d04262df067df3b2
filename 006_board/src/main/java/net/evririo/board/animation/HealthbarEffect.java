/*
 * Turns a numeric text value into a bar of repeated symbols. The first part of the bar is shown in
 * the "fill" colour code, in proportion to the value over "max", and the rest in the "empty" code,
 * with "size" symbols in all.
 */
package net.evririo.board.animation;

import java.util.Collections;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class HealthbarEffect extends Animation {
	private static final String FILL_KEY = "fill";
	private static final String EMPTY_KEY = "empty";
	private static final String SYMBOL_KEY = "symbol";
	private static final String SIZE_KEY = "size";
	private static final String MAX_KEY = "max";

	public HealthbarEffect() {
		super("HEALTHBAR", AnimationType.DYNAMIC);
		addDefault(SYMBOL_KEY, "\u2665");
		addDefault(FILL_KEY, "§c");
		addDefault(EMPTY_KEY, "§7");
		addDefault(SIZE_KEY, 10);
		addDefault(MAX_KEY, 20);
	}

	@Override
	public List<String> apply(AnimationContext context) {
		EffectOptions options = context.getOptions();
		
		String text = context.getText();
		String symbol = options.getString(SYMBOL_KEY);
		String fill = options.getString(FILL_KEY);
		String empty = options.getString(EMPTY_KEY);
		double max;
		double current;
		int size;
		// A NumberFormatException from any of the three numbers ends the effect with a red error
		// frame. Quotes in the message are backslash-escaped.
		try {
			size = options.getInt(SIZE_KEY);
			max = options.getDouble(MAX_KEY);
			current = Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return Collections.singletonList("§cError: " + e.getMessage().replace("\"", "\\\"").replace("'", "\\'"));
		}
		
		// Rounds up and caps at size. Size 10, max 20 and text "7" give ceil(3.5)=4 filled and 6
		// empty symbols; a value above max still gives 10 filled.
		int fills = (int) Math.min(Math.ceil(size * (current / max)), size);
		StringBuilder output = new StringBuilder();
		output.append(fill);
		
		for (int i = 0; i < fills; i++) {
			output.append(symbol);
		}
		
		output.append(empty);
		
		for (int i = 0; i < size - fills; i++) {
			output.append(symbol);
		}
		
		return Collections.singletonList(output.toString());
	}
}
