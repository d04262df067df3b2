/*
 * Entry point that builds every manager in onEnable, then wires the listener, commands and
 * optional tasks, and hands the managers out through getters to commands and tests. The fields
 * stay null until onEnable reaches them. For that reason onDisable checks before saving, then
 * writes each user still held and the user data store.
 */
package net.evririo.board;

import net.evririo.board.adapter.AdapterLoader;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.animation.AnimationProvider;
import net.evririo.board.command.AliasRegistrar;
import net.evririo.board.command.CommandHandler;
import net.evririo.board.command.TabCompleteHandler;
import net.evririo.board.configuration.ConfigurationManager;
import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.criteria.CriteriaParser;
import net.evririo.board.criteria.SimpleCriteriaRegistry;
import net.evririo.board.criteria.event.EventCriteriaFactory;
import net.evririo.board.display.BoardFactory;
import net.evririo.board.group.DefaultGroupManager;
import net.evririo.board.group.GroupManager;
import net.evririo.board.group.GroupRefreshTask;
import net.evririo.board.metrics.KiteMetrics;
import net.evririo.board.placeholder.PlaceholderManager;
import net.evririo.board.update.UpdateChecker;
import net.evririo.board.user.DefaultUserManager;
import net.evririo.board.user.KiteUser;
import net.evririo.board.user.ScoreboardReinstateTask;
import net.evririo.board.user.UserListener;
import net.evririo.board.userdata.UserDataManager;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The managers are built in the order their constructors read each other:
 * user data, groups, users, criteria, settings, adapter, placeholders, boards; then the groups
 * are read and the listener, command and tasks start.
 */
public class KiteBoardPlugin extends JavaPlugin implements KiteBoard {

    /**
     * Holds per-user data, such as the toggle, that onDisable writes out.
     */
    private UserDataManager storageManager;
    private GroupManager groupManager;
    private DefaultUserManager userManager;
    private CriteriaParser criteriaParser;
    private ConfigurationManager configurationManager;
    private ScoreboardAdapter adapter;
    private PlaceholderManager placeholderManager;
    private BoardFactory componentFactory;

    @Override
    public void onEnable() {
        storageManager = new UserDataManager(this);
        groupManager = new DefaultGroupManager();
        // The user manager must exist before the criteria line below, because the event criteria
        // factory is given it.
        userManager = new DefaultUserManager(this);

        // The parser and the registry both log through the plugin's logger. The event factory
        // receives the plugin and the user manager it works with.
        criteriaParser = new CriteriaParser(new SimpleCriteriaRegistry(new EventCriteriaFactory(this, userManager), getLogger()), getLogger());
        // Reads config.yml and language.yml
        configurationManager = new ConfigurationManager(this);

        // The loader picks the adapter. Everything that sends scoreboard or tab data below goes
        // through this one instance.
        adapter = new AdapterLoader(getLogger()).getAdapter();

        placeholderManager = new PlaceholderManager(getServer(), getLogger());
        // Default hooks are registered before the board factory and the animation provider receive
        // this manager.
        placeholderManager.registerDefaultHooks();

        // The animation provider shares the adapter and placeholder manager with the factory, so
        // effects and boards work on the same pair.
        componentFactory = new BoardFactory(adapter, new AnimationProvider(adapter, placeholderManager), placeholderManager);

        // Groups are read only here, after the parser, adapter, placeholders and factory are all
        // assigned.
        configurationManager.reloadGroups();

        // The listener only sees joins from now on, which is why players already online are
        // handled separately below.
        getServer().getPluginManager().registerEvents(new UserListener(userManager), this);

        CommandHandler commandHandler = new CommandHandler(this);
        PluginCommand command = getCommand("kiteboard");
        command.setExecutor(commandHandler);
        // The tab completer wraps the same handler instance that executes the command.
        command.setTabCompleter(new TabCompleteHandler(commandHandler));
        new AliasRegistrar(getLogger(), getServer().getPluginManager()).registerAliases();

        new KiteMetrics(this);

        // Players already online (a reload) get their users at once.
        for (Player player : getServer().getOnlinePlayers()) {
            // getUser is called only for its side of giving the player a user; the returned value
            // is not kept.
            userManager.getUser(player);
        }

        // These switches are read after the configuration manager has been constructed. Each task
        // starts only when its switch is on.
        if (GlobalConfiguration.ENABLE_GROUP_REFRESH) {
            new GroupRefreshTask(userManager).schedule(this);
        }

        if (GlobalConfiguration.ENABLE_SCOREBOARD_COMPATIBILITY) {
            new ScoreboardReinstateTask(userManager).start(this);
        }

        if (GlobalConfiguration.ENABLE_UPDATE_CHECK) {
            UpdateChecker updateChecker = new UpdateChecker(getLogger(), this);
            // The update check runs on the scheduler's async pool, not on the server thread.
            getServer().getScheduler().runTaskAsynchronously(this, updateChecker::checkForUpdates);
        }
    }

    /**
     * Each guard covers a manager that onEnable may not have reached, leaving its field null.
     */
    @Override
    public void onDisable() {
        // The users still online are kept too, so their toggle survives a restart.
        if (userManager != null) {
            for (KiteUser user : userManager.getUsers()) {
                // Each user is saved first so that saveAll writes them together with the rest of
                // the stored data.
                storageManager.saveUser(user);
            }
        }

        if (storageManager != null) {
            storageManager.saveAll();
        }
    }

    @Override
    public String getVersion() {
        return getDescription().getVersion();
    }

    public UserDataManager getStorageManager() {
        return storageManager;
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    public DefaultUserManager getUserManager() {
        return userManager;
    }

    public CriteriaParser getCriteriaParser() {
        return criteriaParser;
    }

    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    public ScoreboardAdapter getAdapter() {
        return adapter;
    }

    public PlaceholderManager getPlaceholderManager() {
        return placeholderManager;
    }

    public BoardFactory getComponentFactory() {
        return componentFactory;
    }
}
