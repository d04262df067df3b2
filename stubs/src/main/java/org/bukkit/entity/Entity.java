// Stand-in: Bukkit API (org.bukkit.entity.Entity), members the plug-ins call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
  int getEntityId();

  UUID getUniqueId();

  EntityType getType();

  Location getLocation();

  World getWorld();

  boolean teleport(Location location);

  void remove();

  boolean isDead();

  boolean isValid();

  String getCustomName();

  void setCustomName(String name);

  boolean isCustomNameVisible();

  void setCustomNameVisible(boolean flag);

  List<Entity> getNearbyEntities(double x, double y, double z);

  Server getServer();
}
