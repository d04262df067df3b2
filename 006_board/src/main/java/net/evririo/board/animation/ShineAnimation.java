package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class ShineAnimation extends Animation {
  private static final String START_KEY = "start", MIDDLE_KEY = "middle", END_KEY = "end",
      NORMAL_KEY = "normal", SIZE_KEY = "size", SPEED_KEY = "speed", PAUSE_KEY = "pause";

  public ShineAnimation() {
    super("SHINE", AnimationType.DYNAMIC);

    addAlias("GLOW");
    setDefault(START_KEY, "§d");
    setDefault(MIDDLE_KEY, "§5");
    setDefault(END_KEY, "§d");
    setDefault(NORMAL_KEY, "§f");
    setDefault(SIZE_KEY, "5");
    setDefault(SPEED_KEY, "1");
    setDefault(PAUSE_KEY, "10");
  }

  @Override
  public List<String> generate(AnimationContext context) {
    List<String> processedLines = new ArrayList<>();
    EffectOptions effectOptions = context.getOptions();
    String line = context.getText();
    String normal = effectOptions.getString(NORMAL_KEY), start = effectOptions.getString(START_KEY),
        middle = effectOptions.getString(MIDDLE_KEY), end = effectOptions.getString(END_KEY);
    int pause = effectOptions.getInt(PAUSE_KEY), speed = effectOptions.getInt(SPEED_KEY);

    int shineShard;

    // A size above the text length is cut to length - 1, but to no less than 2 so the middle part
    // never ends before it starts. Empty text makes it -1, so the sweep adds no frames and only the
    // pause frames remain.
    if ((shineShard = effectOptions.getInt(SIZE_KEY)) > line.length())
      shineShard = line.isEmpty() ? -1 : Math.max(line.length() - 1, 2);

    // slide the shine window across the text, colouring its start, middle and end parts
    for (int i = 0; i < line.length() + shineShard; i += speed) {
      int startP = 0, middleP = 0, endP = 0;

      // With size 5 and i = 7, start colours character 2, middle colours 3 to 5, end colours 6,
      // and the rest is normal. The min/max clamps keep every substring in range as the window
      // enters and leaves the text.
      startP = Math.max(i - shineShard, 0);

      middleP = Math.max(startP + (startP > 0 ? 1 : 0), 0);

      // When i equals the size the window still starts at 0, so middle moves up one and the start
      // colour gets character 0.
      middleP = i - shineShard == 0 ? middleP + 1 : middleP;

      endP = Math.min(middleP, line.length());

      processedLines.add(
          normal + line.substring(0, startP) + start + line.substring(startP, endP)
              + middle + line.substring(middleP, Math.min(Math.max(i - 1, 0), line.length()))
              + end + line.substring(Math.max(Math.min(i - 1, line.length()), 0),
              Math.min(i, line.length())) + normal + line.substring(Math.min(i, line.length()))
      );
    }

    // The sweep gives (length + size) / speed frames, rounded up. Length 10, size 5 and speed 1
    // give 15 frames, followed by the plain-text pause frames.
    for (int i = 0; i < pause; i++) {
      processedLines.add(normal + line);
    }

    return processedLines;
  }
}
