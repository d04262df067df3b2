package com.zenveza.minions.events;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Can be cancelled before minion items are handed out; cancelled starts false.
 */
public class GiveCommandEvent extends Event implements Cancellable {
    /**
     * One static list per event class, which Bukkit reaches through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private CommandSender sender;
    private Player player;
    private String minionType;
    private int amount = 0;

    public GiveCommandEvent(CommandSender sender, Player player, String miniontype, int amount) {
        this.sender = sender;
        this.player = player;
        this.minionType = miniontype;
        // amount starts at 0, so this clamps negative input to zero: -3 becomes 0 and 5 stays 5.
        // getAmount never returns a negative value.
        this.amount = Math.max(this.amount, amount);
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
     * The command sender intending to give minion items to the player
     * @return Sender
     */
    public CommandSender getSender() {
        return sender;
    }

    /**
     * The player recieving the minion items
     * @return Player
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Type of minion being received
     * @return String minion type parsed
     */
    public String getMinionType() {
        return minionType;
    }

    /**
     * Amount of minions player will receive if the event is not cancelled.
     * @return Int amount
     */
    public int getAmount() {
        return amount;
    }
}
