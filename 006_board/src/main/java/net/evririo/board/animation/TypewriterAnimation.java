/*
 * Builds frames that type the text out one character at a time behind a blinking cursor, hold it,
 * and optionally erase it again. generate shares one StringBuilder and one cursor tick counter
 * across the typing, holding and erasing phases. It threads the counter through addFrame so the
 * blink keeps its rhythm from one phase to the next.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class TypewriterAnimation extends Animation {

  private static final String CURSOR_KEY = "cursor", PAUSE_KEY = "pause", REVERSE_KEY = "reverse";

  public TypewriterAnimation() {
    super("TYPEWRITER", AnimationType.DYNAMIC);

    setDefault(CURSOR_KEY, "_");
    setDefault(PAUSE_KEY, 10);
    setDefault(REVERSE_KEY, true);
  }

  @Override
  public List<String> generate(AnimationContext context) {
    List<String> frames = new ArrayList<>();
    EffectOptions options = context.getOptions();
    String text = context.getText();
    String cursor = options.getString(CURSOR_KEY);
    StringBuilder builder = new StringBuilder();
    int cursorTick = 0;

    // Before typing, each pause step adds four frames, two blank and two showing only the cursor;
    // this phase leaves the tick counter untouched.
    for (int i = 0; i < options.getInt(PAUSE_KEY); i++) {
      frames.add("");
      frames.add("");
      frames.add(cursor);
      frames.add(cursor);
    }

    for (char c : text.toCharArray()) {
      builder.append(c);

      cursorTick = addFrame(frames, cursor, builder, cursorTick);
    }

    for (int i = 0; i < options.getInt(PAUSE_KEY); i++) {
      cursorTick = addFrame(frames, cursor, builder, cursorTick);
    }

    if (options.getBoolean(REVERSE_KEY)) {
      // Removes the last character at each step, so the final frame shows no text. With text "Hi",
      // pause 10 and reverse on, the list holds 40 + 2 + 10 + 2 = 54 frames.
      for (int i = text.length(); i > 0; i--) {
        builder.deleteCharAt(i - 1);

        cursorTick = addFrame(frames, cursor, builder, cursorTick);
      }
    }

    return frames;
  }

  // the cursor blinks: hidden for two ticks, shown for three
  private int addFrame(List<String> frames,
                               String cursor,
                               StringBuilder builder,
                               int cursorTick) {
    if (cursorTick >= 2)
      frames.add(builder + cursor);
    else
      frames.add(builder.toString());

    cursorTick = cursorTick == 4 ? 0 : cursorTick + 1;
    return cursorTick;
  }
}
