/*
 * Helpers for the armor stand that embodies a minion: spawning and setting it up, stepping its arm
 * animation, turning between yaw values and compass names, and respawning a replacement. Minion
 * state is read and written through the Minion object. Turning a minion also renames its saved
 * entry in the owner's YAML, because the entry's key ends with the yaw. Respawning rebinds the
 * minion to the new stand, registers it in MinionData and the movement thread, and fires a
 * MinionEntityRespawnEvent.
 */
package com.zenveza.minions.methods;

import com.zenveza.minions.Core;
import com.zenveza.minions.configuration.UserConfigurations;
import com.zenveza.minions.events.MinionEntityRespawnEvent;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.threads.MovementThread;
import com.zenveza.objects.Minion;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

public class MinionEntityMethods {

    //spawns the minion armorstand
    public static ArmorStand generateMinionEntity(final Location location) {
        final ArmorStand as = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);

        //set armor stand variables
        as.setGravity(false);
        // The largest int value as no-damage ticks keeps the stand in its hit-immune window for as
        // long as the field allows.
        as.setNoDamageTicks(Integer.MAX_VALUE);
        as.setBasePlate(false);
        as.setArms(true);
        as.setCanPickupItems(false);
        as.setSmall(true);
        // Only called off legacy servers, where setCollidable is available.
        if (!Core.isLegacy()) {
            as.setCollidable(false);
        }
        // Every pose is zeroed so the animation and any later pose changes start from a known
        // neutral stance.
        as.setHeadPose(new EulerAngle(0, 0, 0));
        as.setBodyPose(new EulerAngle(0, 0, 0));
        as.setRightArmPose(new EulerAngle(0, 0, 0));
        as.setLeftArmPose(new EulerAngle(0, 0, 0));
        as.setRightLegPose(new EulerAngle(0, 0, 0));
        as.setLeftLegPose(new EulerAngle(0, 0, 0));

