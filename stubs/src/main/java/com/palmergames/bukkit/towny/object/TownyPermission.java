// Stand-in: Towny API (TownyPermission.ActionType).
package com.palmergames.bukkit.towny.object;

public class TownyPermission {

    public enum ActionType {
        BUILD,
        DESTROY,
        SWITCH,
        ITEM_USE
    }
}
