package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.MinionTypeConfigurations;
import com.zenveza.minions.events.CreateMinionEntityEvent;
import com.zenveza.minions.items.ItemCreation;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.minions.messages.Messages;
import com.zenveza.minions.methods.ConversionMethods;
import com.zenveza.minions.methods.MinionEntityMethods;
import com.zenveza.minions.methods.NumberUtil;
import com.zenveza.minions.methods.PermissionMethods;
import com.zenveza.minions.methods.SaveMinion;
import com.zenveza.minions.threads.MovementThread;
import com.zenveza.objects.Minion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class CreateMinionEntity implements Listener {

    public final Core pl;

    public CreateMinionEntity(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /*
    When a minion entity is to be created
        if the event is cancelled or the type has no configurations, return
        placed or converted (no saved data): the location is the event's, and the player's limits apply
        loaded (saved data): the location is read from the path "TYPE.world_x_y_z_yaw"
        if a loaded minion already stands there, return
        spawn the armor stand, dress it from the type's entity configuration
        build the Minion from the type's settings, then the saved data over them
        register it and hand it to a movement thread if it should move
     */
    @EventHandler
    public void onCreate(CreateMinionEntityEvent event){

        if(event.isCancelled()) return;

        String minionType = event.getMinionType().toUpperCase();
        Player player = event.getPlayer();
        UUID owner = player != null ? player.getUniqueId() : event.getUUID();
        YamlConfiguration settings = MinionTypeConfigurations.getInstance().getYaml(minionType, "settings");
        YamlConfiguration entityYaml = MinionTypeConfigurations.getInstance().getYaml(minionType, "entity");

        if(settings == null || entityYaml == null){

            ConsoleOutput.warn("The minion type " + minionType + " has no settings or entity configuration.");
            event.setCancelled(true);
            return;

        }

        Location location = event.getPlaceLocation();
        Map<Object, Object> data = new HashMap<>();
        if(event.getData() != null){

            location = ConversionMethods.getLocationFromString(event.getPath().substring(event.getPath().indexOf(".") + 1));
            data = SaveMinion.getMapFromSaveDataString(event.getData());

        }

        if(MinionData.getInstance().getMinionFromLocation(location) != null) return; //Already loaded

        if(event.getData() == null && player != null && !PermissionMethods.canPlaceViaLimits(player, location, minionType)){

            MessageSender.sendMessageFromData(player, null, "Limit", null);
            event.setCancelled(true);
            return;

        }

        if(event.getMinionItem() == null && event.getData() == null){ //Converted: the armor stand standing there is replaced

            final Location standLocation = location;
            location.getWorld().getNearbyEntities(location, .1, .1, .1).stream()
                    .filter(entity -> entity instanceof ArmorStand && entity.getLocation().equals(standLocation))
                    .forEach(entity -> entity.remove());

        }

        ArmorStand armorStand = MinionEntityMethods.generateMinionEntity(location);
        Minion minion = new Minion(armorStand, armorStand.getUniqueId(), owner, minionType);

        dressMinionEntity(armorStand, entityYaml, minionType, player != null ? player.getName() : Bukkit.getOfflinePlayer(owner).getName());

        //Movement delay from settings, or the lowest one the player's permissions give
        minion.setMovementDelay(NumberUtil.delayConverter(settings.getDouble("Default_Movement_Speed")));
        if(player != null){

            double permissionDelay = PermissionMethods.getLowestValue(player, settings.getStringList("Movement_Speed_Permissions"));
            if(permissionDelay > -1){

                minion.setMovementDelay(NumberUtil.delayConverter(permissionDelay));

            }

        }

        // A type without its own Health and Hunger settings takes the default minion ones.
        minion.addHealthAndHungerSettings(!settings.isSet("Health") && !settings.isSet("Hunger"));

        applySavedData(minion, armorStand, data);

        // Built now, while the map is empty: later updates only replace single entries.
        minion.getPlaceHolders();
        minion.setMovementDelayPlaceholder();

        minion.setLoaded(true);
        MinionData.getInstance().loadedMinions.put(armorStand.getUniqueId(), minion);

        if(event.shouldMove() && minion.isEnabled()){

            MovementThread mt = ThreadsHolder.getInstance().getMovementThread(minion);
            if(!mt.getMinionDelays().containsKey(minion)){

                mt.addMinion(minion);

            }

        }

        if(player != null && event.getData() == null){

            Map<String, String> placeholders = new HashMap<>();
            placeholders.put("%minion_type%", minionType);
            MessageSender.sendMessageFromData(player, null, "Placed", placeholders);

        }

    }

    /**
     * Name (shown when Name_Visible) and the Equipment sections Helmet, Chestplate, Leggings,
     * Boots and Hand. The Hand item is tagged MinionsHeldItem, so it is neither saved nor given to
     * players.
     */
    private void dressMinionEntity(ArmorStand armorStand, YamlConfiguration entityYaml, String minionType, String ownerName){

        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%minion_type%", minionType);
        placeholders.put("%minion_owner_name%", ownerName == null ? "" : ownerName);

        if(entityYaml.isSet("Name")){

            armorStand.setCustomName(Messages.util().addColor(Messages.util().addPlaceHolders(entityYaml.getString("Name"), placeholders)));
            armorStand.setCustomNameVisible(entityYaml.getBoolean("Name_Visible"));

        }

        ConfigurationSection equipment = entityYaml.getConfigurationSection("Equipment");
        if(equipment == null) return;

        EntityEquipment entityEquipment = armorStand.getEquipment();
        for(String slot : equipment.getKeys(false)){

            ItemStack item = ItemCreation.createItem(equipment.getConfigurationSection(slot), placeholders);
            switch (slot){
                case "Helmet":
                    entityEquipment.setHelmet(item);
                    break;
                case "Chestplate":
                    entityEquipment.setChestplate(item);
                    break;
                case "Leggings":
                    entityEquipment.setLeggings(item);
                    break;
                case "Boots":
                    entityEquipment.setBoots(item);
                    break;
                case "Hand":
                    item = ItemNBT.getNBTUtils().addNBTTagString(item, "MinionsHeldItem", "true", null);
                    if(Core.isLegacy()){

                        entityEquipment.setItemInHand(item);

                    }else{

                        entityEquipment.setItemInMainHand(item);

                    }
                    break;
            }

        }

    }

    /**
     * The keys SaveMinion writes: Delay, Hunger, MaxHunger, Health, MaxHealth, Link_Chest,
     * Link_Food_Chest, Enabled and HeldItemData.
     */
    private void applySavedData(Minion minion, ArmorStand armorStand, Map<Object, Object> data){

        if(data.containsKey("Delay")) minion.setMovementDelay(Integer.valueOf(String.valueOf(data.get("Delay"))));
        if(data.containsKey("Hunger")) minion.setHunger(Integer.valueOf(String.valueOf(data.get("Hunger"))));
        if(data.containsKey("MaxHunger")) minion.setMaxHunger(Integer.valueOf(String.valueOf(data.get("MaxHunger"))));
        if(data.containsKey("Health")) minion.setHealth(Integer.valueOf(String.valueOf(data.get("Health"))));
        if(data.containsKey("MaxHealth")) minion.setMaxHealth(Integer.valueOf(String.valueOf(data.get("MaxHealth"))));
        for(String chestType : new String[] {"Link_Chest", "Link_Food_Chest"}){

            if(data.containsKey(chestType)) minion.addLinkedChest(chestType, ConversionMethods.getLocationFromString(String.valueOf(data.get(chestType))));

        }
        if(data.containsKey("Enabled")) minion.setEnabled(Boolean.valueOf(String.valueOf(data.get("Enabled"))));
        if(data.containsKey("HeldItemData")){

            ItemStack heldItem = ItemCreation.createItem(String.valueOf(data.get("HeldItemData")), null);
            if(Core.isLegacy()){

                armorStand.getEquipment().setItemInHand(heldItem);

            }else{

                armorStand.getEquipment().setItemInMainHand(heldItem);

            }

        }

    }

}
