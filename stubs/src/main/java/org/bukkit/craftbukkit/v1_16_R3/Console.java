// Stand-in: the server console: console commands and the host verbs that act for players.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Container;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

final class Console {
  private Console() {
  }

  static void execute(CraftServer server, String line) {
    if (line.isEmpty()) {
      return;
    }
    int colon = line.indexOf(": ");
    if (colon > 0 && !line.substring(0, colon).contains(" ")) {
      CraftPlayer player = online(server, line.substring(0, colon));
      if (player != null) {
        player.chat(line.substring(colon + 2).trim());
      }
      return;
    }
    String[] a = line.split("\\s+");
    switch (a[0].toLowerCase(Locale.ROOT)) {
      case "join":
        server.join(a[1]);
        break;
      case "quit": {
        CraftPlayer player = online(server, a[1]);
        if (player != null) {
          server.quit(player);
        }
        break;
      }
      case "op":
        ((CraftPlayer) server.getOfflinePlayer(a[1])).setOp(true);
        server.print("Made " + a[1] + " a server operator");
        break;
      case "perm":
        ((CraftPlayer) server.getOfflinePlayer(a[1])).setPermission(a[2], a.length < 4 || Boolean.parseBoolean(a[3]));
        server.print((a.length < 4 || Boolean.parseBoolean(a[3]) ? "Granted " : "Denied ") + a[2] + " to " + a[1]);
        break;
      case "give": {
        CraftPlayer player = online(server, a[1]);
        Material material = Material.matchMaterial(a[2]);
        if (player == null || material == null) {
          server.print(material == null ? "Unknown material " + a[2] : "");
          break;
        }
        int amount = a.length > 3 ? Integer.parseInt(a[3]) : 1;
        player.getInventory().addItem(new ItemStack(material, amount));
        server.print("Gave " + amount + " [" + material + "] to " + player.getName());
        break;
      }
      case "hold": {
        CraftPlayer player = online(server, a[1]);
        int slot = Integer.parseInt(a[2]);
        if (player != null) {
          player.getInventory().setHeldItemSlot(slot);
          server.print(player.getName() + " holds slot " + slot + ": " + describe(player.getItemInHand()));
        }
        break;
      }
      case "drop": {
        CraftPlayer player = online(server, a[1]);
        ItemStack hand = player.getInventory().getItemInHand();
        if (hand.getType().isAir()) {
          server.print(player.getName() + " holds nothing to drop");
          break;
        }
        org.bukkit.entity.Item item = server.getWorld().dropItem(player.getLocation(), hand.clone());
        if (call(new org.bukkit.event.player.PlayerDropItemEvent(player, item))) {
          item.remove();
          server.print(player.getName() + " could not drop " + describe(hand));
        } else {
          player.getInventory().setItemInHand(null);
          server.print(player.getName() + " dropped " + describe(hand) + " as #" + item.getEntityId());
        }
        break;
      }
      case "setblock":
        block(server, a, 1).setType(Material.matchMaterial(a[4]));
        if (a.length > 5) {
          ((CraftBlock) block(server, a, 1)).setData(Byte.parseByte(a[5]));
        }
        server.print("Block at " + a[1] + "," + a[2] + "," + a[3] + " is now " + block(server, a, 1).getType());
        break;
      case "interact": {
        CraftPlayer player = online(server, a[1]);
        Block block = block(server, a, 3);
        ItemStack hand = player.getItemInHand();
        PlayerInteractEvent event = new PlayerInteractEvent(player,
            a[2].equalsIgnoreCase("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
            hand.getType().isAir() ? null : hand, block, EquipmentSlot.HAND);
        Bukkit.getPluginManager().callEvent(event);
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.useInteractedBlock() != Event.Result.DENY
            && block.getType() == Material.LEVER) {
          ((CraftBlock) block).setLeverOn(!((CraftBlock) block).isLeverOn());
          server.print("The lever at " + a[3] + "," + a[4] + "," + a[5] + " is "
              + (((CraftBlock) block).isLeverOn() ? "on" : "off"));
        }
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.useInteractedBlock() != Event.Result.DENY
            && block.getState() instanceof Container && !player.isSneaking()) {
          player.openInventory(((Container) block.getState()).getInventory());
        }
        break;
      }
      case "place": {
        CraftPlayer player = online(server, a[1]);
        Block block = block(server, a, 2);
        ItemStack hand = player.getItemInHand();
        if (!hand.getType().isBlock() || hand.getType().isAir()) {
          server.print(player.getName() + " holds no block");
          break;
        }
        org.bukkit.block.BlockState replaced = block.getState();
        block.setType(hand.getType());
        if (call(new BlockPlaceEvent(block, hand, player, EquipmentSlot.HAND))) {
          block.setType(replaced.getType());
          server.print("The placing was cancelled");
        } else {
          hand.setAmount(hand.getAmount() - 1);
          player.setItemInHand(hand.getAmount() > 0 ? hand : null);
          server.print(player.getName() + " placed " + block.getType() + " at " + a[2] + "," + a[3] + "," + a[4]);
        }
        break;
      }
      case "break": {
        CraftPlayer player = online(server, a[1]);
        Block block = block(server, a, 2);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        if (call(event)) {
          server.print("The breaking was cancelled");
          break;
        }
        List<String> drops = new ArrayList<>();
        if (event.isDropItems()) {
          for (ItemStack drop : block.getDrops()) {
            server.getWorld().dropItemNaturally(block.getLocation(), drop);
            drops.add(describe(drop));
          }
        }
        Material was = block.getType();
        block.setType(Material.AIR);
        server.print(player.getName() + " broke " + was + (drops.isEmpty() ? "" : "; dropped " + drops));
        break;
      }
      case "sneak": {
        CraftPlayer player = online(server, a[1]);
        if (!call(new PlayerToggleSneakEvent(player, !player.isSneaking()))) {
          player.setSneaking(!player.isSneaking());
          server.print(player.getName() + (player.isSneaking() ? " sneaks" : " stands up"));
        }
        break;
      }
      case "spawn": {
        EntityType type = EntityType.valueOf(a[1].toUpperCase(Locale.ROOT));
        Entity entity = server.getWorld().spawnEntity(new Location(server.getWorld(), Double.parseDouble(a[2]),
            Double.parseDouble(a[3]), Double.parseDouble(a[4])), type);
        server.print("Spawned " + type + " #" + entity.getEntityId() + " at " + a[2] + "," + a[3] + "," + a[4]);
        break;
      }
      case "kill": {
        Entity entity = server.getPlayerExact(a[1]);
        if (entity == null) {
          entity = entity(server, a[1]);
        }
        if (!(entity instanceof LivingEntity)) {
          server.print("No mob #" + a[1]);
          break;
        }
        if (a.length > 2 && online(server, a[2]) != null) {
          ((CraftLivingEntity) entity).setKiller(online(server, a[2]));
        }
        List<ItemStack> drops;
        if (entity instanceof Player) {
          // A dead player drops the inventory
          drops = new ArrayList<>();
          for (ItemStack item : ((Player) entity).getInventory().getContents()) {
            if (item != null) {
              drops.add(item);
            }
          }
          ((Player) entity).getInventory().clear();
        } else {
          drops = defaultDrops(entity.getType());
        }
        // Players get a plain EntityDeathEvent here too, whereas a real server fires
        // PlayerDeathEvent for a dying player, so listeners for that event see nothing from this
        // command.
        EntityDeathEvent event = new EntityDeathEvent((LivingEntity) entity, drops);
        Bukkit.getPluginManager().callEvent(event);
        if (!(entity instanceof Player)) {
          entity.remove();
        }
        List<String> names = new ArrayList<>();
        for (ItemStack drop : event.getDrops()) {
          server.getWorld().dropItemNaturally(entity.getLocation(), drop);
          names.add(describe(drop));
        }
        server.print(entity + " died; drops: " + names);
        break;
      }
      case "interactentity": {
        CraftPlayer player = online(server, a[1]);
        Entity entity = entity(server, a[2]);
        if (entity == null) {
          server.print("No entity #" + a[2]);
          break;
        }
        Bukkit.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(player, entity, EquipmentSlot.HAND));
        Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, entity, EquipmentSlot.HAND));
        break;
      }
      case "attack": {
        CraftPlayer player = online(server, a[1]);
        Entity entity = entity(server, a[2]);
        if (player == null || entity == null) {
          server.print("No entity #" + a[2]);
          break;
        }
        if (call(new org.bukkit.event.entity.EntityDamageByEntityEvent(player, entity,
            org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_ATTACK))) {
          server.print(player.getName() + " hits " + entity + ": cancelled");
        } else if (entity instanceof org.bukkit.entity.ArmorStand) {
          entity.remove();
          server.print(player.getName() + " breaks " + entity);
        } else {
          ((LivingEntity) entity).damage(1);
          server.print(player.getName() + " hits " + entity + " for 1");
        }
        break;
      }
      case "piston": {
        Block piston = block(server, a, 1);
        BlockFace face = BlockFace.valueOf(a[4].toUpperCase(Locale.ROOT));
        List<Block> pushed = new ArrayList<>();
        for (Block next = piston.getRelative(face); !next.getType().isAir() && pushed.size() < 12;
            next = next.getRelative(face)) {
          pushed.add(next);
        }
        if (call(new org.bukkit.event.block.BlockPistonExtendEvent(piston, pushed, face))) {
          server.print("The piston at " + a[1] + "," + a[2] + "," + a[3] + " did not extend");
          break;
        }
        for (int i = pushed.size() - 1; i >= 0; i--) {
          pushed.get(i).getRelative(face).setType(pushed.get(i).getType());
          pushed.get(i).setType(Material.AIR);
        }
        server.print("The piston at " + a[1] + "," + a[2] + "," + a[3] + " extended, pushing " + pushed.size()
            + " blocks");
        break;
      }
      case "entities":
        for (Entity entity : server.getWorld().getEntities()) {
          Location at = entity.getLocation();
          server.print("#" + entity.getEntityId() + " " + entity.getType() + " at " + at.getX() + "," + at.getY() + ","
              + at.getZ() + (entity.getCustomName() == null ? "" : " '" + ChatColor.stripColor(entity.getCustomName()) + "'"));
        }
        break;
      case "click":
        click(server, online(server, a[1]), Integer.parseInt(a[2]), a.length > 3 ? a[3] : "left");
        break;
      case "close":
        online(server, a[1]).closeInventory();
        break;
      case "money": {
        OfflinePlayer player = server.getOfflinePlayer(a[1]);
        if (a.length > 2) {
          server.getEconomy().setBalance(player.getUniqueId(), Double.parseDouble(a[2]));
        }
        server.print(a[1] + " has " + server.getEconomy().format(server.getEconomy().getBalance(player)));
        break;
      }
      case "look":
        look(server, online(server, a[1]));
        break;
      case "tick":
        server.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
        break;
      case "stop":
        server.print("Stopping the server");
        server.stop();
        break;
      default:
        server.dispatchCommand(server.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
    }
  }

  private static CraftPlayer online(CraftServer server, String name) {
    CraftPlayer player = (CraftPlayer) server.getPlayerExact(name);
    if (player == null) {
      server.print(name + " is not online");
    }
    return player;
  }

  private static Block block(CraftServer server, String[] a, int from) {
    return server.getWorld().getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]),
        Integer.parseInt(a[from + 2]));
  }

  private static Entity entity(CraftServer server, String id) {
    for (Entity entity : server.getWorld().getEntities()) {
      if (String.valueOf(entity.getEntityId()).equals(id.replace("#", ""))) {
        return entity;
      }
    }
    return null;
  }

  /** True when the event was cancelled. */
  private static boolean call(Event event) {
    Bukkit.getPluginManager().callEvent(event);
    return event instanceof org.bukkit.event.Cancellable && ((org.bukkit.event.Cancellable) event).isCancelled();
  }

  /** What a mob drops when nothing changes it (one of each). */
  private static List<ItemStack> defaultDrops(EntityType type) {
    // The drops are fixed here, whereas on a real server mob loot is rolled from loot tables, so
    // the amounts vary and can be zero.
    List<ItemStack> drops = new ArrayList<>();
    switch (type) {
      case ZOMBIE:
        drops.add(new ItemStack(Material.ROTTEN_FLESH));
        break;
      case SKELETON:
        drops.add(new ItemStack(Material.BONE));
        drops.add(new ItemStack(Material.ARROW));
        break;
      case CREEPER:
        drops.add(new ItemStack(Material.GUNPOWDER));
        break;
      case SPIDER:
        drops.add(new ItemStack(Material.STRING));
        break;
      case IRON_GOLEM:
        drops.add(new ItemStack(Material.IRON_INGOT, 4));
        drops.add(new ItemStack(Material.POPPY));
        break;
      case COW:
        drops.add(new ItemStack(Material.BEEF));
        drops.add(new ItemStack(Material.LEATHER));
        break;
      case PIG:
        drops.add(new ItemStack(Material.PORKCHOP));
        break;
      case CHICKEN:
        drops.add(new ItemStack(Material.CHICKEN));
        drops.add(new ItemStack(Material.FEATHER));
        break;
      case BLAZE:
        drops.add(new ItemStack(Material.BLAZE_ROD));
        break;
      default:
        break;
    }
    return drops;
  }

  /** A click in the open menu (or the player's own inventory): fires the event, then moves the item if allowed. */
  private static void click(CraftServer server, CraftPlayer player, int rawSlot, String how) {
    InventoryView view = player.getOpenInventory();
    ClickType type = how.equalsIgnoreCase("right") ? ClickType.RIGHT
        : how.equalsIgnoreCase("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT;
    ItemStack current = view.getItem(rawSlot);
    InventoryAction action = current == null && player.getItemOnCursor().getType().isAir() ? InventoryAction.NOTHING
        : type == ClickType.SHIFT_LEFT ? InventoryAction.MOVE_TO_OTHER_INVENTORY
        : current == null ? InventoryAction.PLACE_ALL
        : type == ClickType.RIGHT ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
    SlotType slotType = rawSlot >= view.getTopInventory().getSize() && view.convertSlot(rawSlot) < 9
        ? SlotType.QUICKBAR : SlotType.CONTAINER;
    InventoryClickEvent event = new InventoryClickEvent(view, slotType, rawSlot, type, action);
    server.print(player.getName() + " clicks slot " + rawSlot + ": " + describe(current));
    if (call(event) || action == InventoryAction.NOTHING) {
      return;
    }
    if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
      Inventory other = rawSlot < view.getTopInventory().getSize() ? view.getBottomInventory()
          : view.getTopInventory();
      view.setItem(rawSlot, null);
      for (ItemStack left : other.addItem(current).values()) {
        view.setItem(rawSlot, left);
      }
    } else {
      ItemStack cursor = player.getItemOnCursor();
      view.setItem(rawSlot, cursor.getType().isAir() ? null : cursor);
      player.setItemOnCursor(current);
    }
  }

  private static void look(CraftServer server, CraftPlayer player) {
    if (player == null) {
      return;
    }
    server.print(player.getName() + " holds (slot " + player.getInventory().getHeldItemSlot() + "): "
        + describe(player.getItemInHand()));
    List<String> items = new ArrayList<>();
    ItemStack[] contents = player.getInventory().getContents();
    for (int i = 0; i < contents.length; i++) {
      if (contents[i] != null) {
        items.add(i + "=" + describe(contents[i]));
      }
    }
    server.print("Inventory: " + (items.isEmpty() ? "empty" : String.join(", ", items)));
    if (!player.getItemOnCursor().getType().isAir()) {
      server.print("Cursor: " + describe(player.getItemOnCursor()));
    }
    if (player.hasOpenMenu()) {
      InventoryView view = player.getOpenInventory();
      server.print("Open menu '" + ChatColor.stripColor(view.getTitle()) + "' (" + view.getTopInventory().getSize()
          + " slots):");
      for (int i = 0; i < view.getTopInventory().getSize(); i++) {
        if (view.getTopInventory().getItem(i) != null) {
          server.print("  " + i + ": " + describe(view.getTopInventory().getItem(i)));
        }
      }
    }
    server.print("Balance: " + server.getEconomy().format(server.getEconomy().getBalance(player)));
    net.minecraft.server.v1_16_R3.PlayerConnection connection = player.getHandle().playerConnection;
    List<String> sidebar = connection.getSidebar();
    server.print("Sidebar:" + (sidebar.isEmpty() ? " none" : ""));
    sidebar.forEach(line -> server.print("  " + line));
    server.print("Tab list header: " + connection.getTabHeader().replace("\n", " / "));
    server.print("Tab list footer: " + connection.getTabFooter().replace("\n", " / "));
  }

  /** An item as the console shows it: type, amount, name and lore without colour codes. */
  static String describe(ItemStack item) {
    if (item == null || item.getType().isAir()) {
      return "nothing";
    }
    StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
    if (item.hasItemMeta()) {
      ItemMeta meta = item.getItemMeta();
      if (meta.hasDisplayName()) {
        text.append(" '").append(ChatColor.stripColor(meta.getDisplayName())).append("'");
      }
      if (meta.hasLore()) {
        text.append(" [").append(ChatColor.stripColor(String.join(" | ", meta.getLore()))).append("]");
      }
      if (meta.hasEnchants()) {
        text.append(" enchanted");
      }
    }
    return text.toString();
  }

  /** The console as a command sender: may do everything. */
  static final class Sender implements ConsoleCommandSender {
    private final CraftServer server;

    Sender(CraftServer server) {
      this.server = server;
    }

    @Override public void sendMessage(String message) {
      if (message != null) {
        server.print(message);
      }
    }

    @Override public void sendMessage(String[] messages) {
      for (String message : messages) {
        sendMessage(message);
      }
    }

    @Override public String getName() {
      return "CONSOLE";
    }

    @Override public boolean hasPermission(String name) {
      return true;
    }

    @Override public boolean isOp() {
      return true;
    }

    @Override public void setOp(boolean value) {
      throw new UnsupportedOperationException("Cannot change operator status of the console");
    }

    @Override public Server getServer() {
      return server;
    }
  }

  /** A player this server has never seen. */
  static final class UnknownPlayer implements OfflinePlayer {
    private final UUID id;

    UnknownPlayer(UUID id) {
      this.id = id;
    }

    @Override public String getName() {
      return null;
    }

    @Override public UUID getUniqueId() {
      return id;
    }

    @Override public boolean isOnline() {
      return false;
    }

    @Override public Player getPlayer() {
      return null;
    }

    @Override public boolean isOp() {
      return false;
    }

    /**
     * The value is ignored and the player stays a non-operator, whereas Bukkit's offline player
     * adds the player to, or removes them from, the server's operator list.
     */
    @Override public void setOp(boolean value) {
    }

    @Override public boolean hasPlayedBefore() {
      return false;
    }
  }
}
