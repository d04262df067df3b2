/*
 * Makes frames that run a sequence of colours along the text, one colour per character, with each
 * frame starting the sequence one step later. The constructor picks hex or legacy colour defaults
 * according to adapter support. generate then either uses the "colors" list or, in smooth mode,
 * replaces it with colours sampled from the options' gradient.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;
import net.evririo.board.animation.gradient.Gradient;
import net.evririo.board.animation.gradient.GradientText;
import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;

import org.bukkit.ChatColor;

public class WaveAnimation extends Animation {

  private static final String COLORS_KEY = "colors", LENGTH_KEY = "length", HSB_KEY = "hsb",
      SMOOTH_KEY = "smooth";

  public WaveAnimation(ScoreboardAdapter adapter) {
    super("WAVE", AnimationType.DYNAMIC);

    setDefault(SMOOTH_KEY, adapter.supports(AdapterCapability.HEXADECIMAL_COLORS));

    if (getDefaults().getBoolean(SMOOTH_KEY)) {
      setDefault(COLORS_KEY, "#FF0000,#FF0000");
      setDefault(LENGTH_KEY, 20);
    } else {
      setDefault(COLORS_KEY, "§c,§e,§6,§a,§9,§1,§d");
    }
  }

  @Override
  public List<String> generate(AnimationContext context) {
    List<String> frames = new ArrayList<>();
    EffectOptions options = context.getOptions();
    String[] colors = options.getString(COLORS_KEY).split(Pattern.quote(","));
    String text = ChatColor.translateAlternateColorCodes('&', context.getText());

    String lastColors = ChatColor.getLastColors(text);
    // Every occurrence of the trailing colour codes is removed from the text, and they are
    // re-applied after each per-character colour below.
    String textWithoutColor = text.replace(lastColors, "");

    if (options.getBoolean(SMOOTH_KEY)) {
      Gradient gradient = options.getGradient();
      colors = GradientText.gradientArray(gradient, options.getInt(LENGTH_KEY));
    }

    // each frame shifts the colour sequence by one character
    for (int i = 0; i < colors.length; i++) {
      StringBuilder builder = new StringBuilder();
      int colorTicker = i;

      // With 7 colours and text "abc", frame 0 uses colours 0, 1, 2 and frame 6 uses 6, 0, 1; the
      // frame count equals the number of colours, not the text length.
      for (int j = 0; j < textWithoutColor.length(); j++) {
        if (colorTicker >= colors.length) colorTicker = 0;

        builder.append(colors[colorTicker])
            .append(lastColors)
            .append(textWithoutColor.charAt(j));

        colorTicker++;
      }

      frames.add(builder.toString());
    }

    return frames;
  }

}
