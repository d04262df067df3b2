/*
 * Deletes holograms after a lifetime in seconds set for each one. The caller puts the starting
 * seconds in temporaryHologramsTime, and addToDespawnHologram schedules a repeating Bukkit task
 * that counts the value down. At zero or below, the task drops both map entries, deletes the
 * hologram and cancels itself.
 */
package dev.eldetro.scyther.tasks;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import dev.eldetro.scyther.Scyther;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.scheduler.BukkitRunnable;

public class TemporaryHologramsTask {
	
	public ConcurrentHashMap<Hologram, Integer> temporaryHologramsTime = new ConcurrentHashMap<>();
	public ConcurrentHashMap<Hologram, BukkitRunnable> temporaryHologramsTask;
	
	public TemporaryHologramsTask() {
		temporaryHologramsTask = new ConcurrentHashMap<>();
	}
	
	public void addToDespawnHologram(Scyther plugin, Hologram hologram ) {
        if (isNull(hologram)) {
        	return;
        }
		temporaryHologramsTask.put(hologram, new BukkitRunnable() {
			int[] decrementStep = { 1 };
			
			@Override
			public void run() {
				// temporaryHologramsTime must already hold the hologram, or unboxing the missing
				// value fails.
				temporaryHologramsTime.put(hologram, temporaryHologramsTime.get(hologram) - decrementStep[0]);
				if (isExpired(temporaryHologramsTime.get(hologram))) {
					temporaryHologramsTime.remove(hologram);
					temporaryHologramsTask.remove(hologram);					
					hologram.delete();
					cancel();
				}
			}
		});
		// The runnable started is the one just stored, so cancel() inside it stops this timer; its
		// first decrement comes 20 ticks after the call.
		temporaryHologramsTask.get(hologram).runTaskTimer(plugin, 20L, 20L);            
	}
						
    private static boolean isNull(Object object) {
		return object == null;
	}
	
    private static boolean isExpired(int time) {
		return time <= 0;
	}
}
