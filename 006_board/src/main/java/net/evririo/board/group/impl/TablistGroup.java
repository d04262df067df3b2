/*
 * Tablist group that fills separate header and footer frame lists from its config, by a string
 * list or by subsections depending on display mode.
 */
package net.evririo.board.group.impl;

import net.evririo.board.group.GroupType;
import net.evririo.board.group.animation.Frame;
import net.evririo.board.group.animation.FrameList;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class TablistGroup extends AbstractGroup implements TablistData {

    private final FrameList header;
    private final FrameList footer;

    public TablistGroup(String name, YamlConfiguration config) {
        super(name, GroupType.TABLIST, config);

        this.header = new FrameList();
        this.footer = new FrameList();
    }

    @Override
    public void loadSimple() {
        // Simple layout: each string under "header" or "footer" is one frame parsed by
        // Frame.fromString, in list order.
        for (String string : getConfig().getStringList("header")) {
            this.header.add(Frame.fromString(string));
        }

        for (String string : getConfig().getStringList("footer")) {
            this.footer.add(Frame.fromString(string));
        }
    }

    @Override
    public void loadAdvanced() {
        // Header is loaded before footer, but they fill separate lists so the order does not
        // change the result.
        loadFrames("header", this.header);
        loadFrames("footer", this.footer);
    }

    private void loadFrames(String identifier, FrameList frameList) {
        ConfigurationSection section = getConfig().getConfigurationSection(identifier);
        // A missing header or footer section leaves that list empty.
        if (section == null) return;

        for (String string : section.getKeys(false)) {
            ConfigurationSection frameSection = section.getConfigurationSection(string);
            // Keys whose value is not a subsection are skipped rather than failing, unlike the
            // scoreboard content loader.
            if (frameSection != null) {
                frameList.add(Frame.fromSection(frameSection));
            }
        }
    }

    @Override
    public FrameList getHeader() {
        return header;
    }

    @Override
    public FrameList getFooter() {
        return footer;
    }
}
