// Stand-in: the Minecraft server (CraftBukkit 1.16.5): loads the plug-ins, ticks, and runs console lines.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemFactory;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
  private final File dir;
  private final CraftWorld world = new CraftWorld("world");
  private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
  private final SimplePluginManager pluginManager = new SimplePluginManager();
  private final CraftScheduler scheduler = new CraftScheduler();
  private final ServicesManager servicesManager = new ServicesManager();
  private final CraftItemFactory itemFactory = new CraftItemFactory();
  private final StandInEconomy economy = new StandInEconomy();
  private final org.bukkit.craftbukkit.v1_16_R3.scoreboard.CraftScoreboard.Manager scoreboardManager =
      new org.bukkit.craftbukkit.v1_16_R3.scoreboard.CraftScoreboard.Manager();
  private final Map<String, String> permissionDefaults = new HashMap<>();
  private final Map<String, Set<String>> permissionChildren = new HashMap<>();
  private final Logger logger = Logger.getLogger("Minecraft");
  private final ConsoleCommandSender console = new Console.Sender(this);
  private final List<URLClassLoader> loaders = new ArrayList<>();
  private volatile StringBuilder captured;
  /**
   * The primary thread is whichever thread last called run or tick, so isPrimaryThread can be true
   * on different threads over time; in CraftBukkit it is the one server thread.
   */
  private volatile Thread mainThread = Thread.currentThread();
  private boolean running = true;
  private boolean paced;

  private CraftServer(File dir) {
    this.dir = dir;
    dir.mkdirs();
    Logger root = Logger.getLogger("");
    for (Handler handler : root.getHandlers()) {
      root.removeHandler(handler);
    }
    root.addHandler(new Handler() {
      @Override public void publish(LogRecord record) {
        String name = record.getLoggerName() == null || record.getLoggerName().isEmpty()
            || record.getLoggerName().equals("Minecraft") ? "" : "[" + record.getLoggerName() + "] ";
        String level = record.getLevel() == Level.INFO ? "" : "[" + record.getLevel() + "] ";
        String message = record.getParameters() == null ? record.getMessage()
            : java.text.MessageFormat.format(record.getMessage(), record.getParameters());
        print(level + name + message);
        if (record.getThrown() != null) {
          StringWriter trace = new StringWriter();
          record.getThrown().printStackTrace(new PrintWriter(trace));
          print(trace.toString().trim());
        }
      }

      @Override public void flush() {
      }

      @Override public void close() {
      }
    });
  }

  /** Starts the server in this process: the given plug-in jars or folders (each holding a plugin.yml). */
  public static CraftServer start(File dir, File... plugins) {
    CraftServer server = new CraftServer(dir);
    Bukkit.setServer(server);
    ProxySelector.setDefault(new ClosedNetwork());
    server.addStandInPlugin("Vault");
    server.servicesManager.register(Economy.class, server.economy, server.pluginManager.getPlugin("Vault"),
        ServicePriority.Normal);
    server.addStandInPlugin("PlaceholderAPI");
    new StandInPlaceholders().register();
    server.readUserCache();
    server.loadPlugins(Arrays.asList(plugins));
    return server;
  }

  public static void main(String[] args) throws Exception {
    File dir = new File(System.getProperty("server.dir", "server"));
    File[] jars = new File(dir, "plugins").listFiles((d, name) -> name.endsWith(".jar"));
    Arrays.sort(jars == null ? new File[0] : jars);
    CraftServer server = start(dir, jars == null ? new File[0] : jars);
    server.paced = true;
    server.print("Done! The stand-in server runs; type a console line, or stop.");
    LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
        for (String line; (line = in.readLine()) != null;) {
          lines.add(line);
        }
      } catch (Exception e) {
        // the console is gone: stop below
      }
      lines.add("stop");
    }, "Console reader");
    reader.setDaemon(true);
    reader.start();
    while (server.running) {
      long start = System.nanoTime();
      for (String line; server.running && (line = lines.poll()) != null;) {
        server.run(line);
      }
      if (server.running) {
        server.tick(1);
      }
      Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
    }
    System.exit(0);
  }

  /** Players who joined before, kept in usercache.json as a real server does, so their names are known offline. */
  private void readUserCache() {
    File cache = new File(dir, "usercache.json");
    if (!cache.exists()) {
      return;
    }
    try {
      for (com.google.gson.JsonElement entry : com.google.gson.JsonParser.parseString(
          new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
        getOfflinePlayer(entry.getAsJsonObject().get("name").getAsString());
      }
    } catch (Exception e) {
      logger.log(Level.WARNING, "Could not read " + cache, e);
    }
  }

  private synchronized void writeUserCache() {
    com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
    for (CraftPlayer player : players.values()) {
      com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
      entry.addProperty("name", player.getName());
      entry.addProperty("uuid", player.getUniqueId().toString());
      entries.add(entry);
    }
    try {
      Files.write(new File(dir, "usercache.json").toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      logger.log(Level.WARNING, "Could not write usercache.json", e);
    }
  }

  /** This host has no network: a plug-in's outbound connection goes to a closed port on this machine. */
  private static final class ClosedNetwork extends ProxySelector {
    @Override public List<Proxy> select(URI uri) {
      String host = uri.getHost() == null ? "" : uri.getHost();
      if (host.equals("localhost") || host.startsWith("127.")) {
        return Collections.singletonList(Proxy.NO_PROXY);
      }
      Proxy.Type type = String.valueOf(uri.getScheme()).startsWith("http") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
      return Collections.singletonList(new Proxy(type, new InetSocketAddress("127.0.0.1", 9)));
    }

    @Override public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
  }

  /** A plug-in that other plug-ins look for by name, standing in for the real one. */
  private void addStandInPlugin(String name) {
    PluginDescriptionFile description = new PluginDescriptionFile(name, "stand-in", StandInPlugin.class.getName());
    JavaPlugin.INIT.set(new Object[] {description, new File(dir, "plugins/" + name), null,
        new URLClassLoader(new URL[0], getClass().getClassLoader())});
    try {
      StandInPlugin plugin = new StandInPlugin();
      pluginManager.addPlugin(plugin);
      plugin.setEnabled(true);
    } finally {
      JavaPlugin.INIT.remove();
    }
  }

  /** The plug-in class for the stand-ins of other plug-ins (Vault, …). */
  public static class StandInPlugin extends JavaPlugin {
  }

  private void loadPlugins(List<File> files) {
    Map<String, Object[]> found = new LinkedHashMap<>();
    for (File file : files) {
      try {
        PluginDescriptionFile description;
        if (file.isDirectory()) {
          try (InputStream in = Files.newInputStream(new File(file, "plugin.yml").toPath())) {
            description = new PluginDescriptionFile(in);
          }
        } else {
          try (JarFile jar = new JarFile(file); InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) {
            description = new PluginDescriptionFile(in);
          }
        }
        found.put(description.getName(), new Object[] {description, file});
      } catch (Exception e) {
        logger.log(Level.SEVERE, "Could not load '" + file + "': invalid plugin.yml", e);
      }
    }
    List<Plugin> loaded = new ArrayList<>();
    Set<String> done = new HashSet<>();
    for (String name : found.keySet()) {
      load(name, found, done, loaded);
    }
    for (Plugin plugin : loaded) {
      try {
        plugin.onLoad();
      } catch (Throwable e) {
        logger.log(Level.SEVERE, "Error occurred while loading " + plugin.getDescription().getFullName(), e);
      }
    }
    for (Plugin plugin : loaded) {
      pluginManager.enablePlugin(plugin);
    }
  }

  private void load(String name, Map<String, Object[]> found, Set<String> done, List<Plugin> loaded) {
    if (!done.add(name)) {
      return;
    }
    PluginDescriptionFile description = (PluginDescriptionFile) found.get(name)[0];
    File file = (File) found.get(name)[1];
    for (String depend : description.getDepend()) {
      if (found.containsKey(depend)) {
        load(depend, found, done, loaded);
      } else if (pluginManager.getPlugin(depend) == null) {
        logger.severe("Could not load '" + file + "': unknown dependency " + depend);
        return;
      }
    }
    for (String depend : description.getSoftDepend()) {
      if (found.containsKey(depend)) {
        load(depend, found, done, loaded);
      }
    }
    try {
      URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
      loaders.add(loader);
      JavaPlugin.INIT.set(new Object[] {description, new File(dir, "plugins/" + description.getName()), file,
          loader});
      JavaPlugin plugin;
      try {
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
            .newInstance();
      } finally {
        JavaPlugin.INIT.remove();
      }
      for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
        PluginCommand command = new PluginCommand(entry.getKey(), plugin);
        Map<String, Object> values = entry.getValue() == null ? Collections.emptyMap() : entry.getValue();
        Object aliases = values.get("aliases");
        if (aliases instanceof List) {
          List<String> names = new ArrayList<>();
          ((List<?>) aliases).forEach(alias -> names.add(String.valueOf(alias)));
          command.setAliases(names);
        } else if (aliases != null) {
          command.setAliases(Collections.singletonList(String.valueOf(aliases)));
        }
        command.setPermission((String) values.get("permission"));
        command.setPermissionMessage((String) values.get("permission-message"));
        command.setUsage(values.get("usage") == null ? "" : String.valueOf(values.get("usage")));
        command.setDescription(values.get("description") == null ? "" : String.valueOf(values.get("description")));
        pluginManager.registerCommand(command);
      }
      for (Map.Entry<String, Map<String, Object>> entry : description.getPermissions().entrySet()) {
        String node = entry.getKey().toLowerCase(Locale.ROOT);
        Map<String, Object> values = entry.getValue() == null ? Collections.emptyMap() : entry.getValue();
        permissionDefaults.put(node, String.valueOf(values.getOrDefault("default", "op")).toLowerCase(Locale.ROOT));
        if (values.get("children") instanceof Map) {
          Set<String> children = new HashSet<>();
          ((Map<?, ?>) values.get("children")).forEach((child, value) -> {
            if (Boolean.TRUE.equals(value)) {
              children.add(String.valueOf(child).toLowerCase(Locale.ROOT));
            }
          });
          permissionChildren.put(node, children);
        }
      }
      pluginManager.addPlugin(plugin);
      loaded.add(plugin);
    } catch (Throwable e) {
      logger.log(Level.SEVERE, "Could not load '" + file + "' in folder '" + new File(dir, "plugins") + "'", e);
    }
  }

  /** The default of a permission node from plugin.yml: true, false, op or not op (op when undeclared). */
  public String permissionDefault(String node) {
    return permissionDefaults.getOrDefault(node, "op");
  }

  /** The nodes a granted permission gives through its children, and theirs. */
  public Set<String> permissionChildren(String node) {
    Set<String> all = new HashSet<>();
    List<String> todo = new ArrayList<>(permissionChildren.getOrDefault(node, Collections.emptySet()));
    while (!todo.isEmpty()) {
      String child = todo.remove(todo.size() - 1);
      if (all.add(child)) {
        todo.addAll(permissionChildren.getOrDefault(child, Collections.emptySet()));
      }
    }
    return all;
  }

  /** Prints a console line (colour codes stripped) and keeps it for run(). */
  public void print(String line) {
    String plain = ChatColor.stripColor(line);
    StringBuilder into = captured;
    if (into != null && Thread.currentThread() == mainThread) {
      into.append(plain).append('\n');
    }
    System.out.println(plain);
  }

  /** Runs one console line (a verb or a console command) and returns what it printed. */
  public synchronized String run(String line) {
    mainThread = Thread.currentThread();
    StringBuilder previous = captured;
    captured = new StringBuilder();
    try {
      Console.execute(this, line.trim());
    } catch (RuntimeException e) {
      logger.log(Level.SEVERE, "Error running '" + line + "'", e);
    }
    String out = captured.toString();
    captured = previous;
    if (previous != null) {
      previous.append(out);
    }
    return out;
  }

  public synchronized void tick(int n) {
    mainThread = Thread.currentThread();
    for (int i = 0; i < n; i++) {
      scheduler.tick();
      if (paced && n > 1) {
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  /** Disables the plug-ins and clears the server, so the next start is clean. */
  public synchronized void stop() {
    running = false;
    for (CraftPlayer player : new ArrayList<>(getOnlinePlayers())) {
      quit(player);
    }
    List<Plugin> plugins = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
    Collections.reverse(plugins);
    for (Plugin plugin : plugins) {
      pluginManager.disablePlugin(plugin);
    }
    scheduler.shutdown();
    for (URLClassLoader loader : loaders) {
      try {
        loader.close();
      } catch (Exception ignored) {
        // nothing left to free
      }
    }
    Bukkit.setServer(null);
  }

  public CraftWorld getWorld() {
    return world;
  }

  public StandInEconomy getEconomy() {
    return economy;
  }

  /** A player joins (made on first join, kept after quitting as an offline player). */
  public CraftPlayer join(String name) {
    CraftPlayer player = (CraftPlayer) getOfflinePlayer(name);
    if (player.isOnline()) {
      return player;
    }
    pluginManager.callEvent(new org.bukkit.event.player.PlayerLoginEvent(player));
    player.setOnline(true);
    writeUserCache();
    world.addEntity(player);
    PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
    pluginManager.callEvent(event);
    if (event.getJoinMessage() != null) {
      print(event.getJoinMessage());
    }
    return player;
  }

  public void quit(CraftPlayer player) {
    if (!player.isOnline()) {
      return;
    }
    player.closeInventory();
    PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
    pluginManager.callEvent(event);
    player.setOnline(false);
    world.removeEntity(player);
    if (event.getQuitMessage() != null) {
      print(event.getQuitMessage());
    }
  }

  @Override public String getName() {
    return "CraftBukkit";
  }

  @Override public String getVersion() {
    return "git-StandIn (MC: 1.16.5)";
  }

  @Override public String getBukkitVersion() {
    return "1.16.5-R0.1-SNAPSHOT";
  }

  @Override public synchronized Collection<CraftPlayer> getOnlinePlayers() {
    List<CraftPlayer> online = new ArrayList<>();
    for (CraftPlayer player : players.values()) {
      if (player.isOnline()) {
        online.add(player);
      }
    }
    return Collections.unmodifiableList(online);
  }

  @Override public synchronized OfflinePlayer[] getOfflinePlayers() {
    return players.values().toArray(new OfflinePlayer[0]);
  }

  /**
   * Fixed at 20, unlike CraftBukkit, which takes the limit from server.properties.
   */
  @Override public int getMaxPlayers() {
    return 20;
  }

  @Override public Player getPlayer(String name) {
    Player exact = getPlayerExact(name);
    if (exact != null) {
      return exact;
    }
    // Takes the first online player, in join order, whose name starts with the given prefix;
    // CraftBukkit instead picks the match whose name is closest in length to the prefix.
    for (CraftPlayer player : getOnlinePlayers()) {
      if (player.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))) {
        return player;
      }
    }
    return null;
  }

  @Override public Player getPlayer(UUID id) {
    for (CraftPlayer player : getOnlinePlayers()) {
      if (player.getUniqueId().equals(id)) {
        return player;
      }
    }
    return null;
  }

  @Override public synchronized Player getPlayerExact(String name) {
    CraftPlayer player = players.get(name.toLowerCase(Locale.ROOT));
    return player != null && player.isOnline() ? player : null;
  }

  @Override public synchronized OfflinePlayer getOfflinePlayer(UUID id) {
    for (CraftPlayer player : players.values()) {
      if (player.getUniqueId().equals(id)) {
        return player;
      }
    }
    return new Console.UnknownPlayer(id);
  }

  /**
   * Stores a new offline player for any unknown name, so a mere lookup adds that name to
   * getOfflinePlayers and a later join reuses the same object; in CraftBukkit, getOfflinePlayers
   * lists players from saved player data instead.
   */
  @Override public synchronized OfflinePlayer getOfflinePlayer(String name) {
    return players.computeIfAbsent(name.toLowerCase(Locale.ROOT),
        key -> new CraftPlayer(name, world.getSpawnLocation()));
  }

  /**
   * Matches the name exactly, unlike CraftBukkit, which looks worlds up by lower-cased name.
   */
  @Override public World getWorld(String name) {
    return world.getName().equals(name) ? world : null;
  }

  @Override public List<World> getWorlds() {
    return Collections.singletonList(world);
  }

  @Override public SimplePluginManager getPluginManager() {
    return pluginManager;
  }

  @Override public BukkitScheduler getScheduler() {
    return scheduler;
  }

  @Override public ServicesManager getServicesManager() {
    return servicesManager;
  }

  @Override public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  @Override public PluginCommand getPluginCommand(String name) {
    Command command = pluginManager.getCommand(name);
    return command instanceof PluginCommand ? (PluginCommand) command : null;
  }

  @Override public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.trim().split(" ", -1);
    Command command = pluginManager.getCommand(words[0]);
    if (command == null && words[0].equalsIgnoreCase("say") && words.length > 1) {
      // the vanilla command: a message to everyone
      broadcastMessage("[" + sender.getName() + "] " + commandLine.trim().substring(4).trim());
      return true;
    }
    if (command == null) {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
      return false;
    }
    try {
      command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    } catch (CommandException e) {
      sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
      logger.log(Level.SEVERE, "null", e);
    }
    return true;
  }

  /**
   * Sends to every online player, where CraftBukkit sends only to holders of the
   * bukkit.broadcast.user permission; the count returned here is the number of online players,
   * leaving out the console.
   */
  @Override public int broadcastMessage(String message) {
    Collection<CraftPlayer> online = getOnlinePlayers();
    for (CraftPlayer player : online) {
      player.sendMessage(message);
    }
    console.sendMessage(message);
    return online.size();
  }

  @Override public ItemFactory getItemFactory() {
    return itemFactory;
  }

  @Override public Inventory createInventory(InventoryHolder owner, int size) {
    return createInventory(owner, size, null);
  }

  /**
   * Has no check that size is a multiple of 9, which CraftBukkit rejects with an
   * IllegalArgumentException.
   */
  @Override public Inventory createInventory(InventoryHolder owner, int size, String title) {
    return new CraftInventory(owner, InventoryType.CHEST, size, title);
  }

  @Override public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
    return new CraftInventory(owner, type, type.getDefaultSize(), title);
  }

  @Override public Logger getLogger() {
    return logger;
  }

  @Override public boolean isPrimaryThread() {
    return Thread.currentThread() == mainThread;
  }

  @Override public org.bukkit.scoreboard.ScoreboardManager getScoreboardManager() {
    return scoreboardManager;
  }
}
