// Stand-in: the server's player (CraftBukkit): messages, ops and permissions, inventory, open menu.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftPlayerInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftLivingEntity implements Player {
  private final String name;
  private final CraftPlayerInventory inventory = new CraftPlayerInventory(this);
  private final InventoryView craftingView;
  private final Map<String, Boolean> permissions = new HashMap<>();
  private InventoryView openView;
  private ItemStack cursor;
  private String displayName;
  private boolean op;
  private boolean online;
  private boolean sneaking;
  private GameMode gameMode = GameMode.SURVIVAL;
  private boolean playedBefore;
  private net.minecraft.server.v1_16_R3.EntityPlayer handle = new net.minecraft.server.v1_16_R3.EntityPlayer();

  public CraftPlayer(String name, Location location) {
    super(EntityType.PLAYER, location, offlineUuid(name));
    this.name = name;
    this.displayName = name;
    this.craftingView = new CraftInventoryView(this, new CraftInventory(this, InventoryType.CRAFTING, 5, "Crafting"),
        "Crafting");
  }

  /** The UUID an offline-mode server gives a name. */
  public static UUID offlineUuid(String name) {
    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
  }

  private CraftServer server() {
    return (CraftServer) Bukkit.getServer();
  }

  @Override public String getName() {
    return name;
  }

  @Override public String getDisplayName() {
    return displayName;
  }

  @Override public void setDisplayName(String name) {
    this.displayName = name == null ? this.name : name;
  }

  @Override public void sendMessage(String message) {
    if (message != null) {
      server().print("[" + name + "] " + message);
    }
  }

  /** The player hears the sound (printed as a message to the player). */
  @Override public void playSound(Location location, org.bukkit.Sound sound, float volume, float pitch) {
    server().print("[" + name + "] (sound " + sound + ")");
  }

  @Override public void sendTitle(String title, String subtitle) {
    sendTitle(title, subtitle, 10, 70, 20);
  }

  /** The permissions granted or denied to the player by name. */
  @Override public java.util.Set<org.bukkit.permissions.PermissionAttachmentInfo> getEffectivePermissions() {
    java.util.Set<org.bukkit.permissions.PermissionAttachmentInfo> effective = new java.util.HashSet<>();
    for (Map.Entry<String, Boolean> grant : permissions.entrySet()) {
      effective.add(new org.bukkit.permissions.PermissionAttachmentInfo(grant.getKey(), grant.getValue()));
    }
    return effective;
  }

  @Override public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    server().print("[" + name + "] (title) " + title + " / " + subtitle);
  }

  @Override public Player.Spigot spigot() {
    return new Player.Spigot() {
      @Override public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... components) {
        sendMessage(net.md_5.bungee.api.ChatMessageType.CHAT, components);
      }

      @Override public void sendMessage(net.md_5.bungee.api.ChatMessageType position,
          net.md_5.bungee.api.chat.BaseComponent... components) {
        String text = net.md_5.bungee.api.chat.BaseComponent.toLegacyText(components);
        for (net.md_5.bungee.api.chat.BaseComponent component : components) {
          if (component.getClickEvent() != null) {
            text += " (click: " + component.getClickEvent().getValue() + ")";
          }
        }
        server().print("[" + name + "] " + (position == net.md_5.bungee.api.ChatMessageType.ACTION_BAR ? "(action bar) " : "") + text);
      }
    };
  }

  /** The server side of this player; its connection keeps what the client would show from the packets sent. */
  public net.minecraft.server.v1_16_R3.EntityPlayer getHandle() {
    return handle;
  }

  @Override public org.bukkit.scoreboard.Scoreboard getScoreboard() {
    return Bukkit.getScoreboardManager().getMainScoreboard();
  }

  @Override public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    if (online && this.online) {
      return;
    }
    this.playedBefore |= this.online;
    this.online = online;
    if (online) {
      handle = new net.minecraft.server.v1_16_R3.EntityPlayer(); // a new connection for each login
    }
  }

  @Override public Player getPlayer() {
    return online ? this : null;
  }

  @Override public boolean hasPlayedBefore() {
    return playedBefore;
  }

  @Override public boolean isOp() {
    return op;
  }

  @Override public void setOp(boolean value) {
    this.op = value;
  }

  /** Grants (or with false, denies) a permission node, as a permissions plug-in would. */
  public void setPermission(String node, boolean value) {
    permissions.put(node.toLowerCase(), value);
  }

  /**
   * Only nodes granted true pass their children on here, and each child counts as granted; in
   * Bukkit a node set to false also denies its children, and a child's own value can invert the
   * parent's.
   */
  @Override public boolean hasPermission(String node) {
    String key = node.toLowerCase();
    if (permissions.containsKey(key)) {
      return permissions.get(key);
    }
    for (Map.Entry<String, Boolean> grant : permissions.entrySet()) {
      if (grant.getValue() && server().permissionChildren(grant.getKey()).contains(key)) {
        return true;
      }
    }
    String def = server().permissionDefault(key);
    switch (def) {
      case "true":
        return true;
      case "false":
        return false;
      case "not op":
        return !op;
      default:
        return op;
    }
  }

  @Override public PlayerInventory getInventory() {
    return inventory;
  }

  @Override public ItemStack getItemInHand() {
    return inventory.getItemInMainHand();
  }

  @Override public void setItemInHand(ItemStack item) {
    inventory.setItemInMainHand(item);
  }

  @Override public InventoryView openInventory(Inventory inventory) {
    if (openView != null) {
      closeInventory();
    }
    String title = inventory instanceof CraftInventory ? ((CraftInventory) inventory).getTitle()
        : inventory.getType().getDefaultTitle();
    InventoryView view = new CraftInventoryView(this, inventory, title);
    InventoryOpenEvent event = new InventoryOpenEvent(view);
    Bukkit.getPluginManager().callEvent(event);
    if (event.isCancelled()) {
      return null;
    }
    openView = view;
    inventory.getViewers().add(this);
    return view;
  }

  @Override public InventoryView getOpenInventory() {
    return openView != null ? openView : craftingView;
  }

  /** True while a menu or container is open (not the player's own crafting view). */
  public boolean hasOpenMenu() {
    return openView != null;
  }

  @Override public void closeInventory() {
    InventoryView view = openView;
    if (view != null) {
      Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
      view.getTopInventory().getViewers().remove(this);
      if (openView == view) {
        openView = null;
      }
    }
  }

  @Override public ItemStack getItemOnCursor() {
    return cursor == null ? new ItemStack(org.bukkit.Material.AIR) : cursor;
  }

  @Override public void setItemOnCursor(ItemStack item) {
    this.cursor = item;
  }

  @Override public GameMode getGameMode() {
    return gameMode;
  }

  @Override public void setGameMode(GameMode mode) {
    this.gameMode = mode;
  }

  @Override public boolean isSneaking() {
    return sneaking;
  }

  @Override public void setSneaking(boolean sneak) {
    this.sneaking = sneak;
  }

  /**
   * Does nothing here; the server resends the whole inventory to the client.
   */
  @Override public void updateInventory() {
  }

  @Override public boolean performCommand(String command) {
    return server().dispatchCommand(this, command);
  }

  /**
   * Commands are dispatched and chat is broadcast straight away here, with no chat or
   * command-preprocess event and no chat format; the server fires those events first.
   */
  @Override public void chat(String message) {
    if (message.startsWith("/")) {
      performCommand(message.substring(1));
    } else {
      server().broadcastMessage("<" + name + "> " + message);
    }
  }

  /**
   * No kick event is fired here, so a listener cannot cancel the kick or change its message as it
   * can on the server.
   */
  @Override public void kickPlayer(String message) {
    server().print(name + " was kicked: " + message);
    server().quit(this);
  }

  @Override public String toString() {
    return "CraftPlayer{name=" + name + "}";
  }
}
