package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Can be cancelled before an item action runs. Nothing but the cancelled flag has a setter.
 */
public class PerformItemActionsEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Minion minion;
    private String action;
    private String actionArgs;
    private Map<String, String> placeholders;
    private Player player;

    /**
     * action names the kind of action, such as [command] or [msg]. actionArgs is the text after
     * it, and placeholder values can be parsed into that text.
     */
    public PerformItemActionsEvent(Player player, Minion minion, String action, String actionArgs, Map<String, String> placeholders) {
        this.player = player;
        this.minion = minion;
        this.action = action;
        this.actionArgs = actionArgs;
        // The placeholders map is kept by reference, not copied, so changes a listener makes are
        // seen by anything else holding the same map.
        this.placeholders = placeholders;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    /**
     * The player that initiated the item click
     * @return Player
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * The minion interacted with
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }

    /**
     * The action being performed. Such as [command] or [msg]
     * @return String action
     */
    public String getAction() {
        return action;
    }

    /**
     * The argument following the action such as "test" in 'command: test'
     * @return String arguments
     */
    public String getActionArgs() {
        return actionArgs;
    }

    /**
     * Placeholders and values that can be parsed from the action arguments
     * @return Map with key value pairs of placeholders and values (%player% playerName123)
     */
    public Map<String, String> getPlaceholders() {
        return placeholders;
    }
}
