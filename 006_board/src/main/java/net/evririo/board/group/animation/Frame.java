/*
 * Holds one animation step, its lines run through ColorText.translateHexAll plus how long it
 * lasts, built from a config section or a single string.
 */
package net.evririo.board.group.animation;

import java.util.Collections;
import java.util.List;

import net.evririo.board.animation.color.ColorText;

import org.bukkit.configuration.ConfigurationSection;

public class Frame {

    private final List<String> lines;
    private final int interval;

    private Frame(List<String> lines, int interval) {
        this.lines    = ColorText.translateHexAll(lines);
        // Clamped so an interval of 0 or below becomes 1.
        this.interval = Math.max(1, interval);
    }

    public static Frame fromSection(ConfigurationSection section) {
        int interval = 100;
        if (section.isSet("interval")) interval = section.getInt("interval");

        return new Frame(section.getStringList("frames"), interval);
    }

    public static Frame fromString(String content) {
        int interval = 100;
        if (content.contains("|")) {
            try {
                // With limit 2, "20|a|b" gives interval 20 and content "a|b"; a non-numeric prefix
                // like "x|a" keeps the whole string and interval 100.
                interval = Integer.parseInt(content.split("\\|", 2)[0]);
                content = content.split("\\|", 2)[1];
            } catch (NumberFormatException ignored) {}
        }

        return new Frame(Collections.singletonList(content), interval);
    }

    public int getInterval() {
        return interval;
    }

    public List<String> getLines() {
        return lines;
    }
}
