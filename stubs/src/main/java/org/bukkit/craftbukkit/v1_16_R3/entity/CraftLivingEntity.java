// Stand-in: the server's living entity (CraftBukkit): health, equipment, killer.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
  private double health = 20;
  private Player killer;
  private boolean ai = true;
  private boolean canPickupItems;
  private boolean collidable = true;
  private int noDamageTicks;
  private final EntityEquipment equipment = new Equipment();

  public CraftLivingEntity(EntityType type, Location location) {
    super(type, location);
  }

  protected CraftLivingEntity(EntityType type, Location location, UUID uuid) {
    super(type, location, uuid);
  }

  @Override public double getHealth() {
    return health;
  }

  @Override public void setHealth(double health) {
    // The upper bound is fixed at 20 here; CraftBukkit checks against the entity's max health
    // attribute instead.
    if (health < 0 || health > 20) {
      throw new IllegalArgumentException("Health must be between 0 and 20.0, but was " + health);
    }
    this.health = health;
  }

  /**
   * Lowers health directly here, with no damage event, armour or death; the server runs damage
   * through its event and combat rules.
   */
  @Override public void damage(double amount) {
    health = Math.max(0, health - amount);
  }

  @Override public EntityEquipment getEquipment() {
    return equipment;
  }

  @Override public Player getKiller() {
    return killer;
  }

  public void setKiller(Player killer) {
    this.killer = killer;
  }

  @Override public boolean hasAI() {
    return ai;
  }

  @Override public void setAI(boolean ai) {
    this.ai = ai;
  }

  @Override public void setCanPickupItems(boolean pickup) {
    this.canPickupItems = pickup;
  }

  @Override public boolean getCanPickupItems() {
    return canPickupItems;
  }

  @Override public void setCollidable(boolean collidable) {
    this.collidable = collidable;
  }

  @Override public boolean isCollidable() {
    return collidable;
  }

  @Override public void setNoDamageTicks(int ticks) {
    this.noDamageTicks = ticks;
  }

  @Override public int getNoDamageTicks() {
    return noDamageTicks;
  }

  /** Equipment of a mob or armour stand: five slots held here. */
  private static final class Equipment implements EntityEquipment {
    private final ItemStack[] slots = new ItemStack[5];

    private ItemStack get(int slot) {
      return slots[slot] == null ? new ItemStack(org.bukkit.Material.AIR) : slots[slot];
    }

    @Override public ItemStack getItemInMainHand() {
      return get(0);
    }

    @Override public void setItemInMainHand(ItemStack item) {
      slots[0] = item;
    }

    @Override public ItemStack getItemInHand() {
      return get(0);
    }

    @Override public void setItemInHand(ItemStack item) {
      slots[0] = item;
    }

    @Override public ItemStack getHelmet() {
      return get(1);
    }

    @Override public void setHelmet(ItemStack item) {
      slots[1] = item;
    }

    @Override public ItemStack getChestplate() {
      return get(2);
    }

    @Override public void setChestplate(ItemStack item) {
      slots[2] = item;
    }

    @Override public ItemStack getLeggings() {
      return get(3);
    }

    @Override public void setLeggings(ItemStack item) {
      slots[3] = item;
    }

    @Override public ItemStack getBoots() {
      return get(4);
    }

    @Override public void setBoots(ItemStack item) {
      slots[4] = item;
    }

    @Override public ItemStack[] getArmorContents() {
      return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
    }
  }
}
