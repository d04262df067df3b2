/*
 * Criterion met when the player holds a configured permission node, or by every user when the
 * section's "default" flag is true.
 */
package net.evririo.board.criteria.permission;

import net.evririo.board.criteria.AbstractCriteria;
import net.evririo.board.user.KiteUser;

import org.bukkit.configuration.ConfigurationSection;

public class PermissionCriteria extends AbstractCriteria {

    private final String permission;
    private final boolean grantDefault;

    public PermissionCriteria(ConfigurationSection config) {
        super("PERMISSION", config);

        this.permission = config.getString("permission");

        // A missing "default" key leaves the flag false, so the permission check decides.
        if (config.isSet("default")) {
            grantDefault = config.getBoolean("default");
        } else {
            grantDefault = false;
        }
    }

    @Override
    public boolean isMet(KiteUser user) {
        // With the flag on, the permission is never checked.
        if (grantDefault) {
            return true;
        }

        return user.getPlayer().hasPermission(permission);
    }

    @Override
    public String toString() {
        return "Permission (name: " + permission + ", grant default: " + grantDefault + ")";
    }
}
