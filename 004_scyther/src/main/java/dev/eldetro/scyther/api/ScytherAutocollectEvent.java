/*
 * Hands listeners a harvest from a hoe on autocollect before it reaches the player's inventory:
 * the player, the block, the drop count, the hoe's uses and the XP awarded. Every field except the
 * cancel flag is final, and listeners cancel through setCancelled.
 */
package dev.eldetro.scyther.api;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a harvester hoe on autocollect puts a harvest into the player's inventory. Other
 * plug-ins may cancel the harvest.
 */
public class ScytherAutocollectEvent extends Event implements Cancellable {

    /**
     * Static and separate for each event class, because Bukkit finds the handlers through
     * getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final Block block;
    private final int dropAmount;
    private final int harvesterUses;
    private final Double awardedXP;
    private boolean cancelled;

    /**
     * Arguments come in the order drop amount, uses, XP. ScytherAutosellEvent takes uses before
     * drop amount, and both are int, so a swapped call still compiles.
     */
    public ScytherAutocollectEvent(Player player, Block block, int dropAmount, int harvesterUses, Double awardedXP) {
        this.player = player;
        this.block = block;
        this.dropAmount = dropAmount;
        this.harvesterUses = harvesterUses;
        this.awardedXP = awardedXP;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return block;
    }

    public int getDropAmount() {
        return dropAmount;
    }

    public int getHarvesterUses() {
        return harvesterUses;
    }

    public Double getAwardedXP() {
        return awardedXP;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
