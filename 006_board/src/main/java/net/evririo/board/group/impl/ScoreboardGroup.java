/*
 * Scoreboard group that turns its "content" config into a title frame and line frames, in either
 * of two layouts chosen by AbstractGroup.
 */
package net.evririo.board.group.impl;

import java.util.Objects;

import net.evririo.board.group.GroupType;
import net.evririo.board.group.animation.Frame;
import net.evririo.board.group.animation.FrameList;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ScoreboardGroup extends AbstractGroup implements ScoreboardData {

    private final FrameList lines;

    private Frame title;

    public ScoreboardGroup(String name, YamlConfiguration config) {
        super(name, GroupType.SCOREBOARD, config);
        lines = new FrameList();
    }

    @Override
    public void loadSimple() {
        // Simple layout: "content" is a string list; the first entry becomes the title and each
        // later one a line, each parsed by Frame.fromString.
        int size = 0;
        for (String string : getConfig().getStringList("content")) {
            if (size == 0) {
                this.title = Frame.fromString(string);
            } else {
                lines.add(Frame.fromString(string));
            }
            size++;
        }
    }

    @Override
    public void loadAdvanced() {
        ConfigurationSection section = getConfig().getConfigurationSection("content");
        if (section == null) return;

        int size = 0;
        for (String identifier : section.getKeys(false)) {
            // Every key must be a subsection, or requireNonNull throws.
            Frame parsedFrame = Frame.fromSection(Objects.requireNonNull(section.getConfigurationSection(identifier)));

            // The first key always sets the title, and a later "title" or "header" key replaces
            // it; for keys a, b, title, b becomes a line and the title ends as the frame under
            // title.
            if (size == 0 || identifier.equalsIgnoreCase("title") || identifier.equalsIgnoreCase("header")) {
                this.title = parsedFrame;
            } else {
                lines.add(parsedFrame);
            }
            size++;
        }
    }

    @Override
    public Frame getTitle() {
        return title;
    }

    @Override
    public FrameList getLines() {
        return lines;
    }
}
