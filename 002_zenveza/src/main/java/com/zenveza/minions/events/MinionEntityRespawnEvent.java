package com.zenveza.minions.events;

import com.zenveza.objects.Minion;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Offers a clone of the minion's entity before it respawns. Per the getter comments, cancelling
 * stops the clone from spawning.
 */
public class MinionEntityRespawnEvent extends Event implements Cancellable {

    /**
     * Static per class so Bukkit can look it up through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private Minion minion;
    private Entity clone;
    private Entity initial;

    /**
     * The clone and the initial entity are separate references. Listeners should change the clone,
     * not the initial entity, to shape the spawned entity.
     */
    public MinionEntityRespawnEvent(Minion minion, Entity clone, Entity initial) {
        this.minion = minion;
        this.clone = clone;
        this.initial = initial;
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
     * Minion being respawned
     * @return Minion
     */
    public Minion getMinion() {
        return minion;
    }

    /**
     * The initial entity that could possibly be respawned
     * @return Entity
     */
    public Entity getInitialEntity() {
        return initial;
    }

    /**
     * The cloned entity that will respawn if the event is not cancelled.
     * Changes to this clone will be reflected in the newly spawned entity
     * after the event is run
     * @return Entity
     */
    public Entity getClone() {
        return clone;
    }
}
