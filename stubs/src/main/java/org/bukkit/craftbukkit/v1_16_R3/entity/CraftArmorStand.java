// Stand-in: the server's armour stand (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Poses and flags are kept only in these fields, whereas the real class reads and writes the
 * server's armour stand entity. The starting values match the game's own armour stand defaults:
 * visible, full size, no arms, with a base plate and gravity, and the standard arm and leg angles.
 */
public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
  private boolean visible = true;
  private boolean small;
  private boolean arms;
  private boolean basePlate = true;
  private boolean gravity = true;
  private volatile EulerAngle headPose = EulerAngle.ZERO;
  private volatile EulerAngle bodyPose = EulerAngle.ZERO;
  private volatile EulerAngle rightArmPose = new EulerAngle(Math.toRadians(-15), 0, Math.toRadians(10));
  private volatile EulerAngle leftArmPose = new EulerAngle(Math.toRadians(-10), 0, Math.toRadians(-10));
  private volatile EulerAngle rightLegPose = new EulerAngle(Math.toRadians(1), 0, Math.toRadians(1));
  private volatile EulerAngle leftLegPose = new EulerAngle(Math.toRadians(-1), 0, Math.toRadians(-1));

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

  @Override public EulerAngle getHeadPose() {
    return headPose;
  }

  @Override public void setHeadPose(EulerAngle pose) {
    this.headPose = pose;
  }

  @Override public EulerAngle getBodyPose() {
    return bodyPose;
  }

  @Override public void setBodyPose(EulerAngle pose) {
    this.bodyPose = pose;
  }

  @Override public EulerAngle getRightArmPose() {
    return rightArmPose;
  }

  @Override public void setRightArmPose(EulerAngle pose) {
    this.rightArmPose = pose;
  }

  @Override public EulerAngle getLeftArmPose() {
    return leftArmPose;
  }

  @Override public void setLeftArmPose(EulerAngle pose) {
    this.leftArmPose = pose;
  }

  @Override public EulerAngle getRightLegPose() {
    return rightLegPose;
  }

  @Override public void setRightLegPose(EulerAngle pose) {
    this.rightLegPose = pose;
  }

  @Override public EulerAngle getLeftLegPose() {
    return leftLegPose;
  }

  @Override public void setLeftLegPose(EulerAngle pose) {
    this.leftLegPose = pose;
  }
}
