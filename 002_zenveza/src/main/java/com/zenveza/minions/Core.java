/*
 * Bukkit plugin entry point that starts and stops the minions plugin. On enable, onEnable records
 * the instance and the server's Minecraft version, then loadPlugin loads the configuration files,
 * the /minion command, the listeners, the support hooks and the glow enchantment, in that order.
 * It then loads minions for owners already online and, when Auto_Load is set, display minions of
 * offline owners. On disable, unloadPlugin writes each loaded minion back into its owner's YAML
 * and clears the shared MinionData, configuration, hook and skull caches. The static instance
 * field is set before loading and nulled after unloading, because other code reaches the plugin
 * through getInstance.
 */
package com.zenveza.minions;

import com.zenveza.minions.commands.Base;
import com.zenveza.minions.configuration.DefaultMinionConfiguration;
import com.zenveza.minions.configuration.DisplayConfigurations;
import com.zenveza.minions.configuration.MessagesConfiguration;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.events.AutoLoadMinionsEvent;
import com.zenveza.minions.events.LoadMinionAttemptEvent;
import com.zenveza.minions.events.SaveMinionEvent;
import com.zenveza.minions.items.GlowingEnchant;
import com.zenveza.minions.items.SkullCreation;
import com.zenveza.minions.listeners.InventoryClick;
import com.zenveza.minions.listeners.InventoryLeave;
import com.zenveza.minions.listeners.PlayerJoin;
import com.zenveza.minions.listeners.PlayerLeave;
import com.zenveza.minions.listeners.PlayerLogin;
import com.zenveza.minions.listeners.base.ChunkLoading;
import com.zenveza.minions.listeners.base.MinionModify;
import com.zenveza.minions.listeners.base.PistonEvents;
import com.zenveza.minions.listeners.base.PlayerCrouch;
import com.zenveza.minions.listeners.base.PlayerInteract;
import com.zenveza.minions.listeners.custom.CreateMinionEntity;
import com.zenveza.minions.listeners.custom.GiveCommand;
import com.zenveza.minions.listeners.custom.InteractWithMinion;
import com.zenveza.minions.listeners.custom.LoadMinionAttempt;
import com.zenveza.minions.listeners.custom.MinionInventoryClick;
import com.zenveza.minions.listeners.custom.PickupMinion;
import com.zenveza.minions.listeners.custom.PlayerPlaceMinion;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.messages.Messages;
import com.zenveza.minions.methods.SaveMinion;
import com.zenveza.minions.support.hooks.HookManager;
import com.zenveza.minions.threads.LoadPlayersMinions;
import com.zenveza.objects.Minion;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.json.simple.JSONObject;

public class Core extends JavaPlugin {

	public static Core instance;

	public String serverAddress = null;

	/**
	 * Bare Minecraft version such as "1.16.5", set in onEnable; isLegacy reads it, so it must not
	 * be called before the plugin is enabled.
	 */
	public static String Server_Version = null;

	/**
	 * Major versions up to 1.12, written with an underscore to match the key built in isLegacy.
	 */
	public static List<String> legacyVersions = Arrays.asList("1_8", "1_9", "1_10", "1_11", "1_12");
	
	String sChar = File.separator;

	@Override
	public void onEnable() {
		instance = this;
		
		// Keeps the text after "MC: " and removes ")", so a version string ending "(MC: 1.16.5)"
		// gives "1.16.5"; a string without "MC: " would throw here.
		Server_Version = Bukkit.getServer().getVersion().replace("\\(", "").split("MC: ")[1].replace(")", "");
		loadPlugin();
	}

	@Override
	public void onDisable() {
		unloadPlugin();
		instance = null;
	}

	public static Core getInstance() {
		return instance;
	}

	public static boolean isLegacy() {
		// Turns the first dot into an underscore and cuts at the next dot: "1.8.8" becomes "1_8",
		// which is legacy, while "1.16.5" becomes "1_16", which is not.
		String strippedVersion = Server_Version.replaceFirst("\\.", "_").split("\\.")[0];
		return legacyVersions.contains(strippedVersion);
	}

