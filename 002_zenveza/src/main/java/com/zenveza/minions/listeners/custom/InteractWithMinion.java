package com.zenveza.minions.listeners.custom;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.MinionTypeConfigurations;
import com.zenveza.minions.events.InteractWithMinionEvent;
import com.zenveza.minions.events.PickupMinionEvent;
import com.zenveza.minions.items.ItemNBT;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.minions.methods.NumberUtil;
import com.zenveza.minions.methods.PermissionMethods;
import com.zenveza.minions.threads.GenerateMinionInventory;
import com.zenveza.objects.Minion;
import com.zenveza.versionclasses.VersionMaterial;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class InteractWithMinion implements Listener {

    public final Core pl;

    public InteractWithMinion(Core pl){

        this.pl = pl;
        Bukkit.getPluginManager().registerEvents(this, pl);

    }

    /*
    When a player clicks on a minion
        if event is cancelled, return
        if the player who clicked is not the minion owner and doesn't have permission to pickup others, return
        if the player has permission to pickup other's minions and is not the owner
            if they are sneaking
                call pickup event
        else if not sneaking
            if they are not holding an item, open minion inventory (thread)
            if they are holding an item
                if it is a food or health item, feed or heal the minion
                else if it is a holdable material, put it in the minion's hand (lower movement delay if it has efficiency)
        else
            call pickup event
     */
    @EventHandler
    public void onInteractWithMinion(InteractWithMinionEvent event){

        Player player = event.getPlayer();
        Minion minion = event.getMinion();
        Location location = event.getLocation();
        ItemStack interactionItem = event.getInteractionItem();

        if(event.isCancelled()) return;

        // Non-owners without the pickup-others permission stop here. Everything below is reached
        // only by owners or permitted players.
        if(!minion.getOwner().equals(player.getUniqueId()) && !player.hasPermission(pl.getConfig().getString("Base_Permissions.Pickup_Others"))){

            MessageSender.sendMessageFromData(player, null, "Not_The_Owner", null);
            return;

        }

        // A permitted non-owner can only pick up, and only by sneaking. A plain click does
        // nothing, so they never open the inventory, feed or equip another player's minion.
        if(player.hasPermission(pl.getConfig().getString("Base_Permissions.Pickup_Others")) && !minion.getOwner().equals(player.getUniqueId())){

            if(player.isSneaking()){

                PickupMinionEvent pickupEvent = new PickupMinionEvent(player, minion, location);
                Bukkit.getPluginManager().callEvent(pickupEvent);

            }

            return;

        }

        if(!player.isSneaking()){ //Not sneaking

            // An empty hand opens the inventory, built on a separate thread from the type's
            // inventory config.
            if(interactionItem == null || (interactionItem != null && interactionItem.getType() == VersionMaterial.valueOf("AIR").getMaterial())){

                GenerateMinionInventory inv = new GenerateMinionInventory(); //Open the minion inventory
                inv.setMinion(minion);
                inv.setPlayer(event.getPlayer());
                inv.setYaml(MinionTypeConfigurations.getInstance().getYaml(minion.getType(), "inventory"));
                Thread thread = new Thread(inv);
                inv.startThread(thread);

            }else{

                // One-item copy, used for the food and heal lookups and for removing exactly one
                // item from a stack.
                ItemStack itemClone = interactionItem.clone();
                itemClone.setAmount(1);

                boolean takeItem = false;
                String valueType;
                if((valueType = minion.isItemUsedForFoodOrHealth(itemClone)) != null){ //Check if the item is a feed or heal item

                    int amount = minion.getHealOrFeedAmount(itemClone);
                    // A food or heal item always ends here. A non-positive amount, or one the
                    // minion cannot take, consumes nothing, and the item is never equipped
                    // instead.
                    if (amount > 0) {
                        if (valueType.equalsIgnoreCase("health")) {

                            if (minion.canHealthBeAdded(amount)) {

                                takeItem = true;
                                minion.addHealth(amount);
                                MessageSender.sendMessageFromData(player, null, "Healed", minion.getPlaceHolders());

                            }

                        } else {

                            if (minion.canHungerBeAdded(amount)) {

                                takeItem = true;
                                minion.addHunger(amount);
                                MessageSender.sendMessageFromData(player, null, "Fed", minion.getPlaceHolders());

                            }

                        }
                    }

                    if (takeItem) { //Lastly take an item if hunger or health were added

                        // Removing the one-item copy takes one from the stack; a single item is
                        // removed by itself.
                        if (interactionItem.getAmount() > 1) {
                            player.getInventory().removeItem(itemClone);
                        } else {
                            player.getInventory().removeItem(interactionItem);
                        }

                    }

                    return;

                }

                //Check if can be held, if so add/replace it in their hand
                if(MinionTypeConfigurations.getInstance().getYaml(minion.getType(), "entity").getStringList("Holdable_Materials")
                        .contains(interactionItem.getType().name())){

                    ArmorStand armorStand = (ArmorStand) minion.getEntity();

                    ItemStack heldItem = null;
                    if(Core.isLegacy()){

                        heldItem = armorStand.getEquipment().getItemInHand();

                    }else{

                        heldItem = armorStand.getEquipment().getItemInMainHand();

                    }

                    // When the player's inventory is full, the returned item drops at their feet
                    // instead of being lost.
                    if(!ItemNBT.getNBTUtils().itemContainsNBTTag(heldItem, "MinionsHeldItem")){ //Avoid placing the fake placeholder item in their inventory

                        if (player.getInventory().firstEmpty() == -1) { //Inventory is full, drop it at their feet

                            player.getWorld().dropItemNaturally(player.getLocation(), heldItem);

                        } else {

                            player.getInventory().addItem(heldItem); //Inventory had free spots, added it

                        }

                    }

                    // The minion always holds a single copy, whatever stack size the player had.
                    if(Core.isLegacy()){

                        armorStand.getEquipment().setItemInHand(itemClone);

                    }else{

                        armorStand.getEquipment().setItemInMainHand(itemClone);

                    }

                    /*
                    Take the item from the player
                     */
                    if (interactionItem.getAmount() > 1) { //Remove the item from the player, take one
                        ItemStack cloneItem = interactionItem.clone();
                        cloneItem.setAmount(1);
                        player.getInventory().removeItem(cloneItem);
                    } else {
                        player.getInventory().removeItem(interactionItem);
                    }

                    Map<Enchantment, Integer> enchants = interactionItem.getEnchantments();
                    boolean alteredMovementDelay = false;

                    if (!enchants.isEmpty() && enchants.containsKey(Enchantment.DIG_SPEED)) { //Change their movement delay

                        int level = interactionItem.getEnchantmentLevel(Enchantment.DIG_SPEED);
                        int delay = minion.getMovementDelay();
                        // Each Efficiency level cuts 10 ticks from the current delay, floored at
                        // 10. Delay 60 with level 3 gives 30; delay 30 with level 3 gives 10.
                        int levelConversion = (level * 10);

                        if((delay - levelConversion) <= 10){

                            minion.setMovementDelay(10);

                        }else{

                            minion.setMovementDelay(delay - levelConversion);

                        }

                        // Refreshes the placeholder after each change so shown values match the
                        // delay.
                        minion.setMovementDelayPlaceholder();
                        alteredMovementDelay = true;

                    }

                    // Without Efficiency the delay resets to the type's default. A permission
                    // value above -1 then replaces it; the lowest matching value is used.
                    if (!alteredMovementDelay) { //Set their movement delay back to the default

                        YamlConfiguration entitySettings = MinionTypeConfigurations.getInstance().getYaml(minion.getType(), "settings");
                        minion.setMovementDelay(NumberUtil.delayConverter(entitySettings.getDouble("Default_Movement_Speed"))); //Set to default delay, in ticks

                        if (player != null) { //If player isn't null then player PlaceHolders will work

                            double permissionDelay = PermissionMethods.getLowestValue(player, entitySettings.getStringList("Movement_Speed_Permissions"));
                            if (permissionDelay > -1) {

                                minion.setMovementDelay(NumberUtil.delayConverter(permissionDelay));

                            }

                        }

                        minion.setMovementDelayPlaceholder();

                    }

                }

            }

        }else{ //Sneaking

            // Owners pick up by sneaking, whatever they hold.
            PickupMinionEvent pickupEvent = new PickupMinionEvent(player, minion, location);
            Bukkit.getPluginManager().callEvent(pickupEvent); //Call PickupMinionEvent

        }

    }

}
