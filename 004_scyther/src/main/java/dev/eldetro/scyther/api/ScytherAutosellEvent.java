/*
 * Hands listeners a harvest that a hoe on autosell is about to pay for: the player, the block, the
 * money, the hoe's uses, the drop count and the XP awarded. All of these are fixed at
 * construction; only the cancel flag changes, through setCancelled.
 */
package dev.eldetro.scyther.api;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a harvester hoe on autosell pays a harvest out. Other plug-ins may cancel the
 * sale.
 */
public class ScytherAutosellEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final Block block;
    /**
     * A primitive double, unlike the boxed awardedXP, so getMoney can never return null.
     */
    private final double money;
    private final int harvesterUses;
    private final int dropAmount;
    private final Double awardedXP;
    private boolean cancelled;

    /**
     * Uses comes before drop amount here, the reverse of ScytherAutocollectEvent. Both are int, so
     * swapped arguments still compile and go unnoticed.
     */
    public ScytherAutosellEvent(Player player, Block block, double money, int harvesterUses, int dropAmount, Double awardedXP) {
        this.player = player;
        this.block = block;
        this.money = money;
        this.harvesterUses = harvesterUses;
        this.dropAmount = dropAmount;
        this.awardedXP = awardedXP;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return block;
    }

    public double getMoney() {
        return money;
    }

    public int getHarvesterUses() {
        return harvesterUses;
    }

    public int getDropAmount() {
        return dropAmount;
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
