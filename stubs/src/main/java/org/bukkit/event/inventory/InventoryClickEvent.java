// Stand-in: Bukkit API (org.bukkit.event.inventory.InventoryClickEvent).
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
  private static final HandlerList handlers = new HandlerList();
  private final ClickType click;
  private final InventoryAction action;
  private final int whichSlot;
  private final int rawSlot;

  /**
   * The SlotType argument is ignored here; Bukkit stores it and returns it from getSlotType.
   */
  public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
    super(view);
    this.rawSlot = slot;
    this.whichSlot = view.convertSlot(slot);
    this.click = click;
    this.action = action;
  }

  public Inventory getClickedInventory() {
    return getView().getInventory(rawSlot);
  }

  public ItemStack getCursor() {
    return getView().getCursor();
  }

  public boolean isRightClick() {
    return click.isRightClick();
  }

  public boolean isLeftClick() {
    return click.isLeftClick();
  }

  public boolean isShiftClick() {
    return click.isShiftClick();
  }

  public int getSlot() {
    return whichSlot;
  }

  public int getRawSlot() {
    return rawSlot;
  }

  public InventoryAction getAction() {
    return action;
  }

  public ClickType getClick() {
    return click;
  }

  @Override public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
