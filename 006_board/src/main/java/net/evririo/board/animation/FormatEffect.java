/*
 * Rounds numeric text with a DecimalFormat pattern and a RoundingMode name, for example "3.14159"
 * with "#.##" giving "3.14".
 */
package net.evririo.board.animation;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class FormatEffect extends Animation {
	private static final String FORMAT_KEY = "format";
	private static final String MODE_KEY = "mode";

	public FormatEffect() {
		super("FORMAT", AnimationType.DYNAMIC);
		addAlias("ROUND");
		addDefault(FORMAT_KEY, "#.##");
		addDefault(MODE_KEY, "HALF_EVEN");
	}

	@Override
	public List<String> apply(AnimationContext context) {
		EffectOptions options = context.getOptions();
		
		String text = context.getText();
		
		try {
			Double number = Double.parseDouble(text);
			DecimalFormat format = new DecimalFormat(options.getString(FORMAT_KEY));
			
			format.setRoundingMode(RoundingMode.valueOf(options.getString(MODE_KEY)));
			
			return Collections.singletonList(format.format(number));
		} catch (IllegalArgumentException e) {
			return Collections.singletonList("Error: " + e.getMessage());
		}
	}
}