	public void loadConfigurationFiles() {
		ConsoleOutput.info("Configuration File Loader:");
		ConsoleOutput.info(" ");
		ConsoleOutput.info("Display Minion Configurations:");
		DisplayConfigurations.getInstance().loadConfig("entity");
		DisplayConfigurations.getInstance().loadConfig("inventory");
		DisplayConfigurations.getInstance().loadConfig("item");
		DisplayConfigurations.getInstance().loadConfig("settings");
		ConsoleOutput.info(" ");
		ConsoleOutput.info("Loading Messages:");
		MessagesConfiguration.getInstance().loadConfig();
		ConsoleOutput.info(" ");
		ConsoleOutput.info(" ");
		ConsoleOutput.info("Loading Default Minion Data:");
		DefaultMinionConfiguration.getInstance().loadConfig();
		ConsoleOutput.info(" ");
		ConsoleOutput.info("Loading Config:");
		// A missing config.yml is copied from the jar, overwriting nothing since it is absent; an
		// existing one is read again from disk so that edits take effect.
		if (!new File(getDataFolder() + File.separator + "config.yml").exists()) {
			saveResource("config.yml", true);
			ConsoleOutput.info("Default config.yml has been loaded");
		} else {
			reloadConfig();
			ConsoleOutput.info("Reloaded config.yml");
		}
	}

	public void loadListeners() {
		ConsoleOutput.info(" ");
		ConsoleOutput.info("Event Listener Loader: ");
		ConsoleOutput.info(" ");
		ConsoleOutput.info("PlayerJoin listener set.");
		new PlayerJoin(this);
		ConsoleOutput.info("PlayerLeave listener set.");
		new PlayerLeave(this);
		ConsoleOutput.info("PlayerInteract listener set.");
		new PlayerInteract(this);
		ConsoleOutput.info("PlayerPlaceMinion listener set.");
		new PlayerPlaceMinion(this);
		ConsoleOutput.info("PlayerCrouch listener set.");
		new PlayerCrouch(this);
		// Registered like the others but without a console line.
		new PlayerLogin(this);
		ConsoleOutput.info("PistonEvents listener set.");
		new PistonEvents(this);
		ConsoleOutput.info("ChunkLoading listener set.");
		new ChunkLoading(this);
		ConsoleOutput.info("InventoryClick listener set.");
		new InventoryClick(this);
		ConsoleOutput.info("InventoryLeave listener set.");
		new InventoryLeave(this);
		ConsoleOutput.info("MinionModify listener set.");
		new MinionModify(this);
		ConsoleOutput.info("CreateMinionEntity listener set.");
		new CreateMinionEntity(this);
		ConsoleOutput.info("LoadMinionAttempt listener set.");
		new LoadMinionAttempt(this);
		ConsoleOutput.info("PickupMinion listener set.");
		new PickupMinion(this);
		ConsoleOutput.info("InteractWithMinion listener set.");
		new InteractWithMinion(this);
		ConsoleOutput.info("MinionInventoryClick listener set.");
		new MinionInventoryClick(this);
		ConsoleOutput.info("GiveCommand listener set.");
		new GiveCommand(this);
	}

	public static GlowingEnchant glow = null;

