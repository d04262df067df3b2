// Stand-in: Bukkit API (org.bukkit.Server), members the plug-ins call.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
  String getName();

  String getVersion();

  String getBukkitVersion();

  Collection<? extends Player> getOnlinePlayers();

  OfflinePlayer[] getOfflinePlayers();

  int getMaxPlayers();

  Player getPlayer(String name);

  Player getPlayer(UUID id);

  Player getPlayerExact(String name);

  OfflinePlayer getOfflinePlayer(UUID id);

  OfflinePlayer getOfflinePlayer(String name);

  World getWorld(String name);

  List<World> getWorlds();

  PluginManager getPluginManager();

  BukkitScheduler getScheduler();

  ServicesManager getServicesManager();

  ConsoleCommandSender getConsoleSender();

  PluginCommand getPluginCommand(String name);

  boolean dispatchCommand(CommandSender sender, String commandLine);

  int broadcastMessage(String message);

  ItemFactory getItemFactory();

  Inventory createInventory(InventoryHolder owner, int size);

  Inventory createInventory(InventoryHolder owner, int size, String title);

  Inventory createInventory(InventoryHolder owner, InventoryType type, String title);

  Logger getLogger();

  boolean isPrimaryThread();

  org.bukkit.scoreboard.ScoreboardManager getScoreboardManager();
}
