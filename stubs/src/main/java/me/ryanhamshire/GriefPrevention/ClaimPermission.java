// Stand-in: GriefPrevention API (ClaimPermission), trust levels.
package me.ryanhamshire.GriefPrevention;

public enum ClaimPermission {
    Build,
    Inventory,
    Access
}