	/**
	 * Runs only once per class load because glow is checked first, and does nothing on legacy
	 * servers. glow is assigned before the registry check, so when an enchantment with the same
	 * key already exists, the new object is kept but not registered again. Otherwise the
	 * Enchantment class's "acceptingNew" flag is set through reflection before registering; any
	 * failure is only printed.
	 */
	public static void registerGlowEnchant() {
		if (glow == null) {
			if (!isLegacy()) {
				glow = new GlowingEnchant(new NamespacedKey(getInstance(), "GlowingEnchant"));
				if (Enchantment.getByKey(new NamespacedKey(getInstance(), "GlowingEnchant")) != null) {
					return;
				}
				try {
					Field f = Enchantment.class.getDeclaredField("acceptingNew");
					f.setAccessible(true);
					f.set(null, true);
					Enchantment.registerEnchantment(glow);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void loadPlugin() {

		// Touches the MinionData singleton first so its maps exist before any listener or loader
		// thread uses them.
		MinionData.getInstance();

		Messages.util().sendConsoleArt();

		loadConfigurationFiles();

		ConsoleOutput.info(" ");
		ConsoleOutput.info("Setting excecutor of /minion command");

		// getCommand returns null if "minion" is not declared for the plugin, which would stop
		// loading here.
		getCommand("minion").setExecutor(new Base());

		ConsoleOutput.info("Command set.");

		loadListeners();

		HookManager.getInstance().loadSupportHooks();

		registerGlowEnchant();

		// Covers a start while players are already online, for whom no join event will fire.
		if (!Bukkit.getOnlinePlayers().isEmpty()) {

			ConsoleOutput.info(" ");
			ConsoleOutput.info("Player Minions Loader:");
			ConsoleOutput.info(" ");

			ConsoleOutput.info("Attempting to load minions for " + Bukkit.getOnlinePlayers().size() + " players...");

			int loadableMinions = 0;

			for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				UUID uuid = onlinePlayer.getUniqueId();

				if (UserConfigurations.getInstance().hasData(uuid)) {

					YamlConfiguration config = UserConfigurations.getInstance().getYaml(uuid);

					// Each top-level key is a minion type, and each of its child keys is one
					// stored minion, so a file with MINER holding 2 entries and DISPLAY holding 1
					// adds 3 to the count.
					for (String minionType : config.getConfigurationSection("").getKeys(false)) {
						loadableMinions = loadableMinions
								+ config.getConfigurationSection(minionType).getKeys(false).size();
					}

					// Each player with data gets a separate loader thread, started through
					// startThread so that it can be tracked and later stopped by ThreadsHolder in
					// unloadPlugin.
					LoadPlayersMinions load_minions_thread = new LoadPlayersMinions();
					load_minions_thread.setPlayer(onlinePlayer);

					Thread thread = new Thread(load_minions_thread);

					load_minions_thread.startThread(thread);
				}
			}

			ConsoleOutput.info(loadableMinions + " minions attempting to load.");

			ConsoleOutput.info(
					"Attmept to load players minions complete. If any errors ocurred please let the author know.");
		}

		File userDataFolder = new File(getDataFolder() + sChar + "UserStorage");

		// Listeners can cancel this event to skip all offline auto-loading.
		AutoLoadMinionsEvent autoLoadMinions = new AutoLoadMinionsEvent(userDataFolder);
		Bukkit.getPluginManager().callEvent(autoLoadMinions);

		if (autoLoadMinions.isCancelled()) {
			return;
		}

		YamlConfiguration entitySettings = DisplayConfigurations.getInstance().getYaml("settings");

		if (entitySettings.getBoolean("Auto_Load") && userDataFolder.exists()) {
			// Each file name is taken as an owner UUID; a file whose name without ".yml" is not a
			// UUID makes UUID.fromString throw and ends loadPlugin at that point.
			for (File userData : userDataFolder.listFiles()) {

				String uuid = userData.getName().toString().replace(".yml", "");

				YamlConfiguration config = UserConfigurations.getInstance().getYaml(UUID.fromString(uuid));

				// Only owners who are not online, whose file has at least one key and a DISPLAY
				// section, are handled here, since online owners were loaded above.
				if (Bukkit.getPlayer(UUID.fromString(uuid)) == null && !config.getConfigurationSection("").getKeys(false).isEmpty() && config.isSet("DISPLAY")) {

					for (String minionData : config.getConfigurationSection("DISPLAY").getKeys(false)) {
						String path = "DISPLAY." + minionData;

						String data = config.getString(path);

						// Offline minions may move if either setting is true.
						boolean shouldMove = entitySettings.getBoolean("Work_Offline") || entitySettings.getBoolean("Offline_Movement");

						// Each DISPLAY entry fires its own LoadMinionAttemptEvent from a separate
						// asynchronous task, so these loads do not run on the main thread.
						new BukkitRunnable() {

							@Override
							public void run() {
								LoadMinionAttemptEvent loadminionattempt = new LoadMinionAttemptEvent(UUID.fromString(uuid), "DISPLAY", null, null, path,
										data, shouldMove, true);
								Bukkit.getPluginManager().callEvent(loadminionattempt);
								
							}
						}.runTaskAsynchronously(Core.instance);
					}
				}
			}
		}
	}

	public void unloadPlugin() {

		// Loader threads are stopped first, so none of them adds minions while the loaded map is
		// being saved and cleared.
		ThreadsHolder.getInstance().stopThreads();

		MinionData.getInstance().loadedInventories.clear();

		// Every loaded minion is unloaded whether or not its save is cancelled; cancelling only
		// skips writing its data.
		for (Minion minion : MinionData.getInstance().loadedMinions.values()) {
			String savedDataString = SaveMinion.save(minion);

			SaveMinionEvent saveminion = new SaveMinionEvent(minion, savedDataString);
			Bukkit.getPluginManager().callEvent(saveminion);

			if (!saveminion.isCancelled()) {

				UUID ownerID = minion.getOwner();
				YamlConfiguration userConfig = UserConfigurations.getInstance().getYaml(ownerID);

				Location location = minion.getEntity().getLocation();
				// Builds the location key as world_x_y_z_yaw, with pitch not included.
				String locationString = location.getWorld().getName() + "_" + location.getX() + "_" + location.getY() + "_" + location.getZ() + "_"
						+ location.getYaw();

				// Dots are swapped for "|" because YAML paths split on ".", so a MINER in "world"
				// at 10.5, 64.0, -3.5 with yaw 90.0 is stored at
				// "MINER.world_10|5_64|0_-3|5_90|0".
				String path = minion.getType().toUpperCase() + "." + locationString.replace(".", "|");

				// Reads the data string back from the event rather than the local savedDataString,
				// so that a listener's changes to it are what gets stored.
				Map<Object, Object> dataMap = SaveMinion.getMapFromSaveDataString(saveminion.getDataString());

				if (!minion.getSaveData().isEmpty()) {
					for (Map.Entry<String, Object> entry : minion.getSaveData().entrySet()) {
						String key = entry.getKey();
						Object value = entry.getValue();

						// Save data entries overwrite existing keys
						dataMap.put(key, value);
					}
				}

				// The merged map is stored as a single JSON string under the location path.
				JSONObject jsonData = new JSONObject(dataMap);

				userConfig.set(path, jsonData.toJSONString());
			}

			MinionData.getInstance().unloadMinion(minion, false);
		}

		// The map is cleared only after the loop has finished iterating over its values.
		MinionData.getInstance().loadedMinions.clear();

		UserConfigurations.clear(true);

		HookManager.getInstance().clearHooks();

		// Drops every listener this plugin registered, so a following loadPlugin can register them
		// all again without duplicates.
		HandlerList.unregisterAll(getInstance());

		DisplayConfigurations.clear(true);

		MessagesConfiguration.getInstance().saveYaml(true);
		MessagesConfiguration.getInstance().saveYaml(false);

		DefaultMinionConfiguration.getInstance().saveYaml(true);
		DefaultMinionConfiguration.getInstance().saveYaml(false);

		SkullCreation.getInstance().nameToUUID.clear();
		SkullCreation.getInstance().savedTexturesData.clear();
	}

	public void disablePlugin() {

		// The work is queued on the main server thread, so this method can be called from
		// asynchronous code; the unload runs before Bukkit disables the plugin.
		Bukkit.getScheduler().runTask(instance, new Runnable() {

			@Override
			public void run() {
				unloadPlugin();
				Bukkit.getPluginManager().disablePlugin(instance);
			}
		});
	}

	/**
	 * Creates the parent folders and an empty file only when the file is absent; an existing file
	 * is left untouched, and an IOException is printed rather than thrown.
	 */
	public void createFile(File file) {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
