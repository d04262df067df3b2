// Stand-in: Bukkit API (org.bukkit.event.block.BlockPlaceEvent).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike the Bukkit event, this one has no replaced block state, no block placed against and no
 * can-build flag.
 */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
  private static final HandlerList handlers = new HandlerList();
  protected boolean cancel;
  protected ItemStack itemInHand;
  protected Player player;
  protected EquipmentSlot hand;

  public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player thePlayer, EquipmentSlot hand) {
    super(placedBlock);
    this.itemInHand = itemInHand;
    this.player = thePlayer;
    this.hand = hand;
  }

  public Player getPlayer() {
    return player;
  }

  public ItemStack getItemInHand() {
    return itemInHand;
  }

  public EquipmentSlot getHand() {
    return hand;
  }

  @Override public boolean isCancelled() {
    return cancel;
  }

  @Override public void setCancelled(boolean cancel) {
    this.cancel = cancel;
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
