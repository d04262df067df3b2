/*
 * Criterion met when the name of the player's current world matches the section's "world" value.
 */
package net.evririo.board.criteria.world;

import net.evririo.board.criteria.AbstractCriteria;
import net.evririo.board.user.KiteUser;

import org.bukkit.configuration.ConfigurationSection;

public class WorldCriteria extends AbstractCriteria {

    public WorldCriteria(ConfigurationSection config) {
        super("WORLD", config);
    }

    @Override
    public boolean isMet(KiteUser user) {
        // The value is read from the configuration on each call and compared ignoring case, so
        // "World" matches a player in "world".
        return user.getPlayer().getWorld().getName()
                .equalsIgnoreCase(getConfiguration().getString("world"));
    }

    @Override
    public String toString() {
        return "World (name: " + getConfiguration().getString("world") + ")";
    }
}
