// Stand-in: the server's armour stand (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
  private boolean visible = true;
  private boolean small;
  private boolean arms;
  private boolean basePlate = true;
  private boolean gravity = true;

  public CraftArmorStand(Location location) {
    super(EntityType.ARMOR_STAND, location);
  }

  @Override public boolean isVisible() {
    return visible;
  }

  @Override public void setVisible(boolean visible) {
    this.visible = visible;
  }

  @Override public boolean isSmall() {
    return small;
  }

  @Override public void setSmall(boolean small) {
    this.small = small;
  }

  @Override public boolean hasArms() {
    return arms;
  }

  @Override public void setArms(boolean arms) {
    this.arms = arms;
  }

  @Override public boolean hasBasePlate() {
    return basePlate;
  }

  @Override public void setBasePlate(boolean basePlate) {
    this.basePlate = basePlate;
  }

  @Override public boolean hasGravity() {
    return gravity;
  }

  @Override public void setGravity(boolean gravity) {
    this.gravity = gravity;
  }

  @Override public ItemStack getHelmet() {
    return getEquipment().getHelmet();
  }

  @Override public void setHelmet(ItemStack item) {
    getEquipment().setHelmet(item);
  }

  @Override public ItemStack getItemInHand() {
    return getEquipment().getItemInHand();
  }

  @Override public void setItemInHand(ItemStack item) {
    getEquipment().setItemInHand(item);
  }
}
