/*
 * Produces frames in which the whole line changes colour from one frame to the next. It uses a
 * smooth gradient sequence when the "smooth" option is on, and otherwise one frame per legacy
 * colour code.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;
import net.evririo.board.animation.gradient.Gradient;
import net.evririo.board.animation.gradient.GradientFactory;
import net.evririo.board.animation.gradient.GradientText;
import net.evririo.board.adapter.AdapterCapability;
import net.evririo.board.adapter.ScoreboardAdapter;

public class RainbowAnimation extends Animation {

  private static final String SMOOTH_KEY = "smooth";
  private static final String LENGTH_KEY = "length";

  public RainbowAnimation(ScoreboardAdapter adapter) {
    super("RAINBOW", AnimationType.STATIC);

    // Smooth mode is on by default only when the adapter reports hexadecimal colour support.
    setDefault(SMOOTH_KEY, adapter.supports(AdapterCapability.HEXADECIMAL_COLORS));
    setDefault(LENGTH_KEY, 30);
  }

  @Override
  public List<String> generate(AnimationContext context) {
    List<String> frames = new ArrayList<>();
    EffectOptions options = context.getOptions();
    String text = context.getText();

    if (options.getBoolean(SMOOTH_KEY)) {
      Gradient gradient = GradientFactory.defaultGradient();
      // The empty frames list goes unused on this path; the gradient helper builds its own list of
      // "length" frames.
      return GradientText.gradientFrames(gradient, text, options.getInt(LENGTH_KEY));
    }

    return addColorCodes(frames, text);
  }

  private List<String> addColorCodes(List<String> frames, String text) {
    // Digits 0 to 8 give nine frames, and the five letters after them bring the list to 14.
    for (int i = 0; i < 9; i++)
      frames.add("§" + i + text);

    // colour codes 'a' to 'e'
    for (int i = 97; i < 102; i++)
      frames.add("§" + (char) i + text);


    return frames;
  }

}
