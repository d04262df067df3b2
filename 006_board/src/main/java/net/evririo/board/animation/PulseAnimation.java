/*
 * Builds a list of frames in which the whole text line is repeated under different colour codes,
 * so stepping through the list makes the line fade in and out. The constructor registers the
 * "color" and "pause" defaults, and generate reads both from the context's options along with the
 * text. The colour name picks which block of the switch runs. Each block ramps through four codes,
 * holds for pause frames, ramps back through four and holds again for pause frames, so one block
 * yields 8 + 2 × pause frames.
 */
package net.evririo.board.animation;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.Animation;
import net.evririo.board.animation.AnimationContext;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.animation.EffectOptions;

public class PulseAnimation extends Animation {

  private static final String COLOR_KEY = "color", PAUSE_KEY = "pause";

  public PulseAnimation() {
    super("PULSE", AnimationType.STATIC);

    // With the "multi" default, every one of the eight colour blocks runs in sequence; with pause
    // 1 that is 8 blocks of 10 frames, 80 frames in all.
    setDefault(COLOR_KEY, "multi");
    setDefault(PAUSE_KEY, 1);
  }

  @Override
  public List<String> generate(AnimationContext context) {
    List<String> processedLines = new ArrayList<>();
    EffectOptions effectOptions = context.getOptions();
    String line = context.getText();
    int pause = effectOptions.getInt(PAUSE_KEY);
    // Lower-casing lets the name match the lower-case case labels however it was written, so "RED"
    // selects the red block.
    String type = effectOptions.getString(COLOR_KEY).toLowerCase();

    // "multi" falls through every colour block below in turn
    switch (type) {
      case "multi":
      case "white":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§7" + line);
        processedLines.add("§f" + line);

        // Holds the brightest code for pause extra frames; a pause of zero or less adds none,
        // leaving 8 frames for the block.
        for (int i = 0; i < pause; i++)
          processedLines.add("§f" + line);

        processedLines.add("§f" + line);
        processedLines.add("§7" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        // A single named colour stops after its own block; only "multi" goes on into the next
        // case.
        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      // Unlike the other blocks, this one starts from §f and falls to §0, then rises only to §7
      // before dropping back, and both of its holds stay on §0.
      case "black":
      {
        processedLines.add("§f" + line);
        processedLines.add("§7" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        processedLines.add("§0" + line);
        processedLines.add("§7" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      case "red":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§4" + line);
        processedLines.add("§c" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§c" + line);

        processedLines.add("§c" + line);
        processedLines.add("§4" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      case "yellow":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§6" + line);
        processedLines.add("§e" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§e" + line);

        processedLines.add("§e" + line);
        processedLines.add("§6" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      case "blue":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§1" + line);
        processedLines.add("§9" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§9" + line);

        processedLines.add("§9" + line);
        processedLines.add("§1" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      case "pink":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§5" + line);
        processedLines.add("§d" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§d" + line);

        processedLines.add("§5" + line);
        processedLines.add("§d" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      case "green":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§2" + line);
        processedLines.add("§a" + line);

        for (int i = 0; i < pause; i++)
          processedLines.add("§a" + line);

        processedLines.add("§a" + line);
        processedLines.add("§2" + line);
        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        if (!type.equalsIgnoreCase("multi"))
          return processedLines;
      }
      // Last block: "multi" reaches it after all seven earlier blocks, and the break ends the
      // switch with the full list.
      case "cyan":
      {
        processedLines.add("§0" + line);
        processedLines.add("§8" + line);
        processedLines.add("§3" + line);
        processedLines.add("§b" + line);

        for (int i = 0; i < pause; i++)
          processedLines.add("§b" + line);

        processedLines.add("§b" + line);
        processedLines.add("§3" + line);

        processedLines.add("§8" + line);
        processedLines.add("§0" + line);
        for (int i = 0; i < pause; i++)
          processedLines.add("§0" + line);

        break;
      }
    }

    // Besides "multi" after the cyan block, a colour name matching no case label also lands here,
    // with the list still empty.
    return processedLines;
  }
}
