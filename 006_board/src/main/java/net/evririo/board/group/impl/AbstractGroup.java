/*
 * Shared base for groups read from a YAML config: the constructor only stores name, type and
 * config, and load must then run to fill settings, criteria and the subclass content. load reads
 * the settings, picks the criteria, then calls loadSimple or loadAdvanced depending on the display
 * mode.
 */
package net.evririo.board.group.impl;

import net.evririo.board.criteria.Criteria;
import net.evririo.board.criteria.CriteriaParser;
import net.evririo.board.criteria.NoneCriteria;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupType;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class AbstractGroup implements Group {

    /**
     * Stays ADVANCED unless setting.advanced is present and false.
     */
    private DisplayMode displayMode = DisplayMode.ADVANCED;

    private final YamlConfiguration config;
    private final GroupType type;
    private final String name;
    private Criteria criteria;
    private int showDelay;

    private static final String SETTINGS_SECTION = "setting";
    private static final String ADVANCED_KEY     = "setting.advanced";
    private static final String SHOW_DELAY_KEY   = "setting.show-delay";
    private static final String PRIORITY_KEY     = "setting.priority";
    private static final String CRITERIA_SECTION = "criteria";
    private static final String ASSIGNMENT_SECTION = "assignment";

    /**
     * Package-private, so only subclasses in this package build groups.
     */
    AbstractGroup(String name, GroupType type, YamlConfiguration config) {
        this.name   = name;
        this.type   = type;
        this.config = config;
    }

    public void load(CriteriaParser parser) {
        // Neither key is read unless "setting" is a section, so the show delay then stays 0.
        if (config.isConfigurationSection(SETTINGS_SECTION)) {
            // Set how the group should be structured
            if (config.isSet(ADVANCED_KEY)) {
                this.displayMode = config.getBoolean(ADVANCED_KEY) ? DisplayMode.ADVANCED : DisplayMode.SIMPLE;
            }

            // Set when this type of group should be shown
            if (config.isSet(SHOW_DELAY_KEY)) {
                this.showDelay = config.getInt(SHOW_DELAY_KEY);
            }
        }

        // Load criteria values
        loadCriteria(parser);

        // Apply the layout modes to load
        applyDisplayMode();
    }

    private void loadCriteria(CriteriaParser parser) {
        ConfigurationSection section = config.getConfigurationSection(ASSIGNMENT_SECTION);

        // A "criteria" section takes precedence over "assignment"
        if (config.contains(CRITERIA_SECTION)) {
            // If "criteria" exists but is not a section this yields null, and NoneCriteria is used
            // even when "assignment" is valid.
            section = config.getConfigurationSection(CRITERIA_SECTION);
        }

        // With neither section the group gets NoneCriteria rather than a null criteria.
        if (section == null) {
            criteria = NoneCriteria.getInstance();
            return;
        }
        criteria = parser.parse(section);
    }

    private void applyDisplayMode() {
        if (displayMode == DisplayMode.SIMPLE) {
            loadSimple();
            return;
        }
        loadAdvanced();
    }

    protected abstract void loadSimple();
    protected abstract void loadAdvanced();

    YamlConfiguration getConfig() {
        return config;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPriority() {
        // Read from the config on every call rather than cached; a missing key gives 0.
        return config.getInt(PRIORITY_KEY);
    }

    @Override
    public GroupType getType() {
        return type;
    }

    @Override
    public Criteria getCriteria() {
        // Null until load has run.
        return criteria;
    }

    @Override
    public int getShowDelay() {
        return showDelay;
    }
}