        return (as);
    }

    //Updates the armstand arm and leg pose for animation
    public static Double getNextPose(Minion minion) {
        // The counter moves one step in its current direction and reverses at 10 and at 1, so it
        // sweeps 1..10..1; e.g. 9 moving forward becomes 10, the flag flips, and the result is 4.3
        // + 0.9 = 5.2, then the next call gives 9 and 5.1.
        int armpose = minion.getArmPose();
        Double pose = 4.3;

        // EulerAngle values are in radians
        if (minion.moveArmForward()) {
            minion.setArmPose(armpose + 1);
            armpose = minion.getArmPose();
            if (armpose >= 10) {
                minion.setMoveArmForward(false);
            }
        } else {
            minion.setArmPose(armpose - 1);

            armpose = minion.getArmPose();
            if (armpose <= 1) {
                minion.setMoveArmForward(true);
            }

        }
        // Counter n in 1..10 maps to 4.3 + (n - 1) * 0.1 radians.
        switch (armpose) {
            case 1: {
                return (pose);
            }
            case 2: {
                return (pose + .1);
            }
            case 3: {
                return (pose + .2);
            }
            case 4: {
                return (pose + .3);
            }
            case 5: {
                return (pose + .4);
            }
            case 6: {
                return (pose + .5);
            }
            case 7: {
                return (pose + .6);
            }
            case 8: {
                return (pose + .7);
            }
            case 9: {
                return (pose + .8);
            }
            case 10: {
                return (pose + .9);
            }

        }
        // Any counter outside 1..10 yields the base angle 4.3.
        return (4.3);
    }

    //Gets the facing direction of the minion
    public static String getDirection(Minion minion) {
        Entity e = minion.getEntity();
        // The yaw is truncated to an int, and only 0, -90, 90 and -180 match, which are the values
        // the other direction methods write; any other yaw, such as 180 or 45, reports SOUTH.
        switch(Double.valueOf(e.getLocation().getYaw()).intValue()) {
            case 0: {
                return ("SOUTH");

            }
            case -90: {
                return ("EAST");

            }
            case 90: {
                return ("WEST");

            }
            case -180: {
                return ("NORTH");
            }
        }

        return ("SOUTH");

    }

    //Converts a string direction into a yaw value
    public static double getDirection(String direction) {

        // Inverse of the yaw-to-name mapping above; an unknown name gives 0, i.e. south, and a
        // null name throws because switch on a String dereferences it.
        switch (direction) {
            case "EAST": {
                return (-90);
            }
            case "WEST": {
                return (90);
            }
            case "SOUTH": {
                return (0);
            }
            case "NORTH": {
                return (-180);
            }
        }

        return (0);
    }

    //Gets the players direction from their look
    public static String getDirection(Player player) {
        // Yaw is shifted by -90 and wrapped into [0, 360); e.g. yaw 0 gives 270 and SOUTH, and yaw
        // 90 gives 0 and WEST. The ranges below share their endpoints, and the earlier branch
        // wins, so exactly 35 is WEST and exactly 125 is NORTH.
        double rotation = (player.getLocation().getYaw() - 90.0F) % 360.0F;
        if (rotation < 0) {
            rotation += 360;
        }
        // 90 is north
        // 180 is east
        // 270 is south
        // 0 is west

        if (rotation >= 315 || rotation <= 35) {
            return ("WEST");
        } else if (rotation >= 35 && rotation <= 125) {
            return ("NORTH");
        } else if (rotation >= 125 && rotation <= 215) {
            return ("EAST");
        } else if (rotation >= 215 && rotation <= 315) {
            return ("SOUTH");

        } else {
            return ("SOUTH");
        }
    }

    //sets the Location Yaw to give it a new direction

    public static void setDirection(Minion minion, String direction) {
        Entity e = minion.getEntity();
        // The old key below reads the yaw from the entity again, so it depends on l staying
        // separate from the entity's own position until the teleport.
        Location l = e.getLocation();
        String newdir = direction;
        // With no direction given, the minion turns one step through a fixed cycle: EAST becomes
        // yaw 0 (SOUTH), SOUTH becomes 90 (WEST), WEST becomes -180 (NORTH), and NORTH becomes -90
        // (EAST).
        if (direction == null) {
            switch (getDirection(minion)) {
                case "EAST": {
                    l.setYaw(0);
                    break;
                }
                case "WEST": {
                    l.setYaw(-180);
                    break;
                }
                case "SOUTH": {
                    l.setYaw(90);
                    break;
                }
                case "NORTH": {
                    l.setYaw(-90);
                    break;
                }
            }
        } else
        {
            // Same name-to-yaw mapping as getDirection(String); an unknown name leaves the yaw
            // unchanged.
            switch (newdir) {
                case "EAST": {
                    l.setYaw(-90);
                    break;
                }
                case "WEST": {
                    l.setYaw(90);
                    break;
                }
                case "SOUTH": {
                    l.setYaw(0);
                    break;
                }
                case "NORTH": {
                    l.setYaw(-180);
                    break;
                }
            }
        }
        // The saved entry's key ends with the yaw, so the entry moves to the new yaw.
        YamlConfiguration yaml = UserConfigurations.getInstance().getYaml(minion.getOwner());
        // Only the coordinate part has its dots replaced, so the separator after the type stays a
        // YAML path dot; e.g. type "miner" in world "w" at 1.0, 64.0, 2.0 with yaw -90.0 gives key
        // "MINER.w_1|0_64|0_2|0_-90|0".
        String path = minion.getType().toUpperCase() + "." + (l.getWorld().getName() + "_" + l.getX() + "_" + l.getY() + "_" + l.getZ() + "_").replace(".", "|");
        String oldPath = path + String.valueOf(e.getLocation().getYaw()).replace(".", "|");
        String saved = yaml.getString(oldPath);
        // The old entry is cleared before the new one is written; if the yaw did not change, both
        // keys are equal and the second set puts the value back.
        yaml.set(oldPath, null);
        yaml.set(path + String.valueOf(l.getYaw()).replace(".", "|"), saved);
        e.teleport(l);
    }

    //used when a ArmorStand is removed by system and a new one is spawned
    public static void cloneMinionEntity(final Minion minion) {

        // The replacement stand is built at the old entity's location and gets its armor, held
        // item and visible name.
        Entity e = minion.getEntity();
        ArmorStand minionAS = (ArmorStand) e;
        final ArmorStand as = MinionEntityMethods.generateMinionEntity(e.getLocation());
        as.getEquipment().setHelmet(minionAS.getEquipment().getHelmet());
        as.getEquipment().setChestplate(minionAS.getEquipment().getChestplate());
        as.getEquipment().setLeggings(minionAS.getEquipment().getLeggings());
        as.getEquipment().setBoots(minionAS.getEquipment().getBoots());

        ItemStack heldItem = null;
        if (Core.isLegacy()) {
            heldItem = minionAS.getEquipment().getItemInHand();
        } else {
            heldItem = minionAS.getEquipment().getItemInMainHand();
        }
        final ItemStack finalItem = heldItem;

        if (Core.isLegacy()) {
            // On legacy servers the held item is applied in a task 20 ticks later; finalItem
            // exists because the anonymous class can only capture an effectively final variable.
            new BukkitRunnable() {

                @Override
                public void run() {
                    as.getEquipment().setItemInHand(finalItem);
                }
            }.runTaskLater(Core.getInstance(), 20);
        } else {
            as.getEquipment().setItemInMainHand(heldItem);
        }

        minion.setEntity(as);
        // The new stand's UUID becomes a key for this minion, so lookups by the new entity find
        // it.
        MinionData.getInstance().loadedMinions.put(as.getUniqueId(), minion);

        MovementThread mt = ThreadsHolder.getInstance().getMovementThread(minion);

        // The minion is added to its movement thread only when that thread exists and holds no
        // delay entry for it yet, so it is not registered twice.
        if (mt != null && !mt.getMinionDelays().containsKey(minion)) {
            mt.addMinion(minion);

        }
        // The custom name is copied only when it was visible on the old stand.
        if(minionAS.isCustomNameVisible()) {
            as.setCustomName(minionAS.getCustomName());
            as.setCustomNameVisible(true);

        }
        // The event fires last, after the minion points at the new stand, and carries the minion,
        // the new stand and the old entity.
        MinionEntityRespawnEvent respawnEvent = new MinionEntityRespawnEvent(minion, as, e);
        Bukkit.getPluginManager().callEvent(respawnEvent);
    }

}
