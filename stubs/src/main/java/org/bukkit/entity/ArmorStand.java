// Stand-in: Bukkit API (org.bukkit.entity.ArmorStand), members the plug-ins call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {
  boolean isVisible();

  void setVisible(boolean visible);

  boolean isSmall();

  void setSmall(boolean small);

  boolean hasArms();

  void setArms(boolean arms);

  boolean hasBasePlate();

  void setBasePlate(boolean basePlate);

  boolean hasGravity();

  void setGravity(boolean gravity);

  ItemStack getHelmet();

  void setHelmet(ItemStack item);

  ItemStack getItemInHand();

  void setItemInHand(ItemStack item);

  org.bukkit.util.EulerAngle getHeadPose();

  void setHeadPose(org.bukkit.util.EulerAngle pose);

  org.bukkit.util.EulerAngle getBodyPose();

  void setBodyPose(org.bukkit.util.EulerAngle pose);

  org.bukkit.util.EulerAngle getRightArmPose();

  void setRightArmPose(org.bukkit.util.EulerAngle pose);

  org.bukkit.util.EulerAngle getLeftArmPose();

  void setLeftArmPose(org.bukkit.util.EulerAngle pose);

  org.bukkit.util.EulerAngle getRightLegPose();

  void setRightLegPose(org.bukkit.util.EulerAngle pose);

  org.bukkit.util.EulerAngle getLeftLegPose();

  void setLeftLegPose(org.bukkit.util.EulerAngle pose);
}
