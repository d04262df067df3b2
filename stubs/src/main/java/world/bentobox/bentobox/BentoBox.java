// Stand-in: BentoBox plug-in main class (getInstance, islands manager, island worlds).
package world.bentobox.bentobox;

import world.bentobox.bentobox.managers.IslandWorldManager;
import world.bentobox.bentobox.managers.IslandsManager;

import org.bukkit.plugin.java.JavaPlugin;

public class BentoBox extends JavaPlugin {

    private static BentoBox instance;
    private static final IslandsManager islands = new IslandsManager();
    private static final IslandWorldManager islandWorldManager = new IslandWorldManager();

    public BentoBox() {
        instance = this;
    }

    public static BentoBox getInstance() {
        return instance;
    }

    public IslandsManager getIslands() {
        return islands;
    }

    public IslandWorldManager getIWM() {
        return islandWorldManager;
    }
}
