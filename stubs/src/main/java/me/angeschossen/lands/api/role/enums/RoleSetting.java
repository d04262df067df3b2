// Stand-in: Lands API (RoleSetting), the settings the plug-ins check.
package me.angeschossen.lands.api.role.enums;

public enum RoleSetting {
    BLOCK_BREAK,
    BLOCK_PLACE
}
