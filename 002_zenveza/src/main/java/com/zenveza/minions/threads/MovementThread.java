/*
 * Animates the arm swings of a set of minions on one dedicated thread and handles their periodic
 * upkeep. Each minion has a countdown that drops by one per pass, and a pass runs roughly every
 * millisecond. When the countdown reaches zero, the redstone state is rechecked, the arm moves to
 * its next pose and the countdown is reset. Work on entities and events is handed to the main
 * thread as BukkitRunnable tasks. The loop ends on stopThread, on an interrupt, or when no minions
 * remain.
 */
package com.zenveza.minions.threads;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.MinionLastPoseEvent;
import com.zenveza.minions.maps.miniondata.MinionData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.methods.MinionEntityMethods;
import com.zenveza.minions.methods.RedstoneMethods;
import com.zenveza.objects.Minion;
import com.zenveza.objects.MinionInventory;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

public class MovementThread implements Runnable {

	AtomicBoolean stop = new AtomicBoolean(false);
	int delay = 50;
	
	Thread thread;

	/**
	 * A concurrent map, so that addMinion and removeMinion can run from other threads while the
	 * loop iterates over it.
	 */
	Map<Minion, Integer> minion_delays = new ConcurrentHashMap<>();
	
	@Override
	public void run() {
		
		while (!stop.get() && !thread.isInterrupted()) {
			try {
				// With no minions left, the thread unregisters itself from ThreadsHolder and ends.
				// Minions added after that are not processed by this instance.
				if (minion_delays.isEmpty()) {
					ThreadsHolder.getInstance().movement_Threads.remove(this);
					return;
				}
				Iterator<Map.Entry<Minion, Integer>> entries = minion_delays.entrySet().iterator();
				while (entries.hasNext()) {
					Map.Entry<Minion, Integer> entry = entries.next();
					if (stop.get() || thread.isInterrupted()) {
						return;
					}
					final Minion minion = entry.getKey();
					int delay = entry.getValue();
					if (minion == null) {
						entries.remove();
						continue;
					}
					Entity entity = minion.getEntity();
					// A dead entity that is still registered is dropped from the loop and from the
					// registry, and a replacement is cloned on the main thread.
					if (entity.isDead() && MinionData.getInstance().loadedMinions.containsValue(minion)) {
						entries.remove();
						MinionData.getInstance().loadedMinions.remove(entity.getUniqueId());
						new BukkitRunnable() {
							@Override
							public void run() {
								MinionEntityMethods.cloneMinionEntity(minion);
							}
						}.runTask(Core.getInstance());
						continue;
					}
					// Example: with a movement delay of 3, the count goes 2, 1, 0 over three
					// passes. The third pass triggers a move, and the count is then reset to 3.
					--delay;
					entry.setValue(delay);
					if (delay <= 0) {
						ArmorStand as = (ArmorStand)minion.getEntity();
						Location loc = minion.getEntity().getLocation();
						// Shifting the block coordinates right by 4 turns them into chunk
						// coordinates.
						boolean isChunkLoaded = loc.getWorld().isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4);
						if (minion.useRedstoneSettings() && isChunkLoaded) {
							new BukkitRunnable() {
								public void run() {
									// Power turns the minion off and no power turns it back on.
									// This runs later on the main thread, so the check just below
									// may still see the old state.
									boolean isPowered = RedstoneMethods.isMinionPowered(minion);
									if (minion.isEnabled() && isPowered) {
										minion.setEnabled(false);
									} else {
										if (!minion.isEnabled() && !isPowered) {
											minion.setEnabled(true);
										}
									}
								}
							}.runTask(Core.getInstance());
						}
						if (minion.isEnabled() && !minion.isStarved() && minion != null) {
							double pose = MinionEntityMethods.getNextPose(minion);
							EulerAngle armPosition = new EulerAngle(pose, 0, 0);	 
							as.setRightArmPose(armPosition);
							// Reaching 5.2 marks the end of a swing. Only then is an open
							// inventory refreshed, hunger taken and checked, and MinionLastPoseEvent fired.
							if (pose >= 5.2) {
								MinionInventory minionInv = MinionData.getInstance().getInventoryForMinion(minion);
								if (minionInv != null && !minionInv.getInventory().getViewers().isEmpty()) {
									minionInv.updateInventoryItems();
								}
								if (minion.useHunger()) {
									minion.takeHunger();
									// When hunger and health are both zero, a minion that dies by
									// health is unloaded. Any other minion is marked starved and
									// leaves the loop, so it stops animating.
									if (minion.getHunger() == 0 && minion.getHealth() == 0 && minion.dieByHealth()) {
										entries.remove();
										MinionData.getInstance().unloadMinion(minion, true);
										continue;
									}
									if (minion.getHunger() == 0 && minion.getHealth() == 0) {
										minion.setIsStarved(true);
										minion.setPlaceHolder("%minion_starved%", String.valueOf(true));
										entries.remove();
										continue;
									}
								}
								MinionLastPoseEvent minionlastposeevent = new MinionLastPoseEvent(minion);
								new BukkitRunnable() {
									@Override
									public void run() {
										Bukkit.getPluginManager().callEvent(minionlastposeevent);
									}
								}.runTask(Core.getInstance());
							}
						}
						// This runs whether or not a move happened. It restarts the countdown from
						// the minion's current movement delay.
						entry.setValue(minion.getMovementDelay());
					}
				}
				Thread.sleep(1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void startThread(Thread thread) {
		this.thread = thread;
		this.thread.setName("MinionMovement - Thread");
		this.thread.start();
	}
	
	/**
	 * Sets the flag and also interrupts, so the loop ends whether it is iterating or sleeping.
	 */
	public void stopThread() {
		stop.set(true);
		thread.interrupt();
	}
	
	public Thread getThread() {
		return this.thread;
	}

	/**
	 * put replaces an existing entry, so adding a minion again restarts its countdown.
	 */
	public void addMinion(Minion minion) {
		minion_delays.put(minion, minion.getMovementDelay());
	}
	public void removeMinion(Minion minion) {
		minion_delays.remove(minion);
	}
	public void removeAllMinions() {
		minion_delays.clear();
	}
	public Map<Minion, Integer> getMinionDelays() {
		return this.minion_delays;
	}


}
