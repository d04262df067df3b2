// Stand-in: Bukkit API (org.bukkit.Bukkit): static access to the running server.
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

public final class Bukkit {
  private static Server server;

  private Bukkit() {
  }

  public static Server getServer() {
    return server;
  }

  /** Set by the server at start; cleared at stop so the next start is clean. */
  public static void setServer(Server server) {
    // Unlike Bukkit, whose setServer throws once a server is already set, this stub replaces it
    // any number of times and accepts null.
    Bukkit.server = server;
  }

  public static String getName() {
    return server.getName();
  }

  public static String getVersion() {
    return server.getVersion();
  }

  public static String getBukkitVersion() {
    return server.getBukkitVersion();
  }

  public static Collection<? extends Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  public static OfflinePlayer[] getOfflinePlayers() {
    return server.getOfflinePlayers();
  }

  public static int getMaxPlayers() {
    return server.getMaxPlayers();
  }

  public static Player getPlayer(String name) {
    return server.getPlayer(name);
  }

  public static Player getPlayer(UUID id) {
    return server.getPlayer(id);
  }

  public static Player getPlayerExact(String name) {
    return server.getPlayerExact(name);
  }

  public static OfflinePlayer getOfflinePlayer(UUID id) {
    return server.getOfflinePlayer(id);
  }

  public static OfflinePlayer getOfflinePlayer(String name) {
    return server.getOfflinePlayer(name);
  }

  public static World getWorld(String name) {
    return server.getWorld(name);
  }

  public static List<World> getWorlds() {
    return server.getWorlds();
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

  public static ServicesManager getServicesManager() {
    return server.getServicesManager();
  }

  public static ConsoleCommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static PluginCommand getPluginCommand(String name) {
    return server.getPluginCommand(name);
  }

  public static boolean dispatchCommand(CommandSender sender, String commandLine) {
    return server.dispatchCommand(sender, commandLine);
  }

  public static int broadcastMessage(String message) {
    return server.broadcastMessage(message);
  }

  public static ItemFactory getItemFactory() {
    return server.getItemFactory();
  }

  public static Inventory createInventory(InventoryHolder owner, int size) {
    return server.createInventory(owner, size);
  }

  public static Inventory createInventory(InventoryHolder owner, int size, String title) {
    return server.createInventory(owner, size, title);
  }

  public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
    return server.createInventory(owner, type, title);
  }

  public static Logger getLogger() {
    // Falls back to the "Minecraft" logger when no server is set, where Bukkit's own method would
    // fail on the null server.
    return server == null ? Logger.getLogger("Minecraft") : server.getLogger();
  }

  public static boolean isPrimaryThread() {
    return server.isPrimaryThread();
  }

  public static org.bukkit.scoreboard.ScoreboardManager getScoreboardManager() {
    return server.getScoreboardManager();
  }
}
