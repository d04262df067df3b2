/*
 * Holds the runtime state of one minion entity: owner, type, arm animation, movement delay, health
 * and hunger counters, the items and materials that restore them, redstone toggles, linked chest
 * locations and extra save data. addHealthAndHungerSettings loads health and hunger from either
 * the default or the type's settings YAML, and it fills the restore maps through addMaterials and
 * addItems. takeHunger, takeHealth, addHunger and addHealth change the counters and write the new
 * values into the placeholder map. The add methods also clear the starved flag and hand the minion
 * back to its MovementThread. getPlaceHolders builds the placeholder map lazily for display text.
 */
package com.zenveza.objects;

import com.zenveza.minions.configuration.DefaultMinionConfiguration;
import com.zenveza.minions.configuration.DisplayConfigurations;
import com.zenveza.minions.configuration.MinionTypeConfigurations;
import com.zenveza.minions.items.ItemCreation;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.methods.MinionEntityMethods;
import com.zenveza.minions.methods.NumberUtil;
import com.zenveza.minions.threads.MovementThread;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class Minion {

	/**
	 * Identity is set at construction; afterwards only entityUUID and entity change, and only
	 * through setEntity, since owner and type have no setters.
	 */
	UUID entityUUID;
	Entity entity;
	UUID owner;
	String type;
	boolean enabled;

	/**
	 * Leaves movement delay, arm pose and arm direction at their field defaults (100, 1 and true).
	 */
	public Minion(Entity entity, UUID entityID, UUID owner, String type) {
		this.entity = entity;
		this.entityUUID = entityID;
		this.owner = owner;
		this.type = type;
		this.enabled = true;
	}

	/**
	 * Restores a minion with saved animation values; the delay is applied through
	 * setMovementDelay.
	 */
	public Minion(Entity entity, UUID entityID, UUID owner, String type, int movementDelay, int armPose, boolean armMoveForward) {
		this.entity = entity;
		this.entityUUID = entityID;
		this.owner = owner;
		this.type = type;
		this.armPose = armPose;
		this.setMovementDelay(movementDelay);
		this.moveForward = armMoveForward;
		this.enabled = true;
	}
	
	@Override
	public Minion clone() {
		try {
			return (Minion) super.clone();
		} catch (CloneNotSupportedException e) {
			// Minion is not Cloneable, so a new instance is built from the current values
			return new Minion(this.getEntity(), this.getEntityID(), this.getOwner(), this.getType(), this.getMovementDelay(), this.getArmPose(), this.moveArmForward());
		}
	}

	public UUID getEntityID() {
		return this.entityUUID;
	}

	public Entity getEntity() {
		return this.entity;
	}
	
	/**
	 * Keeps entityUUID in step with the new entity, so getEntityID reports the replacement's id.
	 */
	public void setEntity(Entity entity) {
		this.entity = entity;
		this.entityUUID = entity.getUniqueId();
	}

	public UUID getOwner() {
		return this.owner;
	}

	public String getType() {
		return this.type;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	boolean loaded = false;
	public boolean isLoaded() {
		return this.loaded;
	}
	
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	
	/**
	 * Raw delay value, shown as %minion_movement_delay_converted%; setMovementDelayPlaceholder
	 * derives the readable form through NumberUtil.reverseDelayConverter.
	 */
	int movementDelay = 100;
	
	public void setMovementDelay(int delay) {
		movementDelay = delay;
	}
	
	public int getMovementDelay() {
		return movementDelay;
	}
	
	int armPose = 1;
	public int getArmPose() {
		return armPose;
	}
	
	public void setArmPose(int armPose) {
		this.armPose = armPose;
	}
	
	boolean moveForward = true;
	public boolean moveArmForward() {
		return moveForward;
	}

	public void setMoveArmForward(boolean forward) {
		this.moveForward = forward;
	}
	
	/**
	 * Placeholder cache, filled by getPlaceHolders and afterwards kept current by the methods that
	 * call setPlaceHolder.
	 */
	Map<String, String> placeholders = new HashMap<>();
	
	public Map<String,String> getPlaceHolders() {
		// These entries are computed only while the map is empty, so later changes to location,
		// owner name or delay show up only if some method overwrites the matching key.
		if (placeholders.isEmpty()) {
			placeholders.put("%minion_type%", type);
			placeholders.put("%minion_entity_uuid%", entityUUID.toString());
			placeholders.put("%minion_owner%", owner.toString());
			if (Bukkit.getPlayer(owner) != null) {
				placeholders.put("%minion_owner_name%", Bukkit.getPlayer(owner).getName());	
			}else {
				placeholders.put("%minion_owner_name%", Bukkit.getOfflinePlayer(owner).getName());
			}			
			placeholders.put("%minion_arm_forward%", String.valueOf(moveForward));
			placeholders.put("%minion_arm_pose%", String.valueOf(armPose));
			placeholders.put("%minion_enabled%", String.valueOf(enabled));
			// This key starts from the settings file's Default_Movement_Speed rather than this
			// minion's delay; setMovementDelayPlaceholder replaces it with the minion's own value.
			placeholders.put("%minion_movement_delay%", String.valueOf(DisplayConfigurations.getInstance().getYaml("settings").getInt("Default_Movement_Speed")));
			placeholders.put("%minion_movement_delay_converted%", String.valueOf(getMovementDelay()));
			placeholders.put("%minion_direction%", MinionEntityMethods.getDirection(this));
			placeholders.put("%minion_location_world%", getEntity().getLocation().getWorld().getName());
			placeholders.put("%minion_location_x%", String.valueOf(getEntity().getLocation().getX()));
			placeholders.put("%minion_location_y%", String.valueOf(getEntity().getLocation().getY()));
			placeholders.put("%minion_location_z%", String.valueOf(getEntity().getLocation().getZ()));
			placeholders.put("%minion_health%", String.valueOf(health));
			placeholders.put("%minion_max_health%", String.valueOf(maxHealth));
			placeholders.put("%minion_hunger%", String.valueOf(hunger));
			placeholders.put("%minion_max_hunger%", String.valueOf(maxHunger));
			placeholders.put("%minion_die_by_health%", String.valueOf(deathByHealth));
			placeholders.put("%minion_starved%", String.valueOf(starved));
		}
		// Linked chest entries sit outside the cache guard, so every call rewrites them and they
		// follow addLinkedChest and removeLinkedChest immediately.
		if (linkedChests.containsKey("Link_Chest")) {
			placeholders.put("%minion_linkchest_linked%", String.valueOf(true));
			placeholders.put("%minion_linkchest_location_world%", String.valueOf(linkedChests.get("Link_Chest").getWorld().getName()));
			placeholders.put("%minion_linkchest_location_x%", String.valueOf(linkedChests.get("Link_Chest").getBlockX()));
			placeholders.put("%minion_linkchest_location_y%", String.valueOf(linkedChests.get("Link_Chest").getBlockY()));
			placeholders.put("%minion_linkchest_location_z%", String.valueOf(linkedChests.get("Link_Chest").getBlockZ()));
		}else {
			placeholders.put("%minion_linkchest_linked%", String.valueOf(false));
			placeholders.put("%minion_linkchest_location_world%", "Unlinked");
			placeholders.put("%minion_linkchest_location_x%", "Unlinked");
			placeholders.put("%minion_linkchest_location_y%", "Unlinked");
			placeholders.put("%minion_linkchest_location_z%", "Unlinked");
		}
		if (linkedChests.containsKey("Link_Food_Chest")) {
			placeholders.put("%minion_linkfoodchest_linked%", String.valueOf(true));
			placeholders.put("%minion_linkfoodchest_location_world%", String.valueOf(linkedChests.get("Link_Food_Chest").getWorld().getName()));
			placeholders.put("%minion_linkfoodchest_location_x%", String.valueOf(linkedChests.get("Link_Food_Chest").getBlockX()));
			placeholders.put("%minion_linkfoodchest_location_y%", String.valueOf(linkedChests.get("Link_Food_Chest").getBlockY()));
			placeholders.put("%minion_linkfoodchest_location_z%", String.valueOf(linkedChests.get("Link_Food_Chest").getBlockZ()));
		}else {
			placeholders.put("%minion_linkfoodchest_linked%", String.valueOf(false));
			placeholders.put("%minion_linkfoodchest_location_world%", "Unlinked");
			placeholders.put("%minion_linkfoodchest_location_x%", "Unlinked");
			placeholders.put("%minion_linkfoodchest_location_y%", "Unlinked");
			placeholders.put("%minion_linkfoodchest_location_z%", "Unlinked");
		}
		return placeholders;
	}
	
	/**
	 * Shows the delay in reverse-converted form and drops a trailing .0 for whole numbers: a
	 * result of 2.0 becomes "2", while 2.5 stays "2.5".
	 */
	public void setMovementDelayPlaceholder() {
		double delay = NumberUtil.reverseDelayConverter(this.getMovementDelay());
		String delayString = String.valueOf(NumberUtil.reverseDelayConverter(this.getMovementDelay()));
		if (delay == Math.round(delay)) {
			delayString = String.valueOf((int) Math.round(NumberUtil.reverseDelayConverter(this.getMovementDelay())));
		}
		this.setPlaceHolder("%minion_movement_delay%", delayString);
		this.setPlaceHolder("%minion_movement_delay_converted%", String.valueOf(getMovementDelay()));
	}
	
	public void setPlaceHolder(String key, String value) {
		placeholders.put(key, value);
	}
	
	public void removePlaceholder(String key) {
		if (placeholders.containsKey(key)) {
			placeholders.remove(key);
		}
	}

	
	/**
	 * Redstone toggles keyed by upper-case names; retrieveRedstoneSettings fills them from the
	 * settings file on its first call while the map is empty.
	 */
	Map<String, Boolean> redstoneSettings = new HashMap<>();
	public Map<String, Boolean> retrieveRedstoneSettings() {
		if (redstoneSettings.isEmpty()) {
			YamlConfiguration yaml = DisplayConfigurations.getInstance().getYaml("settings");
			redstoneSettings.put("LEVER", yaml.getBoolean("Redstone.Lever"));
			redstoneSettings.put("POWERED_BLOCKS", yaml.getBoolean("Redstone.Powered_Blocks"));
			redstoneSettings.put("DIRECTLY_POWERED", yaml.getBoolean("Redstone.Directly_Powered"));
			redstoneSettings.put("INDIRECTLY_POWERED", yaml.getBoolean("Redstone.Indirectly_Powered"));
		}
		return redstoneSettings;
	}
	
	/**
	 * True when at least one toggle is on; calling it also triggers the lazy load.
	 */
	public boolean useRedstoneSettings() {
		if (retrieveRedstoneSettings().values().contains(true)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the map directly without the lazy load, so it answers false for every key until
	 * retrieveRedstoneSettings or a setter has filled the map; keys are matched exactly, case
	 * included.
	 */
	public boolean getRedstoneSetting(String key) {
		if (redstoneSettings.containsKey(key)) {
			return redstoneSettings.get(key);
		}
		return false;
	}
	
	/**
	 * Stores the caller's map itself, so later changes made through either reference affect both.
	 */
	public void setRedstoneSettings(Map<String, Boolean> settings) {
		redstoneSettings = settings;
	}

	/**
	 * Stores the key upper-cased, so getRedstoneSetting and removeRedstoneSetting must be called
	 * with the upper-case form to find it.
	 */
	public void setRedstoneSettings(String key, Boolean value) {
		redstoneSettings.put(key.toUpperCase(), value);
	}

	public void removeRedstoneSetting(String key) {
		if (redstoneSettings.containsKey(key)) {
			redstoneSettings.remove(key);
		}
	}
		
	/**
	 * Health and hunger use -1 for "not loaded". For maxHealth and maxHunger, -1 means no upper
	 * bound, and the add, take and can methods then treat Integer.MAX_VALUE as the only limit.
	 */
	boolean starved = false;
	boolean deathByHealth = false;
	boolean useHealth = false;
	boolean useHunger = false;
	int health = -1;
	int maxHealth = -1;
	int hunger = -1;
	int maxHunger = -1;
	
	public boolean isStarved() {
		return this.starved;
	}
	
	public void setIsStarved(boolean isStarved) {
		this.starved = isStarved;
	}
	
	public boolean dieByHealth() { 
		return this.deathByHealth;
	}
	
	public void setDieByHealth(boolean deathByHealth) {
		this.deathByHealth = deathByHealth;
	}
	
	public boolean useHealth() {
		return this.useHealth;
	}
	
	public void setUseHealth(boolean useHealth) {
		this.useHealth = useHealth;
	}
	
	public boolean useHunger() {
		return this.useHunger;
	}
	
	public void setUseHunger(boolean useHunger) {
		this.useHunger = useHunger;
	}

	public int getHealth() {
		return this.health;
	}
	
	public void setHealth(int health) {
		this.health = health;
	}

	public int getMaxHealth() {
		return this.maxHealth;
	}
	
	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}
	
	public int getHunger() {
		return this.hunger;
	}
	
	public void setHunger(int hunger) {
		this.hunger = hunger;
	}
	
	public int getMaxHunger() {
		return this.maxHunger;
	}
	
	public void setMaxHunger(int maxHunger) {
		this.maxHunger = maxHunger;
	}
	
	/**
	 * Each call removes one hunger point. Once hunger falls below 1, one health point is taken,
	 * and hunger is refilled to maxHunger (or Integer.MAX_VALUE when unbounded) only if health
	 * actually dropped. Example: hunger 1, health 5, maxHunger 20 gives hunger 0, then health 4,
	 * then hunger 20. With health at 0, or health disabled, hunger keeps falling below zero on
	 * later calls.
	 */
	public void takeHunger() {
		if (useHunger) {
			this.hunger--;
			if (hunger < 1) {
				int currentHealth = health;
				takeHealth();
				if (currentHealth > health) {
					if (maxHunger != -1) {
						this.hunger = maxHunger;
					}else {
						this.hunger = Integer.MAX_VALUE;
					}
				}
			}
			this.setPlaceHolder("%minion_hunger%", String.valueOf(this.hunger));
		}
	}
	
	/**
	 * Raises hunger and clamps it to maxHunger: hunger 18, maxHunger 20 and amount 5 ends at 20.
	 * Without a maximum, the long sum avoids int overflow, and an addition that would reach
	 * Integer.MAX_VALUE is skipped entirely rather than clamped.
	 */
	public void addHunger(int amount) {
		if (useHunger) {
			if (maxHunger == -1) {
				if ((long) hunger + amount < Integer.MAX_VALUE) {
					this.hunger = this.hunger + amount;
				}
			} else {
				if (hunger + amount <= maxHunger) {
					this.hunger = this.hunger + amount;
				} else if (hunger + amount > maxHunger) {
					this.hunger = maxHunger;
				}
			}
			this.setPlaceHolder("%minion_hunger%", String.valueOf(this.hunger));
			// Feeding ends starvation: the flag and its placeholder reset, and the minion is
			// handed back to its movement thread unless that thread already tracks it in its delay
			// map.
			if (this.isStarved()) {
				this.setIsStarved(false);
				this.setPlaceHolder("%minion_starved%", String.valueOf(false));
				MovementThread mt = ThreadsHolder.getInstance().getMovementThread(this);
				if (mt != null && !mt.getMinionDelays().containsKey(this)) {
					mt.addMinion(this);
				}
			}
		}
	}
	
	/**
	 * Follows the limits of addHunger and returns false while hunger is disabled; with a maximum,
	 * an amount that would overshoot is refused even though addHunger would clamp it.
	 */
	public boolean canHungerBeAdded(int amount) {
		if (useHunger) {
			if (maxHunger == -1) {
				if ((long) hunger + amount <= Integer.MAX_VALUE) {
					return true;
				}
			} else {
				if (hunger + amount <= maxHunger) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Health never drops below 0 here, and the placeholder is refreshed even when nothing changed.
	 */
	public void takeHealth() {
		if (useHealth) {
			if (health > 0) {
				this.health--;
			}
			this.setPlaceHolder("%minion_health%", String.valueOf(this.health));
		}
	}
	
	/**
	 * Clamps the same way as addHunger. If hunger sits exactly at 0, healing also refills hunger
	 * and then spends one health point: health 3, maxHealth 10, amount 2, hunger 0 and maxHunger
	 * 20 end at health 4 and hunger 20.
	 */
	public void addHealth(int amount) {
		if (useHealth) {
			if (maxHealth == -1) {
				if (health + amount < Integer.MAX_VALUE) {
					this.health = this.health + amount;
				}
			} else {
				if (health + amount <= maxHealth) {
					this.health = this.health + amount;
				} else if (health + amount > maxHealth) {
					this.health = maxHealth;
				}
			}
			if (hunger == 0) {
				if (maxHunger != -1) {
					this.hunger = maxHunger;
				} else {
					this.hunger = Integer.MAX_VALUE;
				}
				this.takeHealth();
				this.setPlaceHolder("%minion_hunger%", String.valueOf(this.hunger));
			}
			this.setPlaceHolder("%minion_health%", String.valueOf(this.health));
			// Same starvation reset and movement thread re-registration as in addHunger.
			if (this.isStarved()) {
				this.setIsStarved(false);
				this.setPlaceHolder("%minion_starved%", String.valueOf(false));
				MovementThread mt = ThreadsHolder.getInstance().getMovementThread(this);
				if (mt != null && !mt.getMinionDelays().containsKey(this)) {
					mt.addMinion(this);
				}
			}
		}
	}
	
	/**
	 * Same rules as canHungerBeAdded, applied to health.
	 */
	public boolean canHealthBeAdded(int amount) {
		if (useHealth) {
			if (maxHealth == -1) {
				if (health + amount <= Integer.MAX_VALUE) {
					return true;
				}
			} else {
				if (health + amount <= maxHealth) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Restore amounts per material, used when an item has no exact entry; filled by addMaterials.
	 */
	Map<Material, Integer> healMaterials = new HashMap<>();
	Map<Material, Integer> hungerMaterials = new HashMap<>();
	
	/**
	 * Restore amounts per exact ItemStack, matched through ItemStack equality; filled by addItems.
	 */
	Map<ItemStack, Integer> healItems = new HashMap<>();
	Map<ItemStack, Integer> hungerItems = new HashMap<>();
	
	/**
	 * Health is checked first, so an item configured for both systems resolves to "Health"; null
	 * means neither enabled system accepts it.
	 */
	public String isItemUsedForFoodOrHealth(ItemStack item) {
		if (useHealth) {
			if (healItems.containsKey(item) || healMaterials.containsKey(item.getType())) {
				return "Health";
			}
		}
		if (useHunger) {
			if (hungerItems.containsKey(item) || hungerMaterials.containsKey(item.getType())) {
				return "Hunger";
			}
		}
		return null;
	}
	
	/**
	 * Uses the same precedence as isItemUsedForFoodOrHealth, and within each system an exact item
	 * wins over its material; 0 means no match.
	 */
	public Integer getHealOrFeedAmount(ItemStack item) {
		if (useHealth) {
			if (healItems.containsKey(item)) {
				return healItems.get(item);
			}else if (healMaterials.containsKey(item.getType())) {
				return healMaterials.get(item.getType());
			}
		}
		if (useHunger) {
			if (hungerItems.containsKey(item)) {
				return hungerItems.get(item);
			}else if (hungerMaterials.containsKey(item.getType())) {
				return hungerMaterials.get(item.getType());
			}
		}
		return 0;
	}

	public Map<Material, Integer> getHealMaterials() {
		return healMaterials;
	}
	
	public void addHealMaterial(Material material, Integer amount) {
		healMaterials.put(material, amount);
	}
	
	public void removeHealMaterial(Material material) {
		healMaterials.remove(material);
	}
	
	public void clearHealMaterials() {
		healMaterials.clear();
	}

	public Map<Material, Integer> getHungerMaterials() {
		return hungerMaterials;
	}
	
	public void addHungerMaterial(Material material, Integer amount) {
		hungerMaterials.put(material, amount);
	}
	
	public void removeHungerMaterial(Material material) {
		hungerMaterials.remove(material);
	}
	
	public void clearHungerMaterials() {
		hungerMaterials.clear();
	}
	
	public Map<ItemStack, Integer> getHealItems() {
		return healItems;
	}
	
	public void addHealItem(ItemStack item, Integer amount) {
		healItems.put(item, amount);
	}

	public void removeHealItem(ItemStack item) {
		healItems.remove(item);
	}
	
	public void clearHealItems() {
		healItems.clear();
	}
	
	public Map<ItemStack, Integer> getHungerItems() {
		return hungerItems;
	}
	
	public void addHungerItem(ItemStack item, Integer amount) {
		hungerItems.put(item, amount);
	}

	public void removeHungerItem(ItemStack item) {
		hungerItems.remove(item);
	}

	public void clearHungerItems() {
		hungerItems.clear();
	}	
	
	/**
	 * Reads the Health. or Hunger. block from the default or type settings. When that block's Use
	 * flag is true, it maps each key under Materials to the int stored there: for example,
	 * Health.Materials.<NAME>: 3 stores the resolved material with 3. Any other type string is
	 * ignored, and entries are added to the existing map without clearing it first.
	 */
	public void addMaterials(String type, boolean defaults) {
		if (!(type.equalsIgnoreCase("health") || type.equalsIgnoreCase("hunger"))) {
			return;
		}
		YamlConfiguration yml = null;
		if (defaults) {
			yml = DefaultMinionConfiguration.getInstance().getYaml();
		}else {
			yml = MinionTypeConfigurations.getInstance().getYaml(this.getType(), "settings");
		}
		String pathKey = null;
		if (type.equalsIgnoreCase("health")) {
			pathKey = "Health.";
		}else {
			pathKey = "Hunger.";
		}
		if (yml.getBoolean("".concat(pathKey).concat("Use"))) {
			if (yml.isSet("".concat(pathKey).concat("Materials"))) {
				for (String material : yml.getConfigurationSection("".concat(pathKey).concat("Materials")).getKeys(false)) {
					if (VersionMaterial.valueOf(material) != null) {
						if (type.equalsIgnoreCase("health")) {
							healMaterials.put(VersionMaterial.valueOf(material).getMaterial(), yml.getInt("".concat(pathKey).concat("Materials.").concat(material)));
						}else {
							hungerMaterials.put(VersionMaterial.valueOf(material).getMaterial(), yml.getInt("".concat(pathKey).concat("Materials.").concat(material)));
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Builds each subsection under Items into an ItemStack without placeholders and stores its
	 * Health_Amount or Hunger_Amount; null and air results are skipped. Existing entries stay, and
	 * an equal item overwrites its old amount.
	 */
	public void addItems(String type, boolean defaults) {
		if (!(type.equalsIgnoreCase("health") || type.equalsIgnoreCase("hunger"))) {
			return;
		}
		YamlConfiguration yml = null;
		if (defaults) {
			yml = DefaultMinionConfiguration.getInstance().getYaml();
		}else {
			yml = MinionTypeConfigurations.getInstance().getYaml(this.getType(), "settings");
		}
		String pathKey = null;
		if (type.equalsIgnoreCase("health")) {
			pathKey = "Health.";
		}else {
			pathKey = "Hunger.";
		}
		if (yml.getBoolean("".concat(pathKey).concat("Use"))) {
			if (yml.isSet("".concat(pathKey).concat("Items"))) {
				for (String itemPath : yml.getConfigurationSection("".concat(pathKey).concat("Items")).getKeys(false)) {
					ItemStack item = ItemCreation.createItem(yml.getConfigurationSection("".concat(pathKey).concat("Items.").concat(itemPath)), null);
					if (item != null) {
						if (item.getType() != VersionMaterial.AIR.getMaterial()) {
							if (type.equalsIgnoreCase("health")) {
								healItems.put(item, yml.getInt("".concat(pathKey).concat("Items.").concat(itemPath).concat(".Health_Amount")));
							}else {
								hungerItems.put(item, yml.getInt("".concat(pathKey).concat("Items.").concat(itemPath).concat(".Hunger_Amount")));
							}
						}
					}
				}
			}
		}	
	}

	/**
	 * Entry point for health and hunger setup: defaults selects the default minion YAML, otherwise
	 * this type's settings file is used. Counters and restore maps load only for enabled systems,
	 * so a disabled one keeps its -1 values and its can methods answer false. Calling this again
	 * adds to the restore maps instead of replacing them.
	 */
	public void addHealthAndHungerSettings(boolean defaults) {
		YamlConfiguration yml = null;
		if (defaults) {
			yml = DefaultMinionConfiguration.getInstance().getYaml();
		}else {
			yml = MinionTypeConfigurations.getInstance().getYaml(this.getType(), "settings");
		}
		if (yml == null) {
			ConsoleOutput.warn("Settings yaml is null. Health and hunger settings unable to be set.");
			return;
		}
		useHealth = yml.getBoolean("Health.Use");
		useHunger = yml.getBoolean("Hunger.Use");
		if (useHealth) {
			health = yml.getInt("Health.Default_Amount");
			maxHealth = yml.getInt("Health.Max_Amount");
			deathByHealth = yml.getBoolean("Health.Die_On_Last_Health");
			addMaterials("health", defaults);
			addItems("health", defaults);
		}
		if (useHunger) {
			hunger = yml.getInt("Hunger.Default_Amount");
			maxHunger = yml.getInt("Hunger.Max_Amount");
			addMaterials("hunger", defaults);
			addItems("hunger", defaults);
		}
	}	
	
	/**
	 * Chest locations keyed by link type; getPlaceHolders reads the "Link_Chest" and
	 * "Link_Food_Chest" keys.
	 */
	Map<String, Location> linkedChests = new HashMap<>();
	
	public Map<String, Location> getLinkedChestMap() {
		return linkedChests;
	}
	
	public Location getLinkedChest(String chestType) {
		if (linkedChests.containsKey(chestType)) {
			return linkedChests.get(chestType);
		}
		return null;
	}

	public void addLinkedChest(String chestType, Location location) {
		linkedChests.put(chestType, location);
	}

	public void removeLinkedChest(String chestType) {
		if (linkedChests.containsKey(chestType)) {
			linkedChests.remove(chestType);
		}
	}
	
	/**
	 * Free-form key/value pairs kept with the minion; no method in this class reads them.
	 */
	private Map<String, Object> saveData = new HashMap<>();
	
	public Map<String, Object> getSaveData(){
		return saveData;
	}
	
	public void addSaveData(String key, Object value) {
		saveData.put(key, value);
	}
	
	public void removeSaveData(String key) {
		saveData.remove(key);
	}
	
}
