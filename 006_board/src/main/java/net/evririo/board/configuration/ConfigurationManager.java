/*
 * Loads the plugin's two settings files and builds display groups from the YAML files in the
 * Scoreboard and Tablist folders of the data folder. Settings load once in the constructor and
 * again on each loadSettings call. reloadGroups empties the group registry, then reads every
 * scoreboard file and then every tablist file. Each file is parsed with the criteria parser before
 * the group is registered.
 */
package net.evririo.board.configuration;

import java.io.File;
import java.util.logging.Logger;

import net.evririo.board.KiteBoardPlugin;
import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.configuration.internal.LanguageConfiguration;
import net.evririo.board.criteria.CriteriaParser;
import net.evririo.board.group.GroupManager;
import net.evririo.board.group.GroupType;
import net.evririo.board.group.impl.AbstractGroup;
import net.evririo.board.group.impl.ScoreboardGroup;
import net.evririo.board.group.impl.TablistGroup;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationManager {

    private final Logger logger;
    private final KiteBoardPlugin plugin;
    private final GroupManager groupManager;
    private final CriteriaParser criteriaParser;

    /**
     * The plugin must already hold its group manager and criteria parser, because both are fetched
     * here before settings load.
     */
    public ConfigurationManager(KiteBoardPlugin plugin) {
        this.plugin = plugin;
        this.logger = plugin.getLogger();
        this.groupManager = plugin.getGroupManager();
        this.criteriaParser = plugin.getCriteriaParser();
        this.loadSettings();
    }

    public void loadSettings() {
        logger.info("Loading settings container: GlobalSettings");
        ConfigLoader.load(GlobalConfiguration.class, plugin);

        logger.info("Loading settings container: LanguageSettings");
        ConfigLoader.load(LanguageConfiguration.class, plugin);
    }

    public void reloadGroups() {
        // Clearing first means a group whose file was removed does not survive the reload.
        groupManager.getRegisteredGroups().clear();
        loadGroups(GroupType.SCOREBOARD);
        loadGroups(GroupType.TABLIST);
    }

    /**
     * Writes the defaults for both types and keeps existing files of the same name, whenever
     * either directory is newly created.
     */
    private void writeDefaultGroupFiles() {
        logger.info("Writing default group configuration files...");
        plugin.saveResource("Scoreboard/combat_board.yml", false);
        plugin.saveResource("Scoreboard/hex_colors.yml", false);
        plugin.saveResource("Scoreboard/main_board.yml", false);
        plugin.saveResource("Scoreboard/join_server.yml", false);
        plugin.saveResource("Scoreboard/christmas.yml", false);
        plugin.saveResource("Tablist/main_tab.yml", false);
    }

    private void loadGroups(GroupType type) {
        logger.info("Reading groups from " + type.getName().toLowerCase() + " directory.");
        File groupDirectory = new File(plugin.getDataFolder(), type.getName());

        // Defaults are written only when the folder is newly made; if mkdirs fails, that type
        // loads no groups.
        if (!groupDirectory.exists()) {
            if (!groupDirectory.mkdirs())
                return;

            writeDefaultGroupFiles();
        }

        // The filter ignores case but the replace below does not: "board.YML" becomes group
        // "board.YML", while "board.yml" becomes "board".
        File[] files = groupDirectory.listFiles((dir, name) -> name.toLowerCase().endsWith("yml"));
        if (files == null)
            return;

        for (File file : files) {
            String groupName = file.getName().replace(".yml", "");
            logger.info("Reading " + type.getName().toLowerCase() + " group '" + file.getName() + "'");

            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
            // Any type other than SCOREBOARD yields a TablistGroup.
            AbstractGroup group = type == GroupType.SCOREBOARD ? new ScoreboardGroup(groupName, configuration) : new TablistGroup(groupName, configuration);

            // Each group parses its criteria before it becomes visible in the registry.
            group.load(criteriaParser);
            groupManager.registerGroup(group);
        }
    }
}
